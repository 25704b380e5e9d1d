/*
 * Binds two required TextViews of LearnSetActivity by id and sends clicks on both to its one
 * onClick, which has to tell them apart by view id. The constructor fills the activity's fields
 * and also keeps its own references to the clicked views. unbind reverses all of this once,
 * removing the listeners so the views stop pointing back at the activity.
 */
package com.prirara.gre.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.gre.R;

public class LearnSetActivity_ViewBinding implements Unbinder {
  private LearnSetActivity target;

  private View mTextViewView;

  private View mTextView1View;

  @UiThread
  public LearnSetActivity_ViewBinding(LearnSetActivity target) {
    // This form searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnSetActivity_ViewBinding(final LearnSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string only labels
    // that error.
    view = Utils.findRequiredView(source, R.id.mTextView, "field 'mTextView' and method 'onClick'");
    target.mTextView = Utils.castView(view, R.id.mTextView, "field 'mTextView'", TextView.class);
    mTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTextView1, "field 'mTextView1' and method 'onClick'");
    target.mTextView1 = Utils.castView(view, R.id.mTextView1, "field 'mTextView1'", TextView.class);
    mTextView1View = view;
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
    LearnSetActivity target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mTextView1 = null;

    mTextViewView.setOnClickListener(null);
    mTextViewView = null;
    mTextView1View.setOnClickListener(null);
    mTextView1View = null;
  }
}
