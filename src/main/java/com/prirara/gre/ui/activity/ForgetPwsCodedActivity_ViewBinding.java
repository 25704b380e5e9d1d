/*
 * Wires ForgetPwsCodedActivity's phone field, area label and divider view to views under a root
 * view. Clicks on the area label and on the code button go to the activity's onClick through
 * debouncing listeners. The code button is looked up only for its click and is never assigned to a
 * field. unbind nulls the three fields, detaches both listeners and throws if called a second
 * time.
 */
package com.prirara.gre.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.gre.R;

public class ForgetPwsCodedActivity_ViewBinding implements Unbinder {
  private ForgetPwsCodedActivity target;

  /**
   * Held only so unbind can detach the area label's listener after target.areaTv is nulled.
   */
  private View viewAreaChooseTv;

  /**
   * The only reference to the code button, which has no field in the activity.
   */
  private View viewCodeBt;

  @UiThread
  public ForgetPwsCodedActivity_ViewBinding(ForgetPwsCodedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwsCodedActivity_ViewBinding(final ForgetPwsCodedActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.areachooseTv, "field 'areaTv' and method 'onClick'");
    target.areaTv = Utils.castView(view, R.id.areachooseTv, "field 'areaTv'", TextView.class);
    viewAreaChooseTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    // Required lookup: a layout without code_bt makes construction throw instead of leaving the
    // button unwired.
    view = Utils.findRequiredView(source, R.id.code_bt, "method 'onClick'");
    viewCodeBt = view;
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
    ForgetPwsCodedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdt = null;
    target.areaTv = null;
    target.lineView = null;

    viewAreaChooseTv.setOnClickListener(null);
    viewAreaChooseTv = null;
    viewCodeBt.setOnClickListener(null);
    viewCodeBt = null;
  }
}
