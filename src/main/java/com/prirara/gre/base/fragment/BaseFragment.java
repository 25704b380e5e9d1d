/*
 * Abstract base for the app's support-library fragments. onCreateView inflates the layout the
 * subclass names through getLayoutId and binds ButterKnife views to it, then onViewCreated hands
 * that view to the subclass's initView. It also offers soft-keyboard helpers and an opt-in RxBus
 * subscription that routes each MsgEvent to handleMsgEvent. Its login gate, isValidAccount, checks
 * the stored token and, when the token is empty, shows one lazily created LoginHintDialog whose
 * callbacks either open LoginActivity or finish the host activity. The helpers use the Context
 * saved in onAttach, so they assume the fragment is attached.
 */
package com.prirara.gre.base.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prirara.gre.base.dialog.BaseDialog;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.ui.activity.LoginActivity;
import com.prirara.gre.ui.dialog.LoginHintDialog;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.net.RxBus;

import io.reactivex.functions.Consumer;

public abstract class BaseFragment extends Fragment implements BaseDialog.DismissListanner, LoginHintDialog.OnLoginHintDialogListener {
    /**
     * Set in onAttach; the keyboard helpers and onLogin read it, so calling them before attach
     * would use null.
     */
    protected Context mContext;
    /**
     * Holds the binding made in onCreateView until onDestroy releases it.
     */
    Unbinder unbinder;
    private LoginHintDialog loginDialog;

    /**
     * Creates the dialog on first use and then reuses that instance, so every isResumed check
     * tests the one dialog that may already be showing.
     */
    public LoginHintDialog getLoginDialog() {
        if (loginDialog == null) {
            loginDialog = new LoginHintDialog();
        }
        return loginDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bindings must exist before onViewCreated passes this view to initView.
        View view = inflater.inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
    }

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract int getLayoutId();

    /**
     * 显示虚拟键盘
     */
    public void showSoftInput(final View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏虚拟键盘
     */
    public void closeKeyBord(View view) {
        InputMethodManager inputmanger = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The Disposable returned by subscribe is not kept. This fragment is passed to toObservable
     * along with the event type.
     */
    @SuppressLint("CheckResult")
    protected void subscribeMsgEvents() {
        RxBus.getInstance().toObservable(this, MsgEvent.class)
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

    /**
     * Empty hook, called for each MsgEvent once subscribeMsgEvents has run.
     */
    protected void handleMsgEvent(MsgEvent msgEvent) {
    }

    /**
     * Returns true only when Apphelper holds a non-empty token. A null or empty token returns
     * false and shows the login dialog unless it is already resumed, so repeated checks do not
     * stack dialogs.
     */
    public boolean  isValidAccount() {//校验用户状态
        if (TextUtils.isEmpty(Apphelper.getToken())) {
            if (!getLoginDialog().isResumed()) {
                showLoglinDialog();
            }
            return false;
        }
        return true;
    }

    public void showLoglinDialog() {
        // This fragment is both the dismiss listener and the object passed to showThis, so the
        // dialog's outcome reaches onDialogMiss, onCancel or onLogin here.
        getLoginDialog().setDismissListanner(this);
        getLoginDialog().showThis(getChildFragmentManager(), LoginHintDialog.class.getSimpleName(), this);
    }

    @Override
    public void onDialogMiss() {
        // Dismissing the login dialog closes the whole host activity, not only this fragment.
        getActivity().finish();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onLogin() {
       // Opens the login screen with the context saved in onAttach.
       LoginActivity.startThis(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
