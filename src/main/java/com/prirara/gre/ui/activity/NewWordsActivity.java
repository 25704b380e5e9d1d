/*
 * Shows the user's new words in pages, with a total count and a start-study button. onRetryClicked
 * is the one reload path: it resets to page 1 and asks the presenter for both the list and the
 * count. initView, pull-to-refresh and the NEW_WORDS_CHANGE event all reuse it. vNewWordsList
 * fills dataList, which WordsAdapter shares, and vNewWordsCount stores and displays the count. The
 * start button hands that count to NewWordsPageDialog, and tapping a word opens
 * WordsDetailsActivity at its position.
 */
package com.prirara.gre.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.gre.R;
import com.prirara.gre.adapter.WordsAdapter;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.entity.WordsBean;
import com.prirara.gre.entity.WordsDetailsBean;
import com.prirara.gre.mvp.contract.NewWordsContract;
import com.prirara.gre.mvp.presenter.NewWordsPresenterImpl;
import com.prirara.gre.ui.dialog.NewWordsPageDialog;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NewWordsActivity extends BaseMVPActivity implements WordsAdapter.OnWordsListener,NewWordsContract.View{

    private List<WordsBean> dataList=new ArrayList<>();
    private WordsAdapter adapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.start_study_tv)
    TextView startStudyTv;
    @BindView(R.id.select_tv)
    TextView selectTv;
    private NewWordsPageDialog newWordsPageDialog;
    /**
     * The total word count as text from the presenter. It stays null until the first
     * vNewWordsCount.
     */
    private String listSize;
    /**
     * The next page to request. The value 1 makes vNewWordsList replace dataList.
     */
    private int pageNo=1;

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return createNewWordsPresenter();
    }

    public static void startThis(Context context) {
        Intent intent=new Intent(context.getApplicationContext(),NewWordsActivity.class);
        context.startActivity(intent);
    }

    protected NewWordsPresenterImpl createNewWordsPresenter() {
        return new NewWordsPresenterImpl(this);
    }

    @Override
    protected void onRetryClicked() {
        // Resetting to 1 makes the list response replace the shown words rather than append to
        // them. The count is requested again alongside it.
        pageNo=1;
        ((NewWordsPresenterImpl)presenter).pNewWordsList(pageNo);
        ((NewWordsPresenterImpl)presenter).pNewWordsCount();
    }

    @Override
    protected void handleMsgEvent(MsgEvent msgEvent) {
        super.handleMsgEvent(msgEvent);
        // 生词列表需要刷新
        if (msgEvent.getEvent()==MsgEvent.NEW_WORDS_CHANGE){
            // Any NEW_WORDS_CHANGE event triggers a full reload of list and count. The event only
            // reaches this method after initView calls subscribeMsgEvents.
            onRetryClicked();
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initStateLayout();
        subscribeMsgEvents();
        adapter=new WordsAdapter(NewWordsActivity.this,dataList,WordsAdapter.NEW_WORDS);
        adapter.setOnWordsListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(NewWordsActivity.this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(NewWordsActivity.this,DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        showLoadDialog();
        // The first load goes through the same path as retry and refresh.
        onRetryClicked();
    }



    @OnClick({R.id.start_study_tv})
    protected void onClick(View view){
        if (view.getId()==R.id.start_study_tv){
            ((NewWordsPresenterImpl) presenter).pNewWordsCount();
            newWordsPageDialog=new NewWordsPageDialog();
            Bundle bundle=new Bundle();
            // listSize may still be null here if no count has arrived yet.
            bundle.putString("sizes",listSize);
            newWordsPageDialog.setArguments(bundle);
            newWordsPageDialog.showThis(getSupportFragmentManager(),NewWordsPageDialog.class.getSimpleName());
        }
    }


    @Override
    public void onNotSelectAll() {
    }

    @Override
    public void onSelectAll() {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Because refresh reuses onRetryClicked, it refetches the count as well as page 1.
        onRetryClicked();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        ((NewWordsPresenterImpl)presenter).pNewWordsList(pageNo);
    }

    /**
     * Page 1 clears the list. An empty page 1 shows the empty state, hides the start button and
     * stops paging. Otherwise the start button shows, pageNo moves on, and paging continues only
     * when exactly 10 words arrive. For example, 10 words take pageNo from 1 to 2.
     */
    @Override
    public void vNewWordsList(List<WordsBean> list) {
        if (pageNo==1){
            dataList.clear();
            if (list==null||list.isEmpty()){
                showEmpty();
                startStudyTv.setVisibility(View.GONE);
                finishRefreshAndLoad(true,false);
                adapter.notifyDataSetChanged();
                return;
            }
        }
        pageNo++;
        startStudyTv.setVisibility(View.VISIBLE);
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        showContent();
        finishRefreshAndLoad(true,list.size()==10);
    }

    @Override
    public void vUnitDatails(List<WordsDetailsBean> list) {

    }

    @Override
    public void vNewWordsCount(String listsize) {
        // Kept so the start-study dialog can be given the latest count.
        listSize=listsize;
        selectTv.setText("共  "+ listSize+"  词");
    }

    @Override
    public void onItemClickListener(int pos) {
        // Passes the fixed tag "unripe" and the tapped adapter position.
        WordsDetailsActivity.startThis(NewWordsActivity.this,"unripe",pos);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_words;
    }
}
