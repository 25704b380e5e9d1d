/*
 * Finds the login screen's phone field, agreement labels, area label and divider in the inflated
 * root, assigns them to PhoneLoginFragment, and routes clicks on five views to its onClick.
 * Lookups are required, so a missing id or wrong view class throws while binding. unbind clears
 * the fragment's fields and the listeners, and throws if called a second time.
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

public class PhoneLoginFragment_ViewBinding implements Unbinder {
  private PhoneLoginFragment target;

  /**
   * Kept only so unbind can detach listeners; agreement_tv, agreement_tv2 and areachooseTv are
   * also fragment fields, while code_bt and wx_login are held only here.
   */
  private View agreementTvView;

  private View agreementTv2View;

  private View areaChooseTvView;

  private View codeBtView;

  private View wxLoginView;

  @UiThread
  public PhoneLoginFragment_ViewBinding(final PhoneLoginFragment target, View source) {
    this.target = target;

    View view;
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.agreement_tv, "field 'agreementTv' and method 'onClick'");
    target.agreementTv = Utils.castView(view, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
    agreementTvView = view;
    // Each debounced listener forwards to the fragment's onClick, whose switch on the view id
    // picks the action; an id missing from that switch falls to its empty default.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_tv2, "field 'agreementTv2' and method 'onClick'");
    target.agreementTv2 = Utils.castView(view, R.id.agreement_tv2, "field 'agreementTv2'", TextView.class);
    agreementTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id areachooseTv fills the field areaTv, which handleMsgEvent updates with the chosen
    // area code.
    view = Utils.findRequiredView(source, R.id.areachooseTv, "field 'areaTv' and method 'onClick'");
    target.areaTv = Utils.castView(view, R.id.areachooseTv, "field 'areaTv'", TextView.class);
    areaChooseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // lineView serves as the popup's anchor and shadow view and gets no listener.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    view = Utils.findRequiredView(source, R.id.code_bt, "method 'onClick'");
    codeBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'onClick'");
    wxLoginView = view;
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
    PhoneLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind throw at the check above.
    this.target = null;

    target.phoneEdt = null;
    target.agreementTv = null;
    target.agreementTv2 = null;
    target.areaTv = null;
    target.lineView = null;

    // Detaching listeners stops clicks from reaching the fragment after its fields are cleared,
    // where onClick would otherwise dereference null fields such as agreementTv.
    agreementTvView.setOnClickListener(null);
    agreementTvView = null;
    agreementTv2View.setOnClickListener(null);
    agreementTv2View = null;
    areaChooseTvView.setOnClickListener(null);
    areaChooseTvView = null;
    codeBtView.setOnClickListener(null);
    codeBtView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
  }
}
