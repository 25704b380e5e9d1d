/*
 * Runs a quiz over the questions of one unit. initView reads the unit id and asks the presenter
 * for the questions, and vGetSubs fills answerList and shows the first one. The shared dataList
 * feeds the RecyclerView adapter with the options of the current question. Answers come back
 * through AnswerDialog and the adapter callbacks, which move a 1-based position forward through
 * nextTopic or back through the up button, each step delayed on one Handler. Time on screen is
 * summed across resume/pause pairs, and after the last question the presenter submits the tally,
 * whose reply opens the finish screen.
 */
package com.prirara.gre.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.gre.R;
import com.prirara.gre.adapter.AnswerItemAdapter;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.entity.AnswerBean;
import com.prirara.gre.entity.AnswerItemBean;
import com.prirara.gre.mvp.contract.AnswerContract;
import com.prirara.gre.mvp.presenter.AnswerPresenrerImpl;
import com.prirara.gre.ui.dialog.AnswerDialog;
import com.prirara.gre.ui.dialog.WordsDetailsDialog;
import com.prirara.gre.utils.PermissonUtils;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AnswerActivity extends BaseMVPActivity implements AnswerItemAdapter.OnAnswerItemClickListener, AnswerContract.View, AnswerDialog.OnAnserDialogLiatener {

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return createAnswerPresenter();
    }

    public static void startThis(Context context, String id) {
        Intent intent = new Intent(context.getApplicationContext(), AnswerActivity.class);
        intent.putExtra("unitId", id);
        context.startActivity(intent);
    }

    protected AnswerPresenrerImpl createAnswerPresenter() {
        return new AnswerPresenrerImpl(this);
    }

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private TextView titleTv;

    @BindView(R.id.up_tv)
    TextView upTv;

    /**
     * Same list instance the adapter was built with; it is always cleared and refilled in place so
     * that notifyDataSetChanged picks up the new options.
     */
    private List<AnswerItemBean> dataList = new ArrayList<>();

    private AnswerItemAdapter adapter;

    private List<AnswerBean> answerList = new ArrayList<>();

    /**
     * Runs the delayed step changes; its queue is emptied on detach and on destroy so no pending
     * step touches views afterwards.
     */
    private Handler handler = new Handler();

    private AnswerBean currentAnswerBean;

    private AnswerDialog answerDialog;

    //当前答题的下标
    private int posiiton = 1;

    /**
     * Wall-clock time of the latest onResume; each pause, and the final submit, adds the time
     * elapsed since then to answerTime.
     */
    private long startTime = 0;

    //答题总用时
    private long answerTime = 0;

    private String unitId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        unitId = getIntent().getStringExtra("unitId");

        // Vertical list with horizontal scrolling turned off.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });

        // The adapter keeps dataList itself, so later in-place edits to that list are what it
        // displays; the question request sent at the end of this method answers through vGetSubs.
        adapter = new AnswerItemAdapter(this, dataList);

        adapter.setOnAnswerItemClickListener(this);

        mRecyclerView.setAdapter(adapter);

        ((AnswerPresenrerImpl) presenter).pGetSubs(unitId);
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.up_tv})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.up_tv:
                // Closes any open dialog before stepping back, so only the previous question's
                // dialog ends up shown.
                if (answerDialog != null) {
                    answerDialog.dismissThis(answerDialog.isResumed());
                }
                dataList.clear();
                // Up is only enabled when position is above 1 (see upDataUI), so after the
                // decrement position is at least 1 and index position - 1 is valid; e.g. from 4 it
                // loads index 2, the third question.
                posiiton--;
                AnswerBean bean = answerList.get(posiiton - 1);
                dataList.addAll(bean.getSubItems());
                // The refresh and the new dialog wait 500 ms after the dismissal; upDataUI refills
                // dataList again from the same bean.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                        upDataUI(bean);
                        showAnswerDialog();
                    }
                }, 500);
                break;
        }
    }

    @Override
    public void onCheckYes() {
        // Marks the current question answered and advances; nextTopic then reopens the dialog for
        // the next question only if that one is already marked.
        currentAnswerBean.setAnswer(true);
        nextTopic();
    }

    @Override
    public void onTitleTv(TextView titleTv) {
        this.titleTv = titleTv;
        if (currentAnswerBean != null) titleTv.setText(currentAnswerBean.getName());
    }

    @Override
    public void onCheckNo(int position) {
        // Marks the question and opens the dialog for it without advancing.
        currentAnswerBean.setAnswer(true);
        showAnswerDialog();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending step runnables once the window is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onNext() {
        nextTopic();
    }

    @Override
    public void onDetails(AnswerBean bean) {
        WordsDetailsDialog wordsDetailsDialog = new WordsDetailsDialog();
        wordsDetailsDialog.showThis(getSupportFragmentManager(), WordsDetailsDialog.class.getSimpleName(), bean);
    }

    @Override
    public void vGetSubs(List<AnswerBean> answerBeans) {
        // Replaces rather than appends, so a repeated reply does not duplicate questions; an empty
        // reply leaves the screen untouched.
        answerList.clear();
        answerList.addAll(answerBeans);
        if (!answerList.isEmpty()) {
            upDataUI(answerList.get(0));
        }
    }

    @Override
    public void vSumbitResult(String id) {
        // Reply to pSumbitResult; finishing removes the quiz from the back stack.
        AnswerFinishActivity.startThis(this, id);
        finish();
    }

    @Override
    protected void onRetryClicked() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Adds the visible span since the matching onResume, e.g. resumed at 10000 ms and paused
        // at 25000 ms adds 15000 ms.
        answerTime += System.currentTimeMillis() - startTime;
    }

    @SuppressLint("SetTextI18n")
    private void upDataUI(AnswerBean bean) {
        // Sets the question that the dialogs and answer checks read, then redraws counter, title,
        // options and the up button, which is made invisible rather than gone on the first
        // question so the layout keeps its space.
        currentAnswerBean = bean;
        tvTitle.setText(String.valueOf(posiiton) + "/" + String.valueOf(answerList.size()));
        if (titleTv != null) {
            titleTv.setText(bean.getName());
        }
        dataList.clear();
        dataList.addAll(bean.getSubItems());
        adapter.notifyDataSetChanged();
        upTv.setEnabled(posiiton > 1);
        upTv.setVisibility(posiiton > 1 ? View.VISIBLE : View.INVISIBLE);
    }

    private RxPermissions rxPermissions;

    @SuppressLint("CheckResult")
    private void showAnswerDialog() {
        // A new dialog is built on every call; it is shown only if the voice permission is
        // granted, with a different button label once position reaches the last question.
        answerDialog = new AnswerDialog();
        answerDialog.setOnAnserDialogLiatener(this);
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.request(PermissonUtils.VOICE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    if (posiiton >= answerList.size()) {
                        answerDialog.showThis(getSupportFragmentManager(), AnswerDialog.class.getSimpleName(), currentAnswerBean, "查看结果");
                    } else {
                        answerDialog.showThis(getSupportFragmentManager(), AnswerDialog.class.getSimpleName(), currentAnswerBean, "下一题");
                    }
                }
            }
        });
    }

    //下一题
    private void nextTopic() {
        // After 200 ms either submits or advances. At the last position it adds the time since the
        // latest resume, which no pause has counted yet, and sends the count from getRightAnswer,
        // the total time in ms and the question count.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (posiiton >= answerList.size()) {
                    //提交答案结果
                    answerTime += System.currentTimeMillis() - startTime;
                    ((AnswerPresenrerImpl) presenter).pSumbitResult(unitId, getRightAnswer().size(), answerTime, answerList.size());
                } else {
                    dataList.clear();
                    posiiton++;
                    AnswerBean bean = answerList.get(posiiton - 1);
                    dataList.addAll(bean.getSubItems());
                    adapter.notifyDataSetChanged();
                    upDataUI(bean);
                    // currentAnswerBean is now the new question set by upDataUI, so the dialog
                    // reopens only for a question already marked answered.
                    if (currentAnswerBean.isAnswer()) {
                        showAnswerDialog();
                    }
                }
            }
        }, 200);

    }

    //获取正确答案
    private List<AnswerItemBean> getRightAnswer() {
        // Takes at most one item per question: the first sub-item whose tag is 1, with break
        // ending that question's scan; a question with no such item adds nothing, so the size runs
        // from 0 to the question count.
        List<AnswerItemBean> answerBeanList = new ArrayList<>();
        for (AnswerBean answerBean : answerList) {
            List<AnswerItemBean> answerItemBeans = answerBean.getSubItems();
            for (AnswerItemBean bean : answerItemBeans) {
                if (bean.getTag() == 1) {
                    answerBeanList.add(bean);
                    break;
                }
            }
        }
        return answerBeanList;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same clearing as on detach, run again when the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
