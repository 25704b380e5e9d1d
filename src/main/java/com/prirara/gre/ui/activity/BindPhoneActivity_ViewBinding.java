/*
 * Binds a BindPhoneActivity's views to its fields and sends clicks on the area chooser and the
 * code button to the activity's onClick, then undoes all of it in unbind. The constructor looks
 * each id up under a source view. It keeps the two clickable views so their listeners can be
 * removed later. unbind may run once; a second call throws IllegalStateException.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View areaChooseView;

  private View codeBtView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The window's decor view is used as the search root, so any id in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.areachooseTv, "field 'areaTv' and method 'onClick'");
    target.areaTv = Utils.castView(view, R.id.areachooseTv, "field 'areaTv'", TextView.class);
    // Kept only so unbind can detach this view's listener after the target fields are cleared.
    areaChooseView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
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
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything is what makes the check above reject a second unbind
    // call.
    this.target = null;

    target.phoneEdt = null;
    target.areaTv = null;
    target.lineView = null;

    areaChooseView.setOnClickListener(null);
    areaChooseView = null;
    codeBtView.setOnClickListener(null);
    codeBtView = null;
  }
}
