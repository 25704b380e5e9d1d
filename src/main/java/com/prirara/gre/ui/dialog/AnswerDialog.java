/*
 * Shows one word's details from an AnswerBean: its name, symbol and meaning, plus a label for the
 * continue button. The bean and label come in through showThis before the view is built. The
 * new-word button calls the presenter's pNewWordsSave, and the presenter answers through
 * vNewWordsSave, which flips the button's selected state. Tapping the symbol plays a local voice
 * file after a short delay while the button's right-hand drawable animates. The continue button
 * closes the dialog and then calls onNext, and the details button passes the bean to onDetails. On
 * resume the window is made non-focusable, and neither the back key nor an outside touch closes
 * the dialog.
 */
package com.prirara.gre.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prirara.gre.GREApp;
import com.prirara.gre.R;
import com.prirara.gre.base.dialog.BaseMVPDialog;
import com.prirara.gre.entity.AnswerBean;
import com.prirara.gre.mvp.contract.AnswerDialogContract;
import com.prirara.gre.mvp.presenter.AnswerDialogPresenterImpl;
import com.prirara.gre.recording.AudioPlayManager;
import com.prirara.gre.recording.IAudioPlayListener;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.net.download.DownloadInfo;
import com.cyterix.lib_base_java.util.L;
import com.cyterix.lib_base_java.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

public class AnswerDialog extends BaseMVPDialog implements AnswerDialogContract.View {
    /**
     * Set by showThis; initViews reads it, so a null bean leaves the word texts and the new-word
     * and pronunciation handlers unset.
     */
    private AnswerBean answerBean;
    private OnAnserDialogLiatener onAnserDialogLiatener;
    private RxPermissions rxPermissions;
    private TextView pronunciationTv, newWordsTv, continueTv;
    /**
     * Created on the thread that builds the dialog, and used only to delay voice playback.
     */
    private Handler handler = new Handler();
    /**
     * Text for the continue button, supplied by showThis alongside the bean.
     */
    private String content;

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        // Goes through the protected factory, so a subclass can swap the presenter without
        // overriding this hook.
        return newPresenter();
    }

    public void setOnAnserDialogLiatener(OnAnserDialogLiatener onAnserDialogLiatener) {
        this.onAnserDialogLiatener = onAnserDialogLiatener;
    }

    @Override
    protected void initViews(View view) {
        newWordsTv = view.findViewById(R.id.new_words_tv);
        if (answerBean != null) {
            // The selected state mirrors the bean: getUnriped() of 0 gives unselected, and any
            // other value gives selected.
            newWordsTv.setSelected(answerBean.getUnriped() != 0);
            L.e("beanRiped:", answerBean.getUnriped());
            continueTv = view.findViewById(R.id.continue_tv);
            TextView wordsTv = view.findViewById(R.id.words_tv);
            wordsTv.setText(answerBean.getName());
            pronunciationTv = view.findViewById(R.id.pronunciation_tv);
            pronunciationTv.setText(answerBean.getSymbol());
            TextView explainTv = view.findViewById(R.id.explain_tv);
            explainTv.setText(answerBean.getMeaning());
            continueTv.setText(content);
            newWordsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AnswerDialogPresenterImpl) presenter).pNewWordsSave(answerBean.getId());
                }
            });
        }
        view.findViewById(R.id.details_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onAnserDialogLiatener)
                    onAnserDialogLiatener.onDetails(answerBean);
            }
        });
        // Looked up again by id and wired outside the bean check, so continue still works without
        // a bean. The dialog is closed before onNext runs, and with no listener a click does
        // nothing and the dialog stays open.
        view.findViewById(R.id.continue_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onAnserDialogLiatener) {
                    dismissThis(isResumed());
                    onAnserDialogLiatener.onNext();
                }

            }
        });
        // pronunciationTv is only assigned when a bean exists, so this guard avoids a null
        // dereference.
        if (null != pronunciationTv)
            pronunciationTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable. If none is set
                    // this is null, and the playback callbacks check for that.
                    AnimationDrawable animationDrawable = (AnimationDrawable) pronunciationTv.getCompoundDrawables()[2];
                    // For example, a thesaurusId of 12 gives <external
                    // storage>/com.prirara.gre/Download/12.
                    String path = Environment.getExternalStorageDirectory() + File.separator + GREApp
                            .getContext().getPackageName() + File.separator + "Download" + File.separator + answerBean.getThesaurusId();
                    playVoice(animationDrawable, answerBean.getVoicePath(path));
                }
            });
    }

    public void showThis(FragmentManager fragmentManager, String tag, AnswerBean answerBean, String content) {
        super.showThis(fragmentManager, tag);
        this.answerBean = answerBean;
        this.content = content;
    }

    @Override
    public void dismissThis(boolean allowingStateLoss) {
        super.dismissThis(allowingStateLoss);
    }

    @Override
    protected float getDimAmount() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Non-focusable, so touches outside the dialog reach the screen below
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        window.setAttributes(params);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_answer;
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean isBackKeyEnabled() {
        return false;
    }

    @SuppressLint("CheckResult")
    private void playVoice(final AnimationDrawable animationDrawable, final String path) {
        // A missing file ends the call silently; nothing here starts a download, and vDownload is
        // empty.
        if (!new File(path).exists())
            return;
        // The 500 ms delay runs on the handler, and onDestroy clears it, so a pending play never
        // starts after the dialog is gone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == path)
                    return;
                AudioPlayManager.getInstance().stopPlay();
                Uri uri = Uri.parse(path);
                // The listener drives the icon: playback start starts the animation, and both stop
                // and completion end it.
                AudioPlayManager.getInstance().startPlay(getContext(), uri, new
                        IAudioPlayListener() {
                            @Override
                            public void onStart(Uri playUri) {
                                if (animationDrawable != null)
                                    animationDrawable.start();
                            }

                            @Override
                            public void onStop(Uri playUri) {
                                if (animationDrawable != null) {
                                    animationDrawable.stop();
                                    // Going back to frame 0 leaves the icon on its first frame
                                    // instead of whatever frame it stopped on.
                                    animationDrawable.selectDrawable(0);
                                }
                            }

                            @Override
                            public void onComplete(Uri playUri) {
                                if (animationDrawable != null) {
                                    animationDrawable.stop();
                                    animationDrawable.selectDrawable(0);
                                }
                            }

                            @Override
                            public void onException(Exception exception) {

                            }
                        });
            }
        }, 500);
    }

    protected AnswerDialogPresenterImpl newPresenter() {
        return new AnswerDialogPresenterImpl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable, including a voice play queued less than 500
        // ms ago.
        handler.removeCallbacksAndMessages(null);
        ((AnswerDialogPresenterImpl) presenter).detachView();
    }

    @Override
    public void vNewWordsSave() {
        // The message is chosen from the state before the flip. For example, a selected button
        // shows the first toast and then becomes unselected.
        if (newWordsTv.isSelected())
            ToastUtil.getInstance().showNormal(mContext, "已移出生词本");
        else
            ToastUtil.getInstance().showNormal(mContext, "已加入生词本");
        newWordsTv.setSelected(!newWordsTv.isSelected());
    }

    @Override
    public void vDownload(DownloadInfo downloadInfo) {
    }

    @Override
    public void vDownloadFail(String msg) {
    }

    /**
     * Implemented by the host screen; both calls happen only while a listener is set.
     */
    public interface OnAnserDialogLiatener {
        void onNext();

        void onDetails(AnswerBean bean);
    }
}
