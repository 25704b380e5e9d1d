/*
 * Assigns LearnFinishActivity's five view fields from views found by id under a root view. It also
 * attaches debouncing click listeners that forward taps on continue_tv and finish_tv to the
 * activity's onClick. Every lookup is required, so a missing id or a wrong view type throws while
 * binding. unbind clears the fields and both listeners, and may run once per binding.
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

public class LearnFinishActivity_ViewBinding implements Unbinder {
  private LearnFinishActivity target;

  /**
   * Kept apart from target.continueTv, because unbind nulls the activity fields before it detaches
   * listeners.
   */
  private View viewContinueTv;

  private View viewFinishTv;

  @UiThread
  public LearnFinishActivity_ViewBinding(LearnFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnFinishActivity_ViewBinding(final LearnFinishActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.continue_tv, "field 'continueTv' and method 'onClick'");
    target.continueTv = Utils.castView(view, R.id.continue_tv, "field 'continueTv'", TextView.class);
    viewContinueTv = view;
    // Debounces repeated taps before forwarding to onClick, which switches on the view id to tell
    // the two buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_tv, "field 'finishTv' and method 'onClick'");
    target.finishTv = Utils.castView(view, R.id.finish_tv, "field 'finishTv'", TextView.class);
    viewFinishTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are fetched with findRequiredViewAsType, which looks up and
    // casts in one step.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.mTextView, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnFinishActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueTv = null;
    target.finishTv = null;
    target.mRecyclerView = null;
    target.titleTv = null;
    target.mTextView = null;

    viewContinueTv.setOnClickListener(null);
    viewContinueTv = null;
    viewFinishTv.setOnClickListener(null);
    viewFinishTv = null;
  }
}
