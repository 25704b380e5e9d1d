/*
 * Wires HomeFragment to its inflated layout. The constructor finds the five annotated views and
 * the two click targets in the source view, assigns the views to the fragment's fields, and routes
 * both clicks to HomeFragment.onClick. unbind reverses this once, clearing the fields and
 * detaching the listeners.
 */
package com.prirara.gre.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.gre.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The click targets are kept only so that unbind can detach their listeners.
   */
  private View ivDownView;

  private View ivSearchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout, or,
    // for typed lookups, if the view has another class.
    target.mUltraViewPager = Utils.findRequiredViewAsType(source, R.id.mUltraViewPager, "field 'mUltraViewPager'", UltraViewPager.class);
    target.statusView = Utils.findRequiredView(source, R.id.status_bar_v, "field 'statusView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_down, "method 'onClick'");
    ivDownView = view;
    // Both buttons share one onClick, which switches on the view id. The debouncing listener
    // filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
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
    HomeFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUltraViewPager = null;
    target.statusView = null;
    target.mRecyclerView = null;
    target.titleLl = null;
    target.header = null;

    // Removing the listeners means these views no longer hold a reference to the fragment through
    // the anonymous listeners.
    ivDownView.setOnClickListener(null);
    ivDownView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
