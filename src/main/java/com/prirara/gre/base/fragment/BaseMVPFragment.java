/*
 * Extends the base fragment with an MVP view layer: a presenter built by the subclass, lazy first
 * loading, optional pull-to-refresh and status widgets, and a loading dialog. loadData runs once,
 * after the view exists and the fragment is marked visible, whichever of onViewCreated or
 * setUserVisibleHint comes last. initView looks up the SmartRefreshLayout and MultipleStatusView
 * by id, so layouts without them still work. The presenter's callbacks then drive those widgets
 * for the content, empty, error and retry states. The presenter's view is detached in onDestroy.
 */
package com.prirara.gre.base.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.classic.common.MultipleStatusView;
import com.prirara.gre.R;
import com.prirara.gre.base.dialog.LoadingDialog;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.ui.dialog.LoginHintDialog;
import com.cyterix.lib_base_java.entity.NetFielBean;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.net.download.DownloadInfo;
import com.cyterix.lib_base_java.util.L;
import com.cyterix.lib_base_java.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class BaseMVPFragment<P extends BaseContract.BasePresenter> extends BaseFragment implements BaseContract.BaseView, OnLoadMoreListener, OnRefreshListener {
    protected SmartRefreshLayout refreshLayout;
    protected MultipleStatusView statusView;
    /**
     * Built by the subclass's createPresenter while this fragment is being constructed, before any
     * lifecycle callback, and never replaced.
     */
    protected P presenter = createPresenter();
    private LoadingDialog loadingDialog;
    /**
     * Stops a second showLoadDialog call from opening another dialog before hideLoadDialog runs.
     */
    private boolean hasLoading = false;
    private boolean isViewPrepar = false;
    /**
     * Makes loadData run at most once per fragment instance; nothing resets it.
     */
    private boolean hasLoadData = false;

    protected abstract P createPresenter();

    protected abstract void onRetry();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible can start loading; a false hint does nothing.
        if (isVisibleToUser) {
            lazyLoadDataIfPrepared();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super runs initView first, so the widgets are found before loadData may need them.
        super.onViewCreated(view, savedInstanceState);
        isViewPrepar = true;
        lazyLoadDataIfPrepared();
    }

    private void lazyLoadDataIfPrepared() {
        // Example: if the visible hint arrives before the view exists, that call skips, and
        // onViewCreated loads later. If the view is created while hidden, the later true hint
        // loads instead.
        if (getUserVisibleHint() && isViewPrepar && !hasLoadData) {
            loadData();
            hasLoadData = true;
        }
    }

    //加载数据
    protected abstract void loadData();

    @Override
    public void showContent() {
        if (statusView != null) {
            statusView.showContent();
        }
    }

    @Override
    public void showEmpty() {
        if (statusView != null) {
            statusView.showEmpty();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Both widgets are optional; findViewById returns null when the layout lacks these ids,
        // and each later use checks for null.
        refreshLayout = view.findViewById(R.id.mSmartRefreshLayout);
        statusView = view.findViewById(R.id.mMultipleStatusView);
        if (refreshLayout != null) {
            refreshLayout.setOnLoadMoreListener(this);
            refreshLayout.setOnRefreshListener(this);
        }
        if (statusView != null) {
            statusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
        }
    }

    @Override
    public void vDownload(DownloadInfo downloadInfo) {

    }

    @Override
    public void vDownloadFail(String msg) {

    }

    @Override
    public void onNoLogin() {
        // Apphelper.removeAll runs first. The lock on the LoginHintDialog class serialises callers
        // from every fragment before the resumed check, so only one prompt is shown.
        Apphelper.removeAll();
        synchronized (LoginHintDialog.class){
            if (!getLoginDialog().isResumed()) {
                showLoglinDialog();
            }
        }
    }

    @Override
    public void onNetError(String msg) {
        // Ends every busy indicator. Any running refresh finishes as failed, load-more ends in the
        // no-more-data state because hasMore is false, and the status view shows its error page.
        hideLoadDialog();
        if (refreshLayout != null) {
            stopRefresh(false, false);
        }
        if (statusView != null) {
            statusView.showError();
        }
    }

    @Override
    public void doPrompt(String msg) {
        synchronized (BaseMVPFragment.class){
            ToastUtil.getInstance().showNormal(mContext, msg);
        }
    }

    @Override
    public void showLoadDialog() {
        synchronized (BaseMVPFragment.class) {
            // The lock is on the class, so instances of all subclasses share it, while hasLoading
            // is kept per instance.
            if (!hasLoading) {
                hasLoading = true;
                loadingDialog = new LoadingDialog();
                loadingDialog.showThis(getChildFragmentManager(), LoadingDialog.class.getSimpleName());
            }
        }
    }

    @Override
    public void hideLoadDialog() {
        synchronized (BaseMVPFragment.class) {
            if (loadingDialog != null) {
                // Dismisses the last dialog created, passing whether it is resumed. The reference
                // is kept, and hasLoading is cleared even when no dialog was ever shown.
                loadingDialog.dismissThis(loadingDialog.isResumed());
            }
            hasLoading = false;
        }
    }

    @Override
    public void upLoadFiels(List<NetFielBean> fielBeans) {
        // Upload success and failure both show a fixed toast, then close the loading dialog.
        ToastUtil.getInstance().showNormal(mContext, "文件上传成功");
        hideLoadDialog();
    }

    @Override
    public void upLoadFielsFail(String msg) {
        ToastUtil.getInstance().showNormal(mContext, "文件上传失败");
        hideLoadDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * isrefresh is the success flag given to finishRefresh, and it applies only while a refresh is
     * running. With hasMore true, load-more ends and paging reopens; with false it ends with the
     * no-more-data footer. For example, stopRefresh(true, false) after a last page does both.
     */
    protected void stopRefresh(boolean isrefresh, boolean hasMore) {
        L.e("LLSSQQ", "stopRefresh");
        if (refreshLayout!=null) {
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh(isrefresh);
            }
            if (hasMore){
                refreshLayout.finishLoadMore().setNoMoreData(false);
            }else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

        }
    }


    /**
     * Both listeners are registered in initView and do nothing here; subclasses override them to
     * handle the gestures.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {

    }
}
