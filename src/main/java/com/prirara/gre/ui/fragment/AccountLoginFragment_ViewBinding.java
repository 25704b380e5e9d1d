/*
 * Binds AccountLoginFragment's views by id and routes clicks on five of them to the fragment's
 * onClick. unbind undoes the binding. The constructor fills the fragment's view fields and keeps
 * each clickable view in its own field so its listener can be removed later. unbind clears the
 * fragment's fields and every listener. It may run only once; a second call throws
 * IllegalStateException.
 */
package com.prirara.gre.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.gre.R;

public class AccountLoginFragment_ViewBinding implements Unbinder {
  private AccountLoginFragment target;

  private View forgetPwsdTvBinding;

  private View agreementTvBinding;

  private View agreementTv2Binding;

  private View loginTvBinding;

  private View wxLoginBinding;

  /**
   * The findRequiredView and findRequiredViewAsType calls throw when an id is missing from source,
   * so the layout must contain all seven ids looked up here.
   */
  @UiThread
  public AccountLoginFragment_ViewBinding(final AccountLoginFragment target, View source) {
    this.target = target;

    View view;
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    target.pwsdEdt = Utils.findRequiredViewAsType(source, R.id.pwsd_edt, "field 'pwsdEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_pwsd_tv, "field 'forgetPwsdTv' and method 'onClick'");
    target.forgetPwsdTv = Utils.castView(view, R.id.forget_pwsd_tv, "field 'forgetPwsdTv'", TextView.class);
    forgetPwsdTvBinding = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // step has run on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_tv, "field 'agreementTv' and method 'onClick'");
    target.agreementTv = Utils.castView(view, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
    agreementTvBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_tv2, "field 'agreementTv2' and method 'onClick'");
    target.agreementTv2 = Utils.castView(view, R.id.agreement_tv2, "field 'agreementTv2'", TextView.class);
    agreementTv2Binding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // login_tv and wx_login get click handling but no fragment field, so the fragment can only
    // tell them apart by view id inside onClick.
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'onClick'");
    loginTvBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'onClick'");
    wxLoginBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountLoginFragment target = this.target;
    // target is nulled before the fields are cleared, which is what makes any later call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdt = null;
    target.pwsdEdt = null;
    target.forgetPwsdTv = null;
    target.agreementTv = null;
    target.agreementTv2 = null;

    // Each anonymous listener captures target, so removing them keeps these views from holding on
    // to the fragment after unbind.
    forgetPwsdTvBinding.setOnClickListener(null);
    forgetPwsdTvBinding = null;
    agreementTvBinding.setOnClickListener(null);
    agreementTvBinding = null;
    agreementTv2Binding.setOnClickListener(null);
    agreementTv2Binding = null;
    loginTvBinding.setOnClickListener(null);
    loginTvBinding = null;
    wxLoginBinding.setOnClickListener(null);
    wxLoginBinding = null;
  }
}
