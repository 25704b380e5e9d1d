/*
 * Shows one word's spelling, phonetic symbol and meanings, and plays its pronunciation from a file
 * on external storage. startThis passes the word id as an extra. initView reads that id and asks
 * the presenter for details, which arrive through vWordetails. That callback fills the views and
 * refreshes the meaning list, and it plays the audio at once when the voice setting is on. Tapping
 * the symbol plays the audio again. Playback checks that the file exists, asks for permission,
 * waits half a second and drives the shared AudioPlayManager, animating the symbol while sound
 * plays.
 */
package com.prirara.gre.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.gre.GREApp;
import com.prirara.gre.R;
import com.prirara.gre.adapter.MeanAdapter;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.entity.MeanBean;
import com.prirara.gre.entity.WordsDetailsBean;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.mvp.contract.WordsDetailsContract2;
import com.prirara.gre.mvp.presenter.WordsDetailsPresenterImpl2;
import com.prirara.gre.recording.AudioPlayManager;
import com.prirara.gre.recording.IAudioPlayListener;
import com.prirara.gre.utils.PermissonUtils;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.util.L;
import com.cyterix.lib_base_java.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 单词详情
 */
public class WordsDetailsActivity2 extends BaseMVPActivity implements WordsDetailsContract2.View {
    private static final String TAG = "WordsDetailsActivity2";
    @BindView(R.id.words_tv)
    TextView wordsTv;
    @BindView(R.id.pronunciation_tv)
    TextView pronunciationTv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private MeanAdapter adapter;
    /**
     * The adapter holds this same list, so the list is updated in place instead of being replaced.
     */
    private List<MeanBean> dataList = new ArrayList<>();

    /**
     * Word id from the intent. onRetryClicked also uses it to repeat the request.
     */
    private String id;
    /**
     * Set by vWordetails. onClick reads it, so it relies on the details having already arrived.
     */
    private WordsDetailsBean detailsBean;
    private RxPermissions rxPermissions;
    private AnimationDrawable animation;
    /**
     * Created on the main thread, so delayed playback runs on the main thread too. onDestroy
     * clears it.
     */
    private Handler handler = new Handler();

    public static void startThis(Context context, String wordId) {
        Intent intent = new Intent(context.getApplicationContext(), WordsDetailsActivity2.class);
        // This extra key must match the one initView reads.
        intent.putExtra("id", wordId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_words_de;
    }

    protected WordsDetailsPresenterImpl2 newPresenter() {
        return new WordsDetailsPresenterImpl2(this);
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onRetryClicked() {
        ((WordsDetailsPresenterImpl2) presenter).pWordsDetails(id);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        id = getIntent().getStringExtra("id");
        // Index 2 is the right-hand compound drawable, and the cast needs the layout to put an
        // AnimationDrawable there. If no drawable is set, the field is null, and the playback
        // callbacks check for that.
        animation = (AnimationDrawable) pronunciationTv.getCompoundDrawables()[2];
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MeanAdapter(this, dataList);
        mRecyclerView.setAdapter(adapter);
        ((WordsDetailsPresenterImpl2) presenter).pWordsDetails(id);
    }

    @OnClick({R.id.pronunciation_tv})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.pronunciation_tv:
                // Audio lives under external storage in the package's Download folder, in a
                // subfolder named by thesaurus id. getVoicePath turns that directory into the file
                // path.
                String dir = Environment.getExternalStorageDirectory() + File.separator + GREApp.getContext().getPackageName() + File.separator + "Download" + File.separator + detailsBean.getThesaurusId();
                L.e("sssssssssssss","dir//:"+dir);
                playVoice(animation, detailsBean.getVoicePath(dir));
                break;
        }
    }

    @Override
    public void vWordetails(WordsDetailsBean bean) {
        detailsBean = bean;
        wordsTv.setText(bean.getName());
        pronunciationTv.setText(bean.getSymbol());
        // Clearing and then calling addAll at index 0 replaces the whole contents. On the
        // now-empty list, this is the same as a plain addAll.
        dataList.clear();
        dataList.addAll(0, bean.getMeanings());
        adapter.notifyDataSetChanged();

        // Autoplays only when the stored voice setting is on. The path is built the same way as in
        // onClick.
        if (Apphelper.getVoice()) {
            String dir = Environment.getExternalStorageDirectory() + File.separator + GREApp.getContext().getPackageName() + File.separator + "Download" + File.separator + bean.getThesaurusId();
            playVoice(animation, bean.getVoicePath(dir));
        }
    }

    /**
     * The Disposable returned by subscribe is not kept, and this suppression silences the lint
     * check for that.
     */
    @SuppressLint("CheckResult")
    private void playVoice(final AnimationDrawable animationDrawable, final String voicePath) {
        L.e("voicePahtttt:","/////"+voicePath);
        // The file check comes before the permission request. A missing file therefore shows the
        // resource-missing toast without prompting for permission.
        File file = new File(voicePath);
        if (!file.exists()) {
            ToastUtil.getInstance().showNormal(WordsDetailsActivity2.this, "资源不存在");
            return;
        }
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.request(PermissonUtils.VOICE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // Playback starts 500 ms after the permission result. onDestroy
                            // removes this runnable if the screen closes first.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 播放音频
                                    if (voicePath == null) {
                                        return;
                                    }
                                    // The player is one shared instance, so any sound still
                                    // playing is stopped before this one starts.
                                    AudioPlayManager.getInstance()
                                            .stopPlay();
                                    Uri uri = Uri.parse(voicePath);
                                    AudioPlayManager.getInstance().startPlay(WordsDetailsActivity2.this, uri, new IAudioPlayListener() {
                                        @Override
                                        public void onStart(Uri playUri) {
                                            if (animationDrawable != null)
                                                animationDrawable.start();
                                            // Nested scrolling of the list stays off while audio
                                            // plays. onStop and onComplete turn it back on.
                                            mRecyclerView.setNestedScrollingEnabled(false);
                                        }

                                        @Override
                                        public void onStop(Uri playUri) {
                                            if (animationDrawable != null) {
                                                animationDrawable.stop();
                                                // Frame 0 returns the icon to its resting image.
                                                animationDrawable.selectDrawable(0);
                                                mRecyclerView.setNestedScrollingEnabled(true);
                                            }
                                        }

                                        @Override
                                        public void onComplete(Uri playUri) {
                                            if (animationDrawable != null) {
                                                animationDrawable.stop();
                                                animationDrawable.selectDrawable(0);
                                                mRecyclerView.setNestedScrollingEnabled(true);
                                            }
                                        }

                                        @Override
                                        public void onException(Exception e) {

                                        }
                                    });
                                }
                            }, 500);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // as in WordsDetailsActivity: the shared player must not call back into this screen's unbound views
        AudioPlayManager.getInstance().stopPlay();
        super.onDestroy();
        // Drops any play runnable that is still waiting out its 500 ms delay.
        handler.removeCallbacksAndMessages(null);
    }
}
