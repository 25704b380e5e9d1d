/*
 * Shows the summary after a unit is learned: the unit's words in a list, and today's learned-word
 * count. initView reads unitId and unitName from the launching Intent, then asks the presenter for
 * the unit's words and today's count. These come back through vUnitDatails and vCountToDay.
 * Marking a word as new or known goes from the adapter callback to the presenter, and the
 * confirming callback flips the word's flags, refreshes the list and posts an RxBus event.
 * Continue closes the screen; finish opens AnswerActivity for the unit when the user is logged in.
 */
package com.prirara.gre.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.gre.R;
import com.prirara.gre.adapter.LearnFinishAdapter;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.entity.WordsDetailsBean;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.mvp.contract.WordsDetailsContract;
import com.prirara.gre.mvp.presenter.WordsDetailspresenterImpl;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.net.RxBus;

import java.util.ArrayList;
import java.util.List;

public class LearnFinishActivity extends BaseMVPActivity implements LearnFinishAdapter.OnLearnFinishListener, WordsDetailsContract.View {

    @BindView(R.id.continue_tv)
    TextView continueTv;
    @BindView(R.id.finish_tv)
    TextView finishTv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.mTextView)
    TextView mTextView;

    private LearnFinishAdapter adapter;
    private String unitName;
    private String unitId;

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return createWordsDetailsPresenter();
    }

    private List<WordsDetailsBean> dataList = new ArrayList<>();

    /**
     * initView reads both extras back by these keys; if unitName is missing, the title ends in
     * "null".
     */
    public static void startThis(Context context, String unitId, String unitName) {
        Intent intent = new Intent(context.getApplicationContext(), LearnFinishActivity.class);
        intent.putExtra("unitId", unitId);
        intent.putExtra("unitName", unitName);
        context.startActivity(intent);
    }

    @Override
    protected int getStatusBarColor() {
        return Color.parseColor("#F8F8F8");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learn_finish;
    }

    protected WordsDetailspresenterImpl createWordsDetailsPresenter() {
        return new WordsDetailspresenterImpl(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        unitName = getIntent().getStringExtra("unitName");
        unitId = getIntent().getStringExtra("unitId");
        titleTv.setText("成功学完 " + unitName);

        // Adapter and listener are set up before the presenter requests below, so the results have
        // a list to fill.
        adapter = new LearnFinishAdapter(this, dataList);
        adapter.setOnLearnFinishListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        ((WordsDetailspresenterImpl) presenter).pUnitDetails(unitId);
        ((WordsDetailspresenterImpl) presenter).pCountToDay();
    }

    @Override
    protected void onRetryClicked() {

    }

    @OnClick({R.id.continue_tv, R.id.finish_tv})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.continue_tv:
                // Only closes this screen; whatever lies beneath it is shown again.
                finish();
                break;

            case R.id.finish_tv:
                // Without a login, the inherited onNoLogin handles the tap instead of
                // AnswerActivity.
                if (Apphelper.isLogin()) {
                    AnswerActivity.startThis(this, unitId);
                } else {
                    onNoLogin();
                }
                break;
        }
    }

    @Override
    public void vUnitDatails(List<WordsDetailsBean> list) {
        // Refills the same list object given to the adapter instead of assigning a new one, then
        // redraws.
        dataList.clear();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void vLastUnit(String id) {

    }

    @Override
    public void vNewWordsSave(int position) {
        // position is the row index that onNewWords passed to pNewWordsSave and that comes back
        // here.
        WordsDetailsBean bean = dataList.get(position);
        // Keeps the two flags from both being true. A word not yet marked new loses its known
        // mark, and then the new flag flips. For example, unirpe false and cooked true becomes
        // unirpe true and cooked false, while unirpe true and cooked false becomes both false.
        if (!bean.isUnirpe()) {
            bean.setCooked(false);
        }
        bean.setUnirpe(!bean.isUnirpe());
        adapter.notifyDataSetChanged();
        // Posted after every confirmed toggle, once the local flags and list are updated.
        RxBus.getInstance().post(new MsgEvent(MsgEvent.NEW_WORDS_CHANGE));
    }

    @Override
    public void vRecordSave() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void vCountToDay(String countToDay) {
        mTextView.setText("今日已学" + countToDay + "词");
    }

    @Override
    public void vCreat(String id) {

    }

    /**
     * Sends the word's id together with its list index; the index returns in vNewWordsSave to find
     * the row to update.
     */
    @Override
    public void onNewWords(int position) {
        ((WordsDetailspresenterImpl) presenter).pNewWordsSave(dataList.get(position).getId(), position);
    }

    @Override
    public void vToFinishUnit(String id) {

    }

    /**
     * Same pattern as onNewWords; the index comes back in vRipeWordsSave.
     */
    @Override
    public void onRipeWords(int position) {
        ((WordsDetailspresenterImpl) presenter).pRipeWordsSave(dataList.get(position).getId(), position);
    }

    @Override
    public void vRipeWordsSave(int position) {
        // Mirror of vNewWordsSave: marking a word known clears its new mark. For example, cooked
        // false and unirpe true becomes cooked true and unirpe false, and a second confirmed tap
        // gives cooked false and unirpe false.
        WordsDetailsBean bean = dataList.get(position);
        if (!bean.isCooked()) {
            bean.setUnirpe(false);
        }
        bean.setCooked(!bean.isCooked());
        adapter.notifyDataSetChanged();
        RxBus.getInstance().post(new MsgEvent(MsgEvent.RIPE_WORDS_CHANGE));
    }

    @Override
    public void onDialogMiss() {

    }
}
