/*
 * Bottom sheet that shares one title, text, link and image through four buttons. showThis stores
 * the four values. initViews creates a ShareUtils with this dialog as its ShareInterface and wires
 * each button to one ShareUtils method with the same stored values. The two interface callbacks
 * show a success or failure toast.
 */
package com.prirara.gre.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.prirara.gre.R;
import com.prirara.gre.base.dialog.BaseBottomDialog;
import com.prirara.gre.utils.ShareUtils;
import com.cyterix.lib_base_java.util.ToastUtil;

public class ShareDialog extends BaseBottomDialog implements ShareUtils.ShareInterface {

    private ShareUtils shareUtils;

    private String title;
    private String content;
    private String url;
    private String image;

    @Override
    protected void parseArguments(Bundle bundle) {

    }


    /**
     * The fields are set after super.showThis returns. The click handlers read them at tap time,
     * not when the buttons are wired, so a later showThis changes what is shared.
     */
    public void showThis(FragmentManager fragmentManager, String tag, String title, String content, String url, String image) {
        super.showThis(fragmentManager, tag);
        this.title = title;
        this.content = content;
        this.url = url;
        this.image = image;
    }


    @Override
    protected void initViews(View view) {
        // A new ShareUtils is made for each view that is built, and it holds this dialog for its
        // result callbacks.
        shareUtils = new ShareUtils(this);
        view.findViewById(R.id.wx_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUtils.doWechat(title, content, url, image);
            }
        });

        view.findViewById(R.id.friend_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUtils.doWechatMoment(title, content, url, image);
            }
        });

        view.findViewById(R.id.qq_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUtils.doQQ(title, content, url, image);
            }
        });

        view.findViewById(R.id.sina_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUtils.doSina(title, content, url, image);
            }
        });

    }

    @Override
    public void shareSuccess() {
        // Both callbacks only show a toast; the dialog stays open after either result.
        ToastUtil.getInstance().showNormal(getContext(), "分享成功");
    }

    @Override
    public void shareFailed() {
        ToastUtil.getInstance().showNormal(getContext(), "分享失败");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_share2;
    }

}
