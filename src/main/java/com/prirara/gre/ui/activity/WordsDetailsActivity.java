/*
 * Shows a unit's words one per page in a horizontal, page-snapping list, with a progress bar and a
 * 1-based counter that follow the page, buttons to mark the shown word as new or known, and
 * pronunciation playback. The presenter delivers the words to vUnitDatails, where newLimit may cut
 * them to one quarter; the start page then comes from the last-studied id, the position extra or
 * the first word. Each fling passes through the snap helper built in initView, which sets
 * currentBean, saves the record through the presenter and may auto-play the clip. playVoice checks
 * the clip URL with a HEAD request, asks for permission and starts the shared AudioPlayManager
 * after a one-second delay on the handler field; a page change or onDestroy cancels that delay.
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
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.gre.GREApp;
import com.prirara.gre.R;
import com.prirara.gre.adapter.MeanAdapter;
import com.prirara.gre.adapter.WordsDetailsAdapter;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.entity.WordsDetailsBean;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.mvp.contract.WordsDetailsContract;
import com.prirara.gre.mvp.presenter.WordsDetailspresenterImpl;
import com.prirara.gre.recording.AudioPlayManager;
import com.prirara.gre.recording.IAudioPlayListener;
import com.prirara.gre.ui.dialog.LearnFinishDialog;
import com.prirara.gre.ui.popupwindow.VoicePopup;
import com.prirara.gre.utils.PermissonUtils;
import com.prirara.gre.utils.ToastUtils;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.net.RxBus;
import com.cyterix.lib_base_java.util.L;
import com.cyterix.lib_base_java.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Serves as the adapter's item listener for voice and word-detail callbacks and as the MVP view
 * that receives the presenter's results; currentBean is the word both roles act on.
 */
public class WordsDetailsActivity extends BaseMVPActivity implements WordsDetailsAdapter.OnItemClickListener, WordsDetailsContract.View {

    private static final String TAG = "WordsDetailsActivity";

