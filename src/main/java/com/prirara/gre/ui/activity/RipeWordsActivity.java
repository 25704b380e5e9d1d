/*
 * Shows a paged list of known words with select-all and delete. pageNo holds the next page to
 * request, and each reload path resets it to 1 through onRetryClicked. vRipeWordsList clears the
 * list on page 1 and appends on later pages, then reports more data only when a full page of 10
 * arrived. The right title button toggles selection over every loaded item, and the adapter's
 * callbacks keep its label and selected state in step when items are picked one by one. Delete
 * sends the selected ids as one comma-joined string and reloads on success.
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
import com.prirara.gre.mvp.contract.RipeWordsContract;
import com.prirara.gre.mvp.presenter.RipeWordsPresenterImpl;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.util.SelectHelper;
import com.cyterix.lib_base_java.util.StrUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 熟词
 */
public class RipeWordsActivity extends BaseMVPActivity implements WordsAdapter.OnWordsListener, RipeWordsContract.View {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.right_tv)
    TextView rightTv;
    private WordsAdapter adapter;
    private List<WordsBean> dataList = new ArrayList<>();
    /**
     * Next page to request. It is 0 until initView calls onRetryClicked and is advanced only by a
     * non-empty or later-page response.
     */
    private int pageNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ripe_words;
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return createRipeWordsPresenter();
    }

    public static void startThis(Context mContext) {
        Intent intent = new Intent(mContext.getApplicationContext(), RipeWordsActivity.class);
        mContext.startActivity(intent);
    }

    protected RipeWordsPresenterImpl createRipeWordsPresenter() {
        return new RipeWordsPresenterImpl(this);
    }

    @Override
    protected void onRetryClicked() {
        // Retry, refresh, event RIPE_WORDS_CHANGE and a finished delete all end here and reload
        // from page 1.
        pageNo = 1;
        ((RipeWordsPresenterImpl) presenter).pRipeWordsList(pageNo);
    }

    @Override
    protected void handleMsgEvent(MsgEvent msgEvent) {
        super.handleMsgEvent(msgEvent);
        switch (msgEvent.getEvent()){
            // Another screen signals a change to the known-word set with this event, and the list
            // reloads from page 1.
            case MsgEvent.RIPE_WORDS_CHANGE:
                onRetryClicked();
                break;
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar();
        // Subscribing before the first load lets a change event arriving during that load still
        // trigger a reload.
        subscribeMsgEvents();
        rightTv.setText("全选");
        // The adapter shares dataList itself, so every change to the list must be followed by
        // notifyDataSetChanged.
        adapter = new WordsAdapter(this, dataList, WordsAdapter.RIPE_WORDS);
        adapter.setOnWordsListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        onRetryClicked();
    }

    @OnClick({R.id.sumbit_tv, R.id.right_tv})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                // A selected button means everything is selected, so a press clears all; otherwise
                // the press selects all. The selected state is flipped only after the items and
                // the label have changed.
                if (!rightTv.isSelected()) {
                    SelectHelper.selectAllSelectBeans(dataList, true);
                    rightTv.setText("撤销");
                } else {
                    SelectHelper.selectAllSelectBeans(dataList, false);
                    rightTv.setText("全选");
                }
                rightTv.setSelected(!rightTv.isSelected());
                adapter.notifyDataSetChanged();
                break;
            case R.id.sumbit_tv:
                // The loop leaves a trailing comma, for example ids 3 and 7 give "3,7,", which
                // StrUtil.subLastChart then processes with ",". With nothing selected, the empty
                // string is passed on.
                List<WordsBean> selectBeans = SelectHelper.getSelectBeans(dataList);
                String wordsId = "";
                for (WordsBean bean:selectBeans){
                    wordsId = wordsId+bean.getId()+",";
                }
                ((RipeWordsPresenterImpl) presenter).pRipeDelete(StrUtil.subLastChart(wordsId,","));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        onRetryClicked();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the stored pageNo, which after page k has loaded is already k+1.
        super.onLoadMore(refreshLayout);
        ((RipeWordsPresenterImpl) presenter).pRipeWordsList(pageNo);
    }

    @Override
    public void vRipeWordsList(List<WordsBean> dataBeans) {
        // Trace: a reload sets pageNo to 1 and 10 items arrive, so the list holds 10, pageNo
        // becomes 2 and more may load. Load-more then asks for page 2, and 4 items arrive, so the
        // list holds 14, pageNo becomes 3 and loading stops.
        if (pageNo == 1) {
            dataList.clear();
            // An empty first page disables the select button, shows the empty state and turns off
            // further loading.
            if (dataBeans == null || dataBeans.isEmpty()) {
                rightTv.setEnabled(false);
                showEmpty();
                adapter.notifyDataSetChanged();
                finishRefreshAndLoad(true,false);
                return;
            }
        }
        // Later pages are appended, and pageNo moves on to the next page.
        pageNo++;
        dataList.addAll(dataBeans);
        adapter.notifyDataSetChanged();
        // The select button is enabled only while at least one word is loaded.
        rightTv.setEnabled(!dataList.isEmpty());
        showContent();
        // The second argument is true only when the page held exactly 10 items, so a shorter page
        // ends paging.
        finishRefreshAndLoad(true,dataBeans.size()==10);
    }

    @Override
    public void vRipeDelete() {
        // After a delete the list is rebuilt from page 1, so removed words disappear.
        onRetryClicked();
    }

    @Override
    public void onItemClickListener(int position) {

    }

    @Override
    public void onSelectAll() {
        rightTv.setText("撤销");
        rightTv.setSelected(true);
    }

    @Override
    public void onNotSelectAll() {
        rightTv.setText("全选");
        rightTv.setSelected(false);
    }
}
