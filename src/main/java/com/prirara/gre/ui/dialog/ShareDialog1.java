/*
 * Bottom sheet offering four share targets for a single title, text, link and image. It uses
 * ShareUtils1 in place of ShareUtils and the same dialog_share2 layout. showThis keeps the values
 * in fields. initViews builds a ShareUtils1 that receives this dialog as its ShareInterface and
 * sends each button's tap to one of its four methods with the stored values. The callbacks report
 * the outcome in a toast.
 */
package com.prirara.gre.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.prirara.gre.R;
import com.prirara.gre.base.dialog.BaseBottomDialog;
import com.prirara.gre.utils.ShareUtils1;
import com.cyterix.lib_base_java.util.ToastUtil;

public class ShareDialog1 extends BaseBottomDialog implements ShareUtils1.ShareInterface {

    private ShareUtils1 shareUtils;

    private String title;
    private String content;
    private String url;
    private String image;

    @Override
    protected void parseArguments(Bundle bundle) {

    }


    /**
     * Values are kept after super.showThis. Each click handler reads the fields when tapped, so
     * any later showThis call changes what is shared.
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
        // Each view build makes its own ShareUtils1, which holds this dialog for the result
        // callbacks.
        shareUtils = new ShareUtils1(this);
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
        // Neither result closes the dialog; each one only shows a toast.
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
