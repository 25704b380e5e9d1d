/*
 * Wires RegisterActivity's views. It assigns six view fields and gives six views click listeners
 * that all call the activity's single onClick, which tells them apart by view id. It keeps its own
 * reference to each clickable view so unbind can detach the listeners. Unbind nulls the activity
 * fields and those references, and it may run only once.
 */
package com.prirara.gre.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.gre.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * These references are needed because right_tv and code_bt have no field in the activity, so
   * unbind could not reach them otherwise.
   */
  private View agreementTvView;
  private View agreementTv2View;
  private View wxLoginView;
  private View areaChooseView;
  private View rightTvView;
  private View codeBtView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The whole window's decor view is the root, so any view in the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if phone_edt is missing or is not an EditText.
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    // The view is looked up once and then used for both the field cast and the listener. The
    // description names the field and the method so that an error message points at both.
    view = Utils.findRequiredView(source, R.id.agreement_tv, "field 'agreementTv' and method 'onClick'");
    target.agreementTv = Utils.castView(view, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
    agreementTvView = view;
    // The debouncing listener ignores a click that comes before an earlier accepted click has been
    // re-enabled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_tv2, "field 'agreementTv2' and method 'onClick'");
    target.agreementTv2 = Utils.castView(view, R.id.agreement_tv2, "field 'agreementTv2'", TextView.class);
    agreementTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "field 'wx_login' and method 'onClick'");
    target.wx_login = Utils.castView(view, R.id.wx_login, "field 'wx_login'", ImageView.class);
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.areachooseTv, "field 'areaTv' and method 'onClick'");
    target.areaTv = Utils.castView(view, R.id.areachooseTv, "field 'areaTv'", TextView.class);
    areaChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lineView gets only a field and no listener; the activity uses it as the popup anchor.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    // right_tv and code_bt are looked up only to attach listeners, which is why their descriptions
    // mention just the method.
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_bt, "method 'onClick'");
    codeBtView = view;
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
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdt = null;
    target.agreementTv = null;
    target.agreementTv2 = null;
    target.wx_login = null;
    target.areaTv = null;
    target.lineView = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // listeners that refer to the activity.
    agreementTvView.setOnClickListener(null);
    agreementTvView = null;
    agreementTv2View.setOnClickListener(null);
    agreementTv2View = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    areaChooseView.setOnClickListener(null);
    areaChooseView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    codeBtView.setOnClickListener(null);
    codeBtView = null;
  }
}
