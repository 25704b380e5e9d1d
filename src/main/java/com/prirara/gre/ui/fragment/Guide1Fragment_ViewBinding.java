/*
 * Wires next_tv's clicks into Guide1Fragment.onClick through a debouncing listener. The view is
 * kept so unbind can remove that listener. The fragment has no bound fields, so unbind only drops
 * the listener and the stored view. A second unbind throws IllegalStateException, and the
 * constructor throws if next_tv is missing from the layout.
 */
package com.prirara.gre.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.gre.R;

public class Guide1Fragment_ViewBinding implements Unbinder {
  private Guide1Fragment target;

  private View nextTvBinding;

  @UiThread
  public Guide1Fragment_ViewBinding(final Guide1Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.next_tv, "method 'onClick'");
    nextTvBinding = view;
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
    Guide1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    nextTvBinding.setOnClickListener(null);
    nextTvBinding = null;
  }
}
