/*
 * Connects a screen to its presenter through the BaseContract.BaseView callbacks. Loading,
 * refresh, errors, uploads and login checks end in the dialogs, refresh layout, status view or
 * toasts held here. initView wires the optional views found by id, and subscribeMsgEvents routes
 * bus events to handleMsgEvent. onDestroy disposes that subscription and detaches the presenter.
 * Subclasses override the empty callbacks they need, such as onRefresh, onLoadMore and the
 * download callbacks.
 */
package com.prirara.gre.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.classic.common.MultipleStatusView;
import com.prirara.gre.R;
import com.prirara.gre.base.dialog.BaseDialog;
import com.prirara.gre.base.dialog.LoadingDialog;
import com.prirara.gre.entity.base.BaseWheelIm;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.ui.activity.LoginActivity;
import com.prirara.gre.ui.dialog.LoginHintDialog;
import com.prirara.gre.ui.dialog.MultipleBottomDialog;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.entity.NetFielBean;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.net.RxBus;
import com.cyterix.lib_base_java.net.download.DownloadInfo;
import com.cyterix.lib_base_java.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Activity twin of BaseMVPFragment: presenter, optional refresh and state layouts (ids
 * mSmartRefreshLayout and mMultipleStatusView), loading dialog, login hint and MsgEvent bus.
 * Not generic: a subclass of a raw generic base could not override upLoadFiels(List<NetFielBean>).
 */
