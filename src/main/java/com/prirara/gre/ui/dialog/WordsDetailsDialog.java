/*
 * Shows one word's name, phonetic symbol and meanings in a bottom dialog sized to 90% of the
 * screen width and 80% of its height, and plays the pronunciation when the symbol is tapped.
 * showThis stores the AnswerBean that initViews reads. A tap builds a download directory from the
 * bean's thesaurus id and asks the bean for the audio path under it. If that file exists, it is
 * played through the shared AudioPlayManager while the symbol's right-hand drawable animates.
 */
package com.prirara.gre.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.prirara.gre.GREApp;
import com.prirara.gre.R;
import com.prirara.gre.adapter.MeanAdapter;
import com.prirara.gre.base.dialog.BaseBottomDialog;
import com.prirara.gre.entity.AnswerBean;
import com.prirara.gre.recording.AudioPlayManager;
import com.prirara.gre.recording.IAudioPlayListener;

import java.io.File;

public class WordsDetailsDialog extends BaseBottomDialog implements View.OnClickListener {

    //词汇详情
    private AnswerBean answerBean;

    private TextView pronunciationTv;
    private RecyclerView mRecyclerView;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the dialog. It only carries the delayed playback runnables.
     */
    private Handler handler = new Handler();

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected Float getWidthRatio() {
        // onResume also reads this ratio and applies it to the window width.
        return 0.9f;
    }

    public void showThis(FragmentManager fragmentManager, String tag, AnswerBean answerBean) {
        super.showThis(fragmentManager, tag);
        this.answerBean = answerBean;
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Resizes the window on every resume. For example, a 1080 x 1920 display gives a 972 x
        // 1536 pixel window (0.9 of the width, 0.8 of the height).
        getDialog().getWindow().setLayout((int) (dm.widthPixels * getWidthRatio()), (int) (dm.heightPixels * 0.8));
    }

    @Override
    protected void initViews(View view) {
        // Without a bean, the word, symbol and meanings keep the layout's defaults and the symbol
        // gets no click listener, so no playback can start. The close button is wired either way.
        if(answerBean != null){
            TextView wordsTv = view.findViewById(R.id.words_tv);
            wordsTv.setText(answerBean.getName());

            pronunciationTv = view.findViewById(R.id.pronunciation_tv);
            pronunciationTv.setText(answerBean.getSymbol());

            mRecyclerView = view.findViewById(R.id.mRecyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(new MeanAdapter(mContext, answerBean.getMeanings()));

            pronunciationTv.setOnClickListener(this);
        }
        view.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissThis(isResumed());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pronunciation_tv:
                // Index 2 of getCompoundDrawables is the right-hand drawable; the cast requires
                // the layout to put an AnimationDrawable there.
                AnimationDrawable drawable = (AnimationDrawable) pronunciationTv.getCompoundDrawables()[2];
                // For example, a bean with thesaurus id 12 yields <external storage>/<package
                // name>/Download/12 as the directory handed to getVoicePath.
                String downPath = Environment.getExternalStorageDirectory() + File.separator + GREApp.getContext().getPackageName()
                        + File.separator + "Download" + File.separator + answerBean.getThesaurusId();
                playVoice(drawable, answerBean.getVoicePath(downPath));
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void playVoice(final AnimationDrawable drawable, final String path) {
        File file = new File(path);
        // A missing file returns silently: nothing is posted and the animation does not start.
        if (!file.exists()) return;
        // Playback starts 500 ms after the tap, unless the dialog closes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (path == null) return;
                // stopPlay runs on the shared manager before every startPlay, so each tap begins
                // from a stopped player.
                AudioPlayManager.getInstance().stopPlay();
                Uri uri = Uri.parse(path);
                AudioPlayManager.getInstance().startPlay(getContext(), uri, new IAudioPlayListener() {
                    @Override
                    public void onStart(Uri playUri) {
                        if (drawable != null) drawable.start();
                    }

                    @Override
                    public void onStop(Uri playUri) {
                        if (drawable != null) {
                            drawable.stop();
                            // Rewinding to frame 0 makes the icon show its first frame again
                            // instead of whatever frame the animation stopped on.
                            drawable.selectDrawable(0);
                        }
                    }

                    @Override
                    public void onComplete(Uri playUri) {
                        if (drawable != null) {
                            drawable.stop();
                            drawable.selectDrawable(0);
                        }
                    }

                    // A playback error stops the animation as a stop does.
                    @Override
                    public void onException(Exception e) {
                        if (drawable != null) {
                            drawable.stop();
                            drawable.selectDrawable(0);
                        }
                    }
                });
            }
        }, 500);


    }


    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_words_details;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A tap's playback still waiting for its 500 ms does not start once the dialog is gone.
        handler.removeCallbacksAndMessages(null);
    }

}
