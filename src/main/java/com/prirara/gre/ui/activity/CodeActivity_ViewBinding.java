/*
 * Binds CodeActivity's view fields to views found by id under a root view, and sends clicks on the
 * code_tv view to the activity's onClick through a debouncing listener. The two-argument
 * constructor does the lookups. unbind reverses them by nulling the fields and detaching the
 * listener, and it may run only once per binding.
 */
package com.prirara.gre.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jkb.vcedittext.VerificationCodeEditText;
import com.prirara.gre.R;

public class CodeActivity_ViewBinding implements Unbinder {
  private CodeActivity target;

  private View viewCodeTv;

  @UiThread
  public CodeActivity_ViewBinding(CodeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeActivity_ViewBinding(final CodeActivity target, View source) {
    this.target = target;

    View view;
    target.mVerificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.mVerificationCodeEditText, "field 'mVerificationCodeEditText'", VerificationCodeEditText.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
    target.rootV = Utils.findRequiredViewAsType(source, R.id.root_v, "field 'rootV'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.code_tv, "field 'codeTv' and method 'onClick'");
    target.codeTv = Utils.castView(view, R.id.code_tv, "field 'codeTv'", TextView.class);
    // Kept so unbind can still reach the view and remove its click listener after target.codeTv
    // has been cleared.
    viewCodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeActivity target = this.target;
    // A second unbind lands here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerificationCodeEditText = null;
    target.hintTv = null;
    target.rootV = null;
    target.codeTv = null;

    viewCodeTv.setOnClickListener(null);
    viewCodeTv = null;
  }
}
