/*
 * Binds Guide2Fragment's bt1, bt2 and next_tv into its fields. Clicks on those three and on
 * skip_bt reach onClick through debouncing listeners. unbind reverses both steps. Each clicked
 * view is also kept in this class, so unbind can remove its listener even for skip_bt, which has
 * no fragment field.
 */
package com.prirara.gre.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.gre.R;

public class Guide2Fragment_ViewBinding implements Unbinder {
  private Guide2Fragment target;

  private View bt1Binding;

  private View bt2Binding;

  private View nextTvBinding;

  private View skipBtBinding;

  @UiThread
  public Guide2Fragment_ViewBinding(final Guide2Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt1, "field 'bt1' and method 'onClick'");
    target.bt1 = Utils.castView(view, R.id.bt1, "field 'bt1'", Button.class);
    bt1Binding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt2, "field 'bt2' and method 'onClick'");
    target.bt2 = Utils.castView(view, R.id.bt2, "field 'bt2'", Button.class);
    bt2Binding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onClick'");
    target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", Button.class);
    nextTvBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // skip_bt is bound only for clicks, so the fragment can tell it apart solely by view id in
    // onClick.
    view = Utils.findRequiredView(source, R.id.skip_bt, "method 'onClick'");
    skipBtBinding = view;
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
    Guide2Fragment target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt1 = null;
    target.bt2 = null;
    target.nextTv = null;

    // Removing the listeners drops their captured reference to target, so these views no longer
    // keep the fragment reachable.
    bt1Binding.setOnClickListener(null);
    bt1Binding = null;
    bt2Binding.setOnClickListener(null);
    bt2Binding = null;
    nextTvBinding.setOnClickListener(null);
    nextTvBinding = null;
    skipBtBinding.setOnClickListener(null);
    skipBtBinding = null;
  }
}
