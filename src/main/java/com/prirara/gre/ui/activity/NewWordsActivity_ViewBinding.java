/*
 * Wires NewWordsActivity's RecyclerView and two TextViews to views in its layout. It also routes
 * taps on start_study_tv to the activity's onClick. unbind undoes both and may run only once.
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

public class NewWordsActivity_ViewBinding implements Unbinder {
  private NewWordsActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field has been cleared.
   */
  private View startStudyView;

  @UiThread
  public NewWordsActivity_ViewBinding(NewWordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWordsActivity_ViewBinding(final NewWordsActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The view is looked up once and serves both as the startStudyTv field and as the click
    // source. castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.start_study_tv, "field 'startStudyTv' and method 'onClick'");
    target.startStudyTv = Utils.castView(view, R.id.start_study_tv, "field 'startStudyTv'", TextView.class);
    startStudyView = view;
    // The debouncing listener filters out rapid repeat clicks before doClick forwards the tap to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.selectTv = Utils.findRequiredViewAsType(source, R.id.select_tv, "field 'selectTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWordsActivity target = this.target;
    // A repeated unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.startStudyTv = null;
    target.selectTv = null;

    // Removing the listener drops the anonymous class's hold on target. startStudyView is then
    // released.
    startStudyView.setOnClickListener(null);
    startStudyView = null;
  }
}
