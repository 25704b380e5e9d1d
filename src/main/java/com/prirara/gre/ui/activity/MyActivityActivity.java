/*
 * Lists the user's activities page by page. initView gives an ActivityAdapter the shared dataList
 * and asks the presenter for page 1. The presenter answers through vActivitylist, which replaces
 * or extends the list and advances pageNo. Tapping an item goes to the presenter through
 * pActDetails and comes back as vActDetails, which opens ActivityDetailsActivity. Tapping sign-up
 * opens AvtivityDialog with the item's id and apply image.
 */
package com.prirara.gre.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.prirara.gre.R;
import com.prirara.gre.adapter.ActivityAdapter;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.entity.ActivityBean;
import com.prirara.gre.mvp.contract.MyActivityContract;
import com.prirara.gre.mvp.presenter.MyActivityPresenterImpl;
import com.prirara.gre.ui.dialog.AvtivityDialog;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动
 */
public class MyActivityActivity extends BaseMVPActivity implements ActivityAdapter.OnActivityitemListener,MyActivityContract.View{

    /**
     * The adapter holds this same list, so changes made here appear after notifyDataSetChanged.
     */
    private List<ActivityBean> dataList=new ArrayList<ActivityBean>();
    private ActivityAdapter adapter;
    /**
     * The next page to request. While it is 1, the next response replaces dataList instead of
     * appending to it.
     */
    private int pageNo;

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        // The presenter gets this activity as its view. The casts to MyActivityPresenterImpl in
        // the other methods rely on this return type.
        return createMyActivityPresenter();
    }

    public static void startThis(Context context) {
        Intent intent=new Intent(context.getApplicationContext(),MyActivityActivity.class);
        context.startActivity(intent);
    }

    protected MyActivityPresenterImpl createMyActivityPresenter() {
        return new MyActivityPresenterImpl(this);
    }

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected void onRetryClicked() {
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MyActivityActivity.this));
        adapter=new ActivityAdapter(MyActivityActivity.this,dataList,true);
        adapter.setOnActivityitemListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MyActivityActivity.this));
        mRecyclerView.setAdapter(adapter);
        // Starting at 1 makes the first response clear dataList before filling it.
        pageNo=1;
        ((MyActivityPresenterImpl)presenter).pActivityList(pageNo);
    }

    @Override
    public void onItemClick(ActivityBean item) {
        ((MyActivityPresenterImpl)presenter).pActDetails(item);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Resetting to 1 makes vActivitylist drop the old items when the fresh page arrives.
        pageNo=1;
        ((MyActivityPresenterImpl)presenter).pActivityList(pageNo);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the current pageNo, which vActivitylist already moved past the last page it
        // received.
        super.onLoadMore(refreshLayout);
        ((MyActivityPresenterImpl)presenter).pActivityList(pageNo);
    }

    @Override
    public void onSignUp(ActivityBean item) {
        new AvtivityDialog().showThis(getSupportFragmentManager(),AvtivityDialog.class.getSimpleName(),item.getId(),item.getApplyImage());
    }

    @Override
    public void vActivitylist(List<ActivityBean> list) {
        // Only page 1 replaces the list; later pages are appended. An empty or null page 1 clears
        // the view, passes false to finishRefreshAndLoad and shows the empty state.
        if (pageNo==1){
            dataList.clear();
            if (list==null||list.isEmpty()){
                adapter.notifyDataSetChanged();
                finishRefreshAndLoad(true,false);
                showEmpty();
                return;
            }
        }
        // Every page that gets this far advances pageNo, including a short one. For example, page
        // 1 with 10 items leaves pageNo at 2.
        pageNo++;
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        // The second argument is true only when exactly 10 items arrived, a full page. With 7
        // items it is false.
        finishRefreshAndLoad(true,list.size()==10);
        showContent();
    }

    @Override
    public void vActDetails(ActivityBean bean) {
        ActivityDetailsActivity.startThis(MyActivityActivity.this,bean,true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_activity;
    }
}
