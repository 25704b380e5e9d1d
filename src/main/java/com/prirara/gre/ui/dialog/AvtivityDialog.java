/*
 * Shows a centered sign-up dialog with an image loaded from applyImage and a text field for a user
 * id. Sign-up checks that the field is not empty, closes the dialog, and passes activityId and the
 * text to the listener. A long press on the image opens a HintDialog confirmation, and confirming
 * hands the image view and its path to onSaveScreenShot. A separate view forwards to onQA.
 */
package com.prirara.gre.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.prirara.gre.R;
import com.prirara.gre.base.dialog.BaseCenterDialog;
import com.cyterix.lib_base_java.glide.LoadImageUtils;
import com.cyterix.lib_base_java.util.L;
import com.cyterix.lib_base_java.util.PathUtil;
import com.cyterix.lib_base_java.util.ToastUtil;

public class AvtivityDialog extends BaseCenterDialog {

    private ImageView codeIv;
    private OnActivityDialogListener onActivityDialogListener;
    /**
     * Both are set by showThis and read when the views are built and clicked, so they must be
     * supplied before the dialog's view exists.
     */
    private String activityId, applyImage;

    public void setOnActivityDialogListener(OnActivityDialogListener onActivityDialogListener) {
        this.onActivityDialogListener = onActivityDialogListener;
    }

    @Override
    protected void initViews(View view) {
        final EditText wxEdt = view.findViewById(R.id.wx_edt);
        codeIv = view.findViewById(R.id.code_iv);
        String url = PathUtil.imgPath(applyImage);
        L.e("LLLSSQQ", "url->" + url);
        LoadImageUtils.loadImage(url, codeIv);
        codeIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener the long press is still consumed, but no confirmation
                // appears.
                if (null != onActivityDialogListener) {
                    final HintDialog dialog = new HintDialog();
                    dialog.setOnDialogItemClick(new HintDialog.OnDialogItemClick() {
                        @Override
                        public void onSure() {
                            onActivityDialogListener.onSaveScreenShot(codeIv, PathUtil.imgPath
                                    (applyImage));
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    // Shown on this dialog's own FragmentManager, tagged with this class's simple
                    // name.
                    dialog.showThis(getFragmentManager(), AvtivityDialog.class.getSimpleName());
                }
                // Returning true marks the long click as handled.
                return true;
            }
        });
        view.findViewById(R.id.signup_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String wx = String.valueOf(wxEdt.getText());
                // Only an empty string is rejected; a value of a single space passes this check.
                if (TextUtils.isEmpty(wx)) {
                    ToastUtil.getInstance().showNormal(mContext, "请输入微信号");
                    return;
                }
                if (null != onActivityDialogListener) {
                    // The dialog closes before onSingUp runs; with no listener, a click with a
                    // valid id leaves it open.
                    dismissThis(isResumed());
                    onActivityDialogListener.onSingUp(activityId, wx);
                }
            }
        });
        view.findViewById(R.id.qa_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onActivityDialogListener)
                    onActivityDialogListener.onQA();
            }
        });
    }

    @Override
    protected Float getWidthRatio() {
        // The dialog takes 90% of the width the base class measures against.
        return 0.9f;
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    public void showThis(FragmentManager manager, String tag, String activityId, String applyImage) {
        super.showThis(manager, tag);
        this.activityId = activityId;
        this.applyImage = applyImage;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_activity;
    }

    public interface OnActivityDialogListener {
        void onSingUp(String id, String wx);

        void onQA();

        void onSaveScreenShot(ImageView imageView, String path);
    }
}
