/*
 * Looks up AvtivityFragment's RecyclerView and status-bar view by id and assigns them to its
 * fields. unbind nulls both fields. Neither view gets a click handler, so no listener needs
 * removing. A second unbind throws IllegalStateException.
 */
package com.prirara.gre.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.gre.R;

public class AvtivityFragment_ViewBinding implements Unbinder {
  private AvtivityFragment target;

  @UiThread
  public AvtivityFragment_ViewBinding(AvtivityFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.statusView = Utils.findRequiredView(source, R.id.status_bar_v, "field 'statusView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AvtivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.statusView = null;
  }
}