    @BindView(R.id.new_words_tv)
    TextView newWordsTv;
    @BindView(R.id.ripe_words_tv)
    TextView ripeWordsTv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mTextView)
    TextView mTextView;
    @BindView(R.id.mTextView2)
    TextView mTextView2;
    @BindView(R.id.mView)
    View mView;
    @BindView(R.id.shadow_v)
    View shadowV;

    private String learnId;//学习记录id
    /**
     * Index of the last word handled in onVoice or onVoice2; once it is above 0, those callbacks
     * ignore pos 0.
     */
    private int position = 0;
    private Boolean movedForward = true;
    private List<WordsDetailsBean> dataList = new ArrayList<>();
    /**
     * Speaker animations passed to the adapter and looked up here by 0-based item index to pick
     * the drawable for a clip; cleared in initView so no drawable from an earlier list is picked.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, AnimationDrawable> aniMap = new HashMap<>();

    private LinearLayoutManager layoutManager;
    private WordsDetailsAdapter adapter;
    private RxPermissions rxPermissions;
    private ToastUtils toastUtils;
    private WordsDetailsBean bean;
    private View wordsRecycler;
    private View showDetailView;
    private MeanAdapter meanAdapter;
    /**
     * currentVoiceAnimation, currentVoicePath and currentPosition hold the last clip so the
     * popup's replay in onClick can play it again.
     */
    private AnimationDrawable currentVoiceAnimation;
    private AnimationDrawable animation;
    private String currentVoicePath;
    private int currentPosition;
    private WordsDetailsBean currentBean;
    /**
     * 0-based start index from the "position" extra, read only in word-book or limited mode.
     */
    private int newWordsPosition = 0;
    /**
     * Id of the last word studied in the unit; read from the intent only in the normal-unit branch
     * of initView and used to reopen on that word.
     */
    private String lastId;
    private String unitId; //单元id
    private String unitName; //单元名称
    private String toastMsg;
    /**
     * Snap target of the previous fling, compared with the next target to tell the direction;
     * starts at 0.
     */
    private int targetPosOld;
    /**
     * When limited is true, newLimit keeps one quarter of the words, chosen by limitOption 0 to 3,
     * and the title shows the word book.
     */
    private boolean limited;
    private int limitOption;
    /**
     * Reused buffer for newLimit; for options 0 and 3, dataList ends up pointing at this same
     * list.
     */
    List<WordsDetailsBean> filteredList = new ArrayList<>();
    WordsDetailsBean placeholderBean = new WordsDetailsBean();

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        // Every presenter call in this class casts presenter to WordsDetailspresenterImpl, so the
        // factory must keep returning that type.
        return createWordsDetailsPresenter();
    }

    @Override
    protected boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    protected int getFallbackStatusBarColor() {
        return R.color.color_1AAAAAAA;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_words_details;
    }

    @BindView(R.id.toast_message)
    TextView toastMessage;

    @BindView(R.id.unit_tv)
    TextView unitTv;//单元名称

    @BindView(R.id.msg_toast)
    LinearLayout msgLl;

    /**
     * Only word-book ("unripe") mode and limited mode read the position extra, so this overload
     * serves those modes.
     */
    public static void startThis(Context mContext, String unitId, int position) {
        Intent intent = new Intent(mContext.getApplicationContext(), WordsDetailsActivity.class);
        // The application context is not an Activity, so Android needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity from it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("unitId", unitId);
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }


    /**
     * Opens a normal unit: unitName sets the title, and lastId picks the start page in
     * vUnitDatails when it matches a word id.
     */
    public static void startThis(Context mContext, String unitId, String unitName, String lastId) {
        Intent intent = new Intent(mContext.getApplicationContext(), WordsDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("unitId", unitId);
        intent.putExtra("unitName", unitName);
        intent.putExtra("lastId", lastId);
        mContext.startActivity(intent);
    }

    /**
     * Opens limited mode: position indexes the chosen quarter, not the whole unit, and limitOption
     * 0 to 3 picks the quarter in newLimit.
     */
    public static void startThis(Context mContext, String unitId, int position,
                                 boolean limited, int limitOption) {
        Intent intent = new Intent(mContext.getApplicationContext(), WordsDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("unitId", unitId);
        intent.putExtra("position", position);
        intent.putExtra("limited", limited);
        intent.putExtra("limitOption", limitOption);
        mContext.startActivity(intent);
    }

    protected WordsDetailspresenterImpl createWordsDetailsPresenter() {
        return new WordsDetailspresenterImpl(this);
    }

    @Override
    protected void onResume() {
        // pCreat runs on every resume; vCreat stores the learn id that onPause later sends back.
        super.onResume();
        ((WordsDetailspresenterImpl) presenter).pCreat();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skipped until vCreat has supplied an id, while the learn-history event is posted on
        // every pause.
        if (learnId != null) {
            ((WordsDetailspresenterImpl) presenter).pLearnRecordUpdate(learnId);
        }
        RxBus.getInstance().post(new MsgEvent(MsgEvent.LEARN_HISTORY));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        aniMap.clear();
        unitId = getIntent().getStringExtra("unitId");//单元id
        limited = getIntent().getBooleanExtra("limited", false);//控制前后页条数
        limitOption = getIntent().getIntExtra("limitOption", 0);

        L.e("limited", limited);
        L.e("limitOption", limitOption + "");

        // Defaults to 0 when the extra is absent, as it is with the lastId overload of startThis.
        newWordsPosition = getIntent().getIntExtra("position", 0);
        // Limited mode and the "unripe" unit id both show the word-book title; only a normal unit
        // reads unitName and lastId, so otherwise lastId stays null and vUnitDatails skips the
        // resume lookup.
        if (limited) {
            unitName = "生词本";
            unitTv.setText(unitName);
        } else if(unitId.equals("unripe")) {
            unitName = "生词本";
            unitTv.setText(unitName);
        } else {
            unitName = getIntent().getStringExtra("unitName");
            unitTv.setText(unitName);
            lastId = getIntent().getStringExtra("lastId");
        }
        adapter = new WordsDetailsAdapter(this, dataList, aniMap);
        adapter.setOnItemClickListener(this);
        // Used as a page-change hook: findTargetSnapPosition runs on each fling, and the override
        // does the per-page work before returning the target unchanged.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                int targetPos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);

                // movedForward is true when this fling moves forward. onVoice and onVoice2
                // only auto-play after a forward move.
                if (targetPos > targetPosOld) {
                    movedForward = true;
                } else {
                    movedForward = false;
                }
                targetPosOld = targetPos;
                // 1-based page number; the check accepts targetPos from 0 to itemCount - 1, so
                // with 20 words targets 0..19 map to pages 1..20.
                int position = targetPos + 1;
                if (position <= adapter.getItemCount() && targetPos > -1) {
                    if (!dataList.isEmpty()) {
                        // Drops a clip still waiting out playVoice's one-second delay and stops
                        // the one playing, so audio from the page being left neither starts nor
                        // continues on the new page.
                        handler.removeCallbacksAndMessages(null);
                        AudioPlayManager.getInstance().stopPlay();
                        // 当前第几个
                        currentBean = dataList.get(targetPos);
                        newWordsTv.setSelected(currentBean.isUnirpe());
                        ripeWordsTv.setSelected(currentBean.isCooked());

                        // 底部进度
                        mProgressBar.setProgress(position);
                        mTextView2.setText(String.valueOf(position));
                        ((WordsDetailspresenterImpl) presenter).pRecordSave(currentBean.getId(), unitId);

                        //播放声音
                        if (Apphelper.getVoice()) {
                            String fullPath = Environment.getExternalStorageDirectory() + File.separator + GREApp.getContext().getPackageName() + File.separator + "Download" + File.separator + currentBean.getThesaurusId();
                            // The clip URL is the word's trimmed name plus .mp3 on a fixed base
                            // path; auto-play passes onShowMsg false, so a missing clip fails
                            // without a message.
                            String currentVoice = "http://203.0.113.10:5888/zjgre/mp3/" + currentBean.getName().trim() + ".mp3";
                            playVoice(aniMap.get(targetPos), currentVoice, false);
                        }
                        //判断是否透明
                        if (Apphelper.getWordsEx()) {
                            // Applies the meaning-visibility setting to the bean and views last
                            // passed to onWords, then redraws the whole list.
                            bean.setShow(true);
                            showDetailView.setVisibility(View.GONE);
                            wordsRecycler.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } else {
                            bean.setShow(false);
                            showDetailView.setVisibility(View.VISIBLE);
                            wordsRecycler.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Reached when the target is -1 or past the last word, for example after a
                    // forward fling on the last page; choosing next saves the first word as the
                    // record and opens LearnFinishActivity.
                    LearnFinishDialog finishDialog = new LearnFinishDialog();
                    finishDialog.setOnLearnFinishlistener(new LearnFinishDialog.OnLearnFinishlistener() {
                        @Override
                        public void onNextClick() {
                            ((WordsDetailspresenterImpl) presenter).pToFinishUnit(unitId);
                            ((WordsDetailspresenterImpl) presenter).pRecordSave(dataList.get(0).getId(), unitId);
                            LearnFinishActivity.startThis(WordsDetailsActivity.this, unitId, unitName);
                            finish();
                        }
                    });
                    finishDialog.showThis(getSupportFragmentManager(), LearnFinishDialog.class.getSimpleName(), adapter.getItemCount());
                }
                return targetPos;
            }
        };
        // attachToRecyclerView throws if the RecyclerView already has a fling listener, so any
        // existing one is cleared first.
        mRecyclerView.setOnFlingListener(null);
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        // Kept in layoutManager for the scrollToPositionWithOffset jumps in vUnitDatails and
        // vLastUnit.
        mRecyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);

        ((WordsDetailspresenterImpl) presenter).pUnitDetails(unitId);
    }

    /**
     * The two word buttons only send a save request; their selected state and the bean's flags
     * change in vNewWordsSave and vRipeWordsSave.
     */
    @OnClick({R.id.new_words_tv, R.id.ripe_words_tv, R.id.right_iv})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_words_tv://生词本
                // currentBean stays null until vUnitDatails or a fling picks a word, so taps
                // before that do nothing.
                if (currentBean != null) {
                    ((WordsDetailspresenterImpl) presenter).pNewWordsSave(currentBean.getId(), 0);
                }
                break;
            case R.id.ripe_words_tv://熟词本
                if (currentBean != null) {
                    ((WordsDetailspresenterImpl) presenter).pRipeWordsSave(currentBean.getId(), 0);
                }
                break;
            case R.id.right_iv:
                // A new popup and listener are built on each tap, anchored at mView with shadowV
                // behind it.
                VoicePopup popup = new VoicePopup(WordsDetailsActivity.this);
                popup.setShadowView(shadowV);
                popup.showPopupWindow(mView);
                popup.setOnItemClickListener(new VoicePopup.OnItemClickListener() {
                    @Override
                    public void onWordsClick() {
                        // Re-applies the meaning setting to the last bound item, as the snap
                        // handler does after each fling.
                        if (Apphelper.getWordsEx()) {
                            bean.setShow(true);
                            showDetailView.setVisibility(View.GONE);
                            wordsRecycler.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } else {
                            bean.setShow(false);
                            showDetailView.setVisibility(View.VISIBLE);
                            wordsRecycler.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onVoiceClick() {
                        // Replays through onVoice with the stored animation, URL and index, so the
                        // replay is subject to onVoice's voice-setting and direction checks.
                        onVoice(currentVoiceAnimation, currentVoicePath, currentPosition);
                    }
                });
                break;
            default:
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void vUnitDatails(List<WordsDetailsBean> beans) {
        // Appends to dataList, which starts empty; newLimit may then point dataList at a
        // different, filtered list.
        dataList.addAll(beans);
        newLimit();
        // Falls back to all delivered words when the quarter comes out empty. Example: limitOption
        // 1 with one word gives ceil(0.25) = 1 and ceil(0.5) = 1, so no index qualifies.
        if (dataList.size()==0) {
            dataList = beans;
            toastMsg = "单词过少，显示所有单词";
            toastUtils = new ToastUtils(this, R.layout.toast_design_layout,
                    R.id.toast_message, 0, 5, toastMsg, null);
            toastUtils.show(1000);
        }
        //初始化 - 总个数 底部进度
        mProgressBar.setMax(dataList.size());
        adapter.setData(dataList);
        adapter.notifyDataSetChanged();

        // With no words, both buttons are disabled.
        newWordsTv.setEnabled(!dataList.isEmpty());
        ripeWordsTv.setEnabled(!dataList.isEmpty());
        mProgressBar.setProgress(1);
        mTextView.setText("/" + adapter.getItemCount());
        mTextView2.setText("1");


        // Resumes from lastId only in a normal unit with a usable id, and the string "null" counts
        // as no id. If no word matches, the list stays on the first page and currentBean stays
        // null.
        if (!unitId.equals("unripe") && !limited && lastId != null && !lastId.equals("null") && !TextUtils.isEmpty(lastId)) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getId().equals(lastId)) {
                    currentBean = dataList.get(i);
                    mProgressBar.setProgress(i + 1);
                    mTextView2.setText(String.valueOf(i + 1));
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    newWordsTv.setSelected(currentBean.isUnirpe());
                    ripeWordsTv.setSelected(currentBean.isCooked());
                    ((WordsDetailspresenterImpl) presenter).pRecordSave(currentBean.getId(), unitId);
                    break;
                }
            }
        } else {
            if (unitId.equals("unripe") || limited) {
                // In word-book or limited mode the start index comes from the "position" extra and
                // is read from dataList, the list shown. It must be a valid index there, or get()
                // throws.
                currentBean = dataList.get(this.newWordsPosition);
                mProgressBar.setProgress(this.newWordsPosition + 1);
                mTextView2.setText(String.valueOf(this.newWordsPosition + 1));
                layoutManager.scrollToPositionWithOffset(this.newWordsPosition, 0);
                newWordsTv.setSelected(currentBean.isUnirpe());
                ripeWordsTv.setSelected(currentBean.isCooked());
                ((WordsDetailspresenterImpl) presenter).pRecordSave(currentBean.getId(), unitId);
            } else if (!beans.isEmpty()) {
                // A normal unit without a usable lastId starts on the first word and saves it as
                // the record.
                currentBean = dataList.get(0);
                newWordsTv.setSelected(currentBean.isUnirpe());
                ripeWordsTv.setSelected(currentBean.isCooked());
                ((WordsDetailspresenterImpl) presenter).pRecordSave(currentBean.getId(), unitId);
            }
        }
    }

    /**
     * When limited is true, replaces dataList with one quarter of it: option 0 keeps the first
     * quarter, 1 the second, 2 the third and 3 the last; when limited is false, dataList is left
     * as it is.
     */
    private void newLimit() {
        if (limited) {
            if (limitOption == 0) {
                filteredList.clear();
                // dataList.size() / 4 is integer division, so Math.ceil receives a whole number.
                // Example: 8 words keep indices 0 and 1 (i < 2), 10 words keep indices 0 to 2 (i
                // <= 2), 1 to 3 words keep index 0, and 0 words keep none.
                if (dataList.size() % 4 == 0 ) {
                    for (int i = 0; i < Math.ceil(dataList.size() / 4); i++) {
                        filteredList.add(dataList.get(i));
                    }
                } else {
                    for (int i = 0; i <= Math.ceil(dataList.size() / 4); i++) {
                        filteredList.add(dataList.get(i));
                    }
                }


                // Empties the list the words were appended into, then points dataList at
                // filteredList, which holds the kept words.
                dataList.clear();
                dataList = filteredList;

                L.e("1/4前", dataList.toString());
                L.e("1/4前", dataList.size());
            } else {
                if (limitOption == 1) {
                    // 过滤出下标大于1/4的元素

                    filteredList.clear();
                    // Keeps the items whose 1-based index i is above ceil(size / 4) and at most
                    // ceil(size / 2), the second quarter. For 10 words: indices 3 and 4.
                    for (int i = 1; i <=  Math.ceil(dataList.size()); i++)
                    {
                        if (i > Math.ceil(dataList.size() / 4.0) && i <= Math.ceil(dataList.size() / 2.0))  {
                            filteredList.add(dataList.get(i - 1));
                        }
                    }

                    // Option 1 copies the kept words back into the same list object instead of
                    // repointing dataList.
                    dataList.clear();
                    for (int i = 1; i <= filteredList.size(); i++) {
                        dataList.add(filteredList.get(i-1));
                    }
                    L.e("1/4 - 1/2",dataList.toString());
                    L.e("1/4 - 1/2", dataList.size());

                } else if (limitOption == 2) {
                    // 过滤出下标大于1/2的元素
                    filteredList.clear();

                    // list1 holds the items at indices ceil(size / 2) and up. list2 holds the first
                    // ceil(size * 3 / 4) items. Their overlap, matched with WordsDetailsBean.equals
                    // and kept in list1 order, is the result. For 10 words: list1 is indices 5..9,
                    // list2 is indices 0..7, and the result is indices 5 to 7.
                    for (int i = 1; i <=  Math.ceil(dataList.size()); i++)
                    {
                        if (i > Math.ceil(dataList.size() / 2.0))  {
                            filteredList.add(dataList.get(i - 1));
                        }
                    }
                    // list1 is the filteredList object itself, not a copy.
                    List<WordsDetailsBean> list1 = filteredList;


                    // 找到3/4下标对应的元素
                    List<WordsDetailsBean> list2 = new ArrayList<>();
                    for (int i=1; i<=Math.ceil(dataList.size() * 3 / 4.0);i++) {
                        list2.add(dataList.get(i-1));
                    }


                    List<WordsDetailsBean> intersection = new ArrayList<>();

                    // 找出两个 List 中相同的元素
                    for (int i = 0; i < list1.size(); i++) {
                        WordsDetailsBean item1 = list1.get(i);
                        for (int j = 0; j < list2.size(); j++) {
                            if (item1.equals(list2.get(j))) {
                                intersection.add(list2.get(j));
                                break;
                            }
                        }
                    }
                    dataList = intersection;
                    L.e("1/2 - 3/4", dataList.toString());
                    L.e("1/2 - 3/4", dataList.size());
                } else if (limitOption == 3) {
                    filteredList.clear();

                    // Keeps the items with 1-based index above ceil(size * 3 / 4). For 10 words
                    // that is i 9..10, so indices 8 and 9. A limitOption other than 0..3 leaves
                    // dataList unchanged.
                    for (int i = 1; i <=  Math.ceil(dataList.size()); i++)
                    {
                        if (i > Math.ceil(dataList.size() * 3 / 4.0))  {
                            filteredList.add(dataList.get(i-1));
                        }
                    }

                    dataList = filteredList;
                }
            }
        }
    }

    @Override
    public void vNewWordsSave(int pos) {

        // The message reflects the state before the toggle: a selected button means the word is
        // being removed.
        if (newWordsTv.isSelected()) {
            toastMsg = "已移出生词本";
            showToast();
        } else {
            toastMsg = "已加入生词本";
            showToast();
        }

        // New-word and known-word are exclusive. Adding to the new-word book clears the known-word
        // button; the bean keeps what the two buttons show.
        if (!newWordsTv.isSelected()) {
            ripeWordsTv.setSelected(false);
        }
        // Example: with new off and known on before the tap, known is cleared, new turns on, and
        // the bean ends with unripe true and cooked false.
        newWordsTv.setSelected(!newWordsTv.isSelected());
        currentBean.setUnirpe(newWordsTv.isSelected());
        currentBean.setCooked(ripeWordsTv.isSelected());
        // Posts NEW_WORDS_CHANGE on RxBus so other subscribers can refresh.
        RxBus.getInstance().post(new MsgEvent(MsgEvent.NEW_WORDS_CHANGE));
    }

    /**
     * Shows the inline message bar for 800 ms; it uses its own Handler, so clearing the field
     * handler on a page change or in onDestroy does not cancel this hide.
     */
    private void showToast() {
        msgLl.setVisibility(View.VISIBLE);
        toastMessage.setText(toastMsg);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                msgLl.setVisibility(View.GONE);
            }
        },800);
    }

    @Override
    public void vRipeWordsSave(int pos) {
        if (ripeWordsTv.isSelected()) {
            toastMsg = "已移出熟词本";
            showToast();
        } else {
            toastMsg = "已加入熟词本";
            showToast();
        }

        // Mirror of vNewWordsSave: adding to the known-word book clears the new-word button.
        if (!ripeWordsTv.isSelected()) {
            newWordsTv.setSelected(false);
        }
        // Example: with new on and known off, new is cleared, known turns on, and the bean ends
        // with cooked true and unripe false.
        ripeWordsTv.setSelected(!ripeWordsTv.isSelected());
        currentBean.setCooked(ripeWordsTv.isSelected());
        currentBean.setUnirpe(newWordsTv.isSelected());
        RxBus.getInstance().post(new MsgEvent(MsgEvent.RIPE_WORDS_CHANGE));
    }

    @Override
    public void vCreat(String learnId) {
        // Stored for onPause, which passes it to pLearnRecordUpdate.
        this.learnId = learnId;
    }

    @Override
    public void vRecordSave() {

    }

    @Override
    public void vCountToDay(String count) {

    }

    @Override
    public void vToFinishUnit(String unitId) {

    }

    @Override
    public void vLastUnit(String lastId) {
        // Jumps to the word with lastId and syncs the bar and counter; unlike vUnitDatails it
        // neither updates the two buttons nor saves a record, and an id that matches nothing
        // leaves the page unchanged.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId().equals(lastId)) {
                //当前的位置
                L.e(TAG,"position->"+i);
                currentBean = dataList.get(i);
                mProgressBar.setProgress(i + 1);
                mTextView2.setText(String.valueOf(i + 1));
                layoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }

    @Override
    public void onVoice(AnimationDrawable animationDrawable, String voice, int pos) {
        animation = animationDrawable;
        // Ignores pos 0 once an earlier call has stored an index above 0.
        if (pos == 0 && position > 0) {
            return;
        }
        if (Apphelper.getVoice()) {
            if (currentBean != null) {
                // pos - 1, clamped at 0, indexes aniMap: pos 0 and pos 1 both give 0, and pos 4
                // gives 3.
                int position = pos - 1;
                position = position >= 0 ? position : 0;
                String fullPath = Environment.getExternalStorageDirectory() + File.separator + GREApp.getContext().getPackageName() + File.separator + "Download" + File.separator + currentBean.getThesaurusId();
                // Plays only after a forward fling, but still records the clip for a later replay
                // from the popup.
                if (movedForward) {
                    playVoice(aniMap.get(position), voice, false);
                }
                currentVoiceAnimation = aniMap.get(position);
                currentVoicePath = voice;
                currentPosition = position;
                this.position = position;
            }
        }
    }

    @Override
    public void onVoice2(AnimationDrawable animationDrawable, int pos) {
        animation = animationDrawable;
        if (pos == 0 && position > 0) {
            return;
        }
        if (Apphelper.getVoice()) {
            if (currentBean != null) {
                int position = pos - 1;
                position = position >= 0 ? position : 0;
                String fullPath = Environment.getExternalStorageDirectory() + File.separator + GREApp.getContext().getPackageName() + File.separator + "Download" + File.separator + currentBean.getThesaurusId();

                if (movedForward) {
                    // Builds the URL from currentBean and stores it on the bean, which
                    // currentVoicePath reads back below; after a backward move the bean keeps
                    // whatever path it held before.
                    String currentVoice = "http://203.0.113.10:5888/zjgre/mp3/" + currentBean.getName().trim() + ".mp3";
                    currentBean.setVoicePath(currentVoice);

                    // Moves to the next index when aniMap has no entry for this one, so pos 1 with
                    // no drawable at 0 uses index 1, and the moved index is the one stored.
                    if (!aniMap.containsKey(position)){
                        ++position;
                    }
                    playVoice(aniMap.get(position), currentVoice, false);
                }
                currentVoiceAnimation = aniMap.get(position);
                currentVoicePath = currentBean.getVoicePath();
                currentPosition = position;
                this.position = position;
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onPlayVoice(AnimationDrawable animationDrawable, String voice) {
        this.animation = animationDrawable;

        // User-triggered play passes onShowMsg true, so a missing clip shows a centred toast.
        playVoice(animationDrawable, voice, true);
        L.e("vvvvvvv:", "/" + voice);
    }

    /**
     * Keeps only the latest call's bean, cover view, meaning list and adapter; the snap handler
     * and popup toggle these, so they act on the item the adapter last passed in.
     */
    @Override
    public void onWords(WordsDetailsBean bean, View checkView, View meanRecyclerView, MeanAdapter meanAdapter) {
        this.bean = bean;
        this.showDetailView = checkView;
        this.wordsRecycler = meanRecyclerView;
        this.meanAdapter = meanAdapter;
        //判断是否透明
        if (Apphelper.getWordsEx()) {
            // Unlike the other two toggles, this one refreshes the meaning adapter rather than the
            // word adapter.
            bean.setShow(true);
            checkView.setVisibility(View.GONE);
            meanRecyclerView.setVisibility(View.VISIBLE);
            this.meanAdapter.notifyDataSetChanged();
        } else {
            bean.setShow(false);
            checkView.setVisibility(View.VISIBLE);
            meanRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDialogMiss() {

    }

    @Override
    protected void onRetryClicked() {

    }

    /**
     * Built on the UI thread with the activity, so delayed playback runs there; the snap handler
     * and onDestroy clear it to cancel pending plays.
     */
    private Handler handler = new Handler();

    /**
     * Runs a HEAD request on a new thread, because Android forbids network calls on the UI thread,
     * and blocks the caller while it waits for the answer.
     */
    private static boolean checkUrlExists(String url) {
        FutureTask<Boolean> futureTask = new FutureTask<>(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    URL urls = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) urls.openConnection();
                    connection.setRequestMethod("HEAD");
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.connect();

                    int responseCode = connection.getResponseCode();
                    return responseCode == HttpURLConnection.HTTP_OK;
                } catch (Exception e) {
                    // 发生异常说明请求失败
                    return false;
                }
            }
        });

        // 启动异步任务执行网络请求
        new Thread(futureTask).start();

        // 获取请求结果并返回
        try {
            // The caller (the UI thread) waits at most 500 ms. Only HTTP 200 counts as existing
            // and a failed request gives false; a server that has not answered by then counts as
            // existing, so the player itself fetches the clip. The 5 s connect and read timeouts
            // end the worker thread.
            return futureTask.get(500, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            return true;
        } catch (Exception e) {
            // Any other failure while waiting, such as interruption, counts as missing.
            e.printStackTrace();
            return false;
        }
    }

    @SuppressLint("CheckResult")
    private void playVoice(AnimationDrawable animationDrawable, String voice, boolean onShowMsg) {

        // The URL check runs before the permission request and the delay, so a missing clip costs
        // the caller up to 500 ms and nothing more.
        if (!checkUrlExists(voice)) {
            if (onShowMsg) {
                ToastUtil.getInstance().showCenter(this, "该单词音频资源不存在，请联系我们！");
            }
            return;
        }

        // Created once on first use and reused for later plays.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        //录音权限是否获取成功
        rxPermissions.request(PermissonUtils.VOICE)
                .subscribe(granted -> {
                    // A denied permission ends here with no message; a granted one plays after a
                    // one-second delay that a fling or onDestroy can cancel.
                    if (granted) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (voice == null) return;
                                // Stops any clip still playing, so only one plays at a time.
                                AudioPlayManager.getInstance().stopPlay();
                                Uri audioUri = Uri.parse(voice);
                                AudioPlayManager.getInstance().startPlay(WordsDetailsActivity.this, audioUri,
                                        new IAudioPlayListener() {
                                            @Override
                                            public void onStart(Uri uri) {
                                                if (animationDrawable != null) {
                                                    animationDrawable.start();
                                                }
                                                // Nested scrolling is off while a clip plays.
                                                mRecyclerView.setNestedScrollingEnabled(false);
                                            }

                                            @Override
                                            public void onStop(Uri uri) {
                                                // Stop and complete both reset the animation to its
                                                // first frame and, when an animation was passed in,
                                                // turn nested scrolling back on.
                                                if (animationDrawable != null) {
                                                    animationDrawable.stop();
                                                    animationDrawable.selectDrawable(0);
                                                    mRecyclerView.setNestedScrollingEnabled(true);
                                                }
                                            }

                                            @Override
                                            public void onComplete(Uri uri) {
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
                        }, 1000);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // AudioPlayManager is a shared instance that outlives this screen, so playback is stopped
        // explicitly, while the views its listener touches are still bound; a delayed play is dropped.
        handler.removeCallbacksAndMessages(null);
        AudioPlayManager.getInstance().stopPlay();
        super.onDestroy();
    }
}
