/*
 * Fills eleven view fields of WordsDetailsActivity by id, looking under its decor view or a given
 * root. It sends clicks on the new_words_tv, ripe_words_tv and right_iv views to the activity's
 * onClick. Each required lookup throws if its id is missing, and the error quotes that lookup's
 * description string. unbind sets every field to null, removes the three listeners and can run
 * only once.
 */
package com.prirara.gre.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.gre.R;

public class WordsDetailsActivity_ViewBinding implements Unbinder {
  private WordsDetailsActivity target;

  private View newWordsTvView;

  private View ripeWordsTvView;

  private View rightIvView;

  @UiThread
  public WordsDetailsActivity_ViewBinding(WordsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordsDetailsActivity_ViewBinding(final WordsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.mTextView2, "field 'mTextView2'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.mTextView, "field 'mTextView'", TextView.class);
    // One lookup supplies both the newWordsTv field and the view that receives the click listener.
    view = Utils.findRequiredView(source, R.id.new_words_tv, "field 'newWordsTv' and method 'onClick'");
    target.newWordsTv = Utils.castView(view, R.id.new_words_tv, "field 'newWordsTv'", TextView.class);
    newWordsTvView = view;
    // All three listeners call the same onClick and pass in the clicked view, so that view's id
    // shows which one was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ripe_words_tv, "field 'ripeWordsTv' and method 'onClick'");
    target.ripeWordsTv = Utils.castView(view, R.id.ripe_words_tv, "field 'ripeWordsTv'", TextView.class);
    ripeWordsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mView = Utils.findRequiredView(source, R.id.mView, "field 'mView'");
    target.shadowV = Utils.findRequiredView(source, R.id.shadow_v, "field 'shadowV'");
    // The msgLl field is filled from the view with id msg_toast, so the field name and the id name
    // differ.
    target.msgLl = Utils.findRequiredViewAsType(source, R.id.msg_toast, "field 'msgLl'", LinearLayout.class);
    target.toastMessage = Utils.findRequiredViewAsType(source, R.id.toast_message, "field 'toastMessage'", TextView.class);
    // right_iv gets only a click listener and has no field on the activity. Its view is kept here
    // so that unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.right_iv, "method 'onClick'");
    rightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WordsDetailsActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mTextView2 = null;
    target.mTextView = null;
    target.newWordsTv = null;
    target.unitTv = null;
    target.ripeWordsTv = null;
    target.mView = null;
    target.shadowV = null;
    target.msgLl = null;
    target.toastMessage = null;

    // Listeners are removed through the views kept in this object. By this point the activity's
    // fields are already null, and right_iv never had a field.
    newWordsTvView.setOnClickListener(null);
    newWordsTvView = null;
    ripeWordsTvView.setOnClickListener(null);
    ripeWordsTvView = null;
    rightIvView.setOnClickListener(null);
    rightIvView = null;
  }
}
