/*
 * Lists push messages in pages of pageSize. initView requests page 1 from MyMsgPresenterImpl and
 * sets up PushAdapter over the shared datas list. vPushList receives each page and updates that
 * list. Tapping an item opens MsgDetailActivity with the item's title and content.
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
import com.prirara.gre.adapter.PushAdapter;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.entity.PushListBean;
import com.prirara.gre.mvp.contract.MyMsgContract;
import com.prirara.gre.mvp.presenter.MyMsgPresenterImpl;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyMsgActivity extends BaseMVPActivity implements PushAdapter.OnItemClickListener,MyMsgContract.View{
    @BindView(R.id.mRecyclerView) RecyclerView myRecyclerView;
    private List<PushListBean> datas=new ArrayList<PushListBean>();
    private PushAdapter pushAdapter;
    /**
     * The next page to request. The value 1 tells vPushList to replace datas.
     */
    private int pageNo=1;
    /**
     * Sent with each request, and also used in vPushList to tell a full page from a short one.
     */
    private int pageSize=10;

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return createMyMsgPresenter();
    }

    public static void startThis(Context context) {
        Intent intent=new Intent(context.getApplicationContext(),MyMsgActivity.class);
        context.startActivity(intent);
    }

    protected MyMsgPresenterImpl createMyMsgPresenter() {
        return new MyMsgPresenterImpl(this);
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((MyMsgPresenterImpl)presenter).pPushList(pageNo,pageSize);
        pushAdapter=new PushAdapter(MyMsgActivity.this,datas);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(MyMsgActivity.this));
        myRecyclerView.setAdapter(pushAdapter);
        pushAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Back to page 1, so the response replaces the old messages.
        pageNo=1;
        ((MyMsgPresenterImpl)presenter).pPushList(pageNo,pageSize);
    }

    /**
     * Load-more asks for pageNo, which moves on only after a full page.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        ((MyMsgPresenterImpl)presenter).pPushList(pageNo,pageSize);
    }

    /**
     * Page 1 clears the list, and an empty page 1 leaves it empty and stops paging. pageNo moves
     * on and paging stays enabled only when a full page (pageSize items) arrives.
     */
    @Override
    public void vPushList(List<PushListBean> list) {
        if (pageNo==1){
            datas.clear();
            if (list==null||list.isEmpty()){
                pushAdapter.notifyDataSetChanged();
                finishRefreshAndLoad(true,false);
                return;
            }
        }
        // A short page leaves pageNo where it is, so the next load-more asks for the same page
        // again. For example, page 2 with 4 items keeps pageNo at 2, while 10 items move it to 3.
        if (list.size()==pageSize){
            pageNo++;
        }
        datas.addAll(list);
        pushAdapter.notifyDataSetChanged();
        finishRefreshAndLoad(true,list.size()==pageSize);
    }

    @Override
    protected void onRetryClicked() {
    }

    @Override
    public void onItemClick(String title, String content) {
        // Only the title and content are passed on. MsgDetailActivity's "updateTime" extra stays
        // unset.
        MsgDetailActivity.startThis(MyMsgActivity.this,title,content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_msg;
    }
}
