/*
 * Binds RipeWordsActivity's recycler view and right title button, and routes clicks on the right
 * button and the submit view to the activity's onClick. It keeps its own references to the two
 * clickable views so unbind can detach their listeners. Unbind clears everything and throws if
 * called twice.
 */
package com.prirara.gre.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.gre.R;

public class RipeWordsActivity_ViewBinding implements Unbinder {
  private RipeWordsActivity target;

  private View rightTvView;
  private View submitTvView;

  @UiThread
  public RipeWordsActivity_ViewBinding(RipeWordsActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RipeWordsActivity_ViewBinding(final RipeWordsActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    // The debouncing listener drops a click that follows an accepted one before it has been
    // re-enabled, so one tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit view has no field in the activity and is looked up only to attach the listener.
    // Its id sumbit_tv matches the one in the activity's @OnClick.
    view = Utils.findRequiredView(source, R.id.sumbit_tv, "method 'onClick'");
    submitTvView = view;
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
    RipeWordsActivity target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rightTv = null;

    // Listeners are cleared before the references are dropped, so the views no longer point back
    // at the activity.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
