/*
 * Binds SetModifyPwsdActivity's seven view fields and its two clickable views, code_tv and
 * sumbit_bt, to views under a source view. Both clicks go through DebouncingOnClickListener to the
 * same target.onClick, which tells them apart by view id. Each clickable view is also kept in a
 * private field so unbind can detach its listener; unbind nulls every bound field and throws if
 * the bindings were already cleared.
 */
package com.prirara.gre.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.gre.R;

public class SetModifyPwsdActivity_ViewBinding implements Unbinder {
  private SetModifyPwsdActivity target;

  /**
   * Held apart from target.codeTv because unbind nulls the activity's fields before it removes the
   * listeners.
   */
  private View codeTvView;

  private View sumbitBtView;

  @UiThread
  public SetModifyPwsdActivity_ViewBinding(SetModifyPwsdActivity target) {
    // Binds against the whole window's view hierarchy through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetModifyPwsdActivity_ViewBinding(final SetModifyPwsdActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", TextView.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'codeEdt'", EditText.class);
    View view;
    // Found once and then cast, so one view serves as both the codeTv field and the click source;
    // a missing view or one of the wrong type throws during binding.
    view = Utils.findRequiredView(source, R.id.code_tv, "field 'codeTv' and method 'onClick'");
    target.codeTv = Utils.castView(view, R.id.code_tv, "field 'codeTv'", TextView.class);
    codeTvView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on code_tv reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.pwsdEdt = Utils.findRequiredViewAsType(source, R.id.pwsd_edt, "field 'pwsdEdt'", EditText.class);
    target.pwsdEdt2 = Utils.findRequiredViewAsType(source, R.id.pwsd_edt2, "field 'pwsdEdt2'", EditText.class);
    // Same pattern as code_tv: the submit button is both a field and a click source routed to the
    // shared onClick.
    view = Utils.findRequiredView(source, R.id.sumbit_bt, "field 'sumbitBt' and method 'onClick'");
    target.sumbitBt = Utils.castView(view, R.id.sumbit_bt, "field 'sumbitBt'", Button.class);
    sumbitBtView = view;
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
    SetModifyPwsdActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.phoneEdt = null;
    target.codeEdt = null;
    target.codeTv = null;
    target.pwsdEdt = null;
    target.pwsdEdt2 = null;
    target.sumbitBt = null;

    // Listeners are removed through the private copies, since the activity's matching fields are
    // already null at this point.
    codeTvView.setOnClickListener(null);
    codeTvView = null;
    sumbitBtView.setOnClickListener(null);
    sumbitBtView = null;
  }
}
