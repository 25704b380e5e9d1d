/*
 * Binds the two password EditText fields of ModefyPwsdActivity and sends clicks on sumbit_bt to
 * onClick. The button has no field of its own, so it is kept here so that unbind can remove its
 * listener.
 */
package com.prirara.gre.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.gre.R;

public class ModefyPwsdActivity_ViewBinding implements Unbinder {
  private ModefyPwsdActivity target;

  private View sumbitBtView;

  @UiThread
  public ModefyPwsdActivity_ViewBinding(ModefyPwsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModefyPwsdActivity_ViewBinding(final ModefyPwsdActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if an id is missing or the view is not an EditText, so layout errors show
    // up when binding.
    target.pwsdEdt = Utils.findRequiredViewAsType(source, R.id.pwsd_edt, "field 'pwsdEdt'", EditText.class);
    target.pwsdEdt2 = Utils.findRequiredViewAsType(source, R.id.pwsd_edt2, "field 'pwsdEdt2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sumbit_bt, "method 'onClick'");
    sumbitBtView = view;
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
    ModefyPwsdActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwsdEdt = null;
    target.pwsdEdt2 = null;

    sumbitBtView.setOnClickListener(null);
    sumbitBtView = null;
  }
}