public abstract class BaseMVPActivity extends BaseCenterActivity implements BaseContract.BaseView,
        BaseDialog.DismissListanner, LoginHintDialog.OnLoginHintDialogListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Both stay null when the layout lacks the id, and every method here checks for null before
     * use.
     */
    protected SmartRefreshLayout refreshLayout;
    protected MultipleStatusView statusView;
    /**
     * Created while the object is constructed, so createPresenter must not rely on views or
     * subclass fields.
     */
    protected BaseContract.BasePresenter presenter = createPresenter();
    /**
     * Non-null only while a loading dialog is shown, so repeated showLoadDialog calls show one
     * dialog and a single hideLoadDialog closes it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Made on first use by getLoginDialog and reused after that.
     */
    private LoginHintDialog loginDialog;
    /**
     * Holds the latest bus subscription, which onDestroy disposes.
     */
    private Disposable msgDisposable;

    /**
     * onDestroy calls detachView on the result without a null check, so this must return a
     * presenter.
     */
    protected abstract BaseContract.BasePresenter createPresenter();

    protected abstract void onRetryClicked();

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // A subclass that overrides initView must call super to get the refresh and retry wiring.
        initStateLayout();
    }

    /**
     * Both views are optional; layouts without the ids leave the fields null.
     */
    protected void initStateLayout() {
        refreshLayout = findViewById(R.id.mSmartRefreshLayout);
        statusView = findViewById(R.id.mMultipleStatusView);
        if (refreshLayout != null) {
            // Pull-to-refresh and load-more both go to this class's empty onRefresh and onLoadMore
            // unless a subclass overrides them.
            refreshLayout.setOnLoadMoreListener(this);
            refreshLayout.setOnRefreshListener(this);
        }
        if (statusView != null) {
            statusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetryClicked();
                }
            });
        }
    }

    /**
     * Title bar with id titleTb; its back arrow finishes the screen.
     */
    protected void initTitleBar() {
        Toolbar toolbar = findViewById(R.id.titleTb);
        // An indicator of 0 selects the default back icon.
        initToolbar(toolbar, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public LoginHintDialog getLoginDialog() {
        if (loginDialog == null) {
            loginDialog = new LoginHintDialog();
        }
        return loginDialog;
    }

    protected void subscribeMsgEvents() {
        // Passing this, an AppCompatActivity and so a LifecycleOwner, makes the stream end at
        // ON_DESTROY, and events arrive on the main thread. Calling this twice leaves two
        // subscriptions: only the last is disposed in onDestroy, though both end at destroy.
        msgDisposable = RxBus.getInstance().toObservable(this, MsgEvent.class)
                .subscribe(new Consumer<MsgEvent>() {
                    @Override
                    public void accept(MsgEvent msgEvent) throws Exception {
                        handleMsgEvent(msgEvent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // errors are ignored
                    }
                });
    }

    protected void handleMsgEvent(MsgEvent msgEvent) {
    }

    /**
     * 隐藏虚拟键盘
     */
    public void closeKeyBord() {
        View view = getCurrentFocus();
        // When nothing has focus, the decor view supplies the window token.
        closeKeyBord(view != null ? view : getWindow().getDecorView());
    }

    public void closeKeyBord(View view) {
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Returns true only when a token is stored; otherwise shows the login hint.
     */
    public boolean isValidAccount() {//校验用户状态
        if (TextUtils.isEmpty(Apphelper.getToken())) {
            // The isResumed check stops a second show from stacking on a hint already on screen.
            if (!getLoginDialog().isResumed()) {
                showLoglinDialog();
            }
            return false;
        }
        return true;
    }

    public void showLoglinDialog() {
        // The screen registers itself as the hint's DismissListanner; its onDialogMiss here
        // finishes the screen.
        getLoginDialog().setDismissListanner(this);
        getLoginDialog().showThis(getSupportFragmentManager(), LoginHintDialog.class.getSimpleName(), this);
    }

    /**
     * Opens the wheel dialog tagged with the view id; the tag of tv holds the last position.
     */
    protected void showBottomDialog(MultipleBottomDialog dialog, int viewId, TextView tv, List<BaseWheelIm> data) {
        // The view id becomes the fragment tag, so a handler can tell which field opened the
        // dialog. tv's tag must be an Integer: for example, a null tag starts the wheel at 0 and a
        // tag of 3 starts it at position 3.
        dialog.showThis(getSupportFragmentManager(), String.valueOf(viewId), data, tv.getTag() == null ? 0 : (int) tv.getTag());
    }

    @Override
    public void onDialogMiss() {
        finish();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onLogin() {
        // Opens LoginActivity from the hint.
        LoginActivity.startThis(this);
    }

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
    public void vDownload(DownloadInfo downloadInfo) {

    }

    @Override
    public void vDownloadFail(String msg) {

    }

    @Override
    public void onNoLogin() {
        // Apphelper.removeAll runs before the hint, which is shown unless it is already resumed.
        Apphelper.removeAll();
        if (!getLoginDialog().isResumed()) {
            showLoglinDialog();
        }
    }

    @Override
    public void onNetError(String msg) {
        // msg is not shown. Loading stops, a running refresh ends as failed, and load-more is
        // marked as having no more data until a later finishRefreshAndLoad call with hasMore true.
        hideLoadDialog();
        finishRefreshAndLoad(false, false);
        if (statusView != null) {
            statusView.showError();
        }
    }

    @Override
    public void doPrompt(String msg) {
        ToastUtil.getInstance().showNormal(this, msg);
    }

    @Override
    public void showLoadDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            // Tagged with the class's simple name in the support fragment manager.
            loadingDialog.showThis(getSupportFragmentManager(), LoadingDialog.class.getSimpleName());
        }
    }

    @Override
    public void hideLoadDialog() {
        if (loadingDialog != null) {
            // Clearing the field lets the next showLoadDialog create a fresh dialog.
            loadingDialog.dismissThis(loadingDialog.isResumed());
            loadingDialog = null;
        }
    }

    @Override
    public void upLoadFiels(List<NetFielBean> fielBeans) {
        // The default handling ignores the returned beans; a subclass overrides this to use their
        // sourcePath values.
        ToastUtil.getInstance().showNormal(this, "文件上传成功");
        hideLoadDialog();
    }

    @Override
    public void upLoadFielsFail(String msg) {
        ToastUtil.getInstance().showNormal(this, "文件上传失败");
        hideLoadDialog();
    }

    /**
     * refreshOk is the success flag of a running refresh; hasMore ends load-more normally or marks
     * the list as exhausted.
     */
    protected void finishRefreshAndLoad(boolean refreshOk, boolean hasMore) {
        // For example, after a first page with more to come, (true, true) ends the refresh as a
        // success and reopens load-more; after the last page, (true, false) shows the no-more-data
        // footer.
        if (refreshLayout != null) {
            // finishRefresh runs only while a refresh is in progress, so an idle layout is not
            // told that a refresh ended.
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh(refreshOk);
            }
            if (hasMore) {
                // setNoMoreData(false) reopens load-more after an earlier no-more-data state.
                refreshLayout.finishLoadMore().setNoMoreData(false);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {

    }

    @Override
    protected void onDestroy() {
        // The bus subscription is disposed and the presenter detached after the base class has
        // unbound the views.
        super.onDestroy();
        if (msgDisposable != null) {
            msgDisposable.dispose();
        }
        presenter.detachView();
    }
}
