/*
 * Looks up each view of the mine screen in the given root, writes typed references into the
 * fragment's package-visible fields and wires fourteen clickable views to the fragment's single
 * onClick handler. The constructor must run after the layout is inflated, because every lookup is
 * required and fails when an id is absent from source. Each clickable view is also kept in a
 * private field so unbind can detach its listener later. unbind then clears both sets of
 * references and may be called only once per binding.
 */
package com.prirara.gre.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.gre.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets this to null, which also marks the binding
   * as spent.
   */
  private MineFragment target;

  /**
   * Clickable views are held only so unbind can remove their listeners; a view that is both a
   * field and a click target, like this one, is referenced here and in the fragment.
   */
  private View headIvView;

  private View nickTvView;

  private View loginTvView;

  private View rightIvView;

  private View customTvView;

  private View aboutTvView;

  private View offLineTvView;

  private View activityTvView;

  private View learnSetTvView;

  private View ripeWordsTvView;

  private View newWordsTvView;

  private View msgTvView;

  private View countTvView;

  private View minesView;

  /**
   * Runs on the UI thread, as view lookups and listener setup require. findRequiredView throws
   * IllegalStateException naming the quoted field or method when the id is missing, and castView
   * throws when the view is not of the requested class, so a layout change fails at bind time
   * rather than as a later null.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.statusView = Utils.findRequiredView(source, R.id.status_bar_v, "field 'statusView'");
    view = Utils.findRequiredView(source, R.id.head_iv, "field 'headIv' and method 'onClick'");
    target.headIv = Utils.castView(view, R.id.head_iv, "field 'headIv'", ImageView.class);
    headIvView = view;
    // DebouncingOnClickListener ignores a click that arrives before its posted re-enable step has
    // run on the main thread, across all such listeners, so a quick double tap calls onClick once.
    // Every listener here forwards to the same target.onClick, which has to tell the views apart
    // by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_tv, "field 'nickTv' and method 'onClick'");
    target.nickTv = Utils.castView(view, R.id.nick_tv, "field 'nickTv'", TextView.class);
    nickTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onClick'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.wordsNumTv = Utils.findRequiredViewAsType(source, R.id.words_num_tv, "field 'wordsNumTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'dayTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    // The view under id nick_edt is cast to ImageView, so the layout must declare it with that
    // type or binding throws.
    target.nickIv = Utils.findRequiredViewAsType(source, R.id.nick_edt, "field 'nickIv'", ImageView.class);
    // Views from here on are bound only for clicks; the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.right_iv, "method 'onClick'");
    rightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_tv, "method 'onClick'");
    customTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_tv, "method 'onClick'");
    aboutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.off_line_tv, "method 'onClick'");
    offLineTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_tv, "method 'onClick'");
    activityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.learn_set_tv, "method 'onClick'");
    learnSetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ripe_words_tv, "method 'onClick'");
    ripeWordsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_words_tv, "method 'onClick'");
    newWordsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_tv, "method 'onClick'");
    msgTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.count_tv, "method 'onClick'");
    countTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mines, "method 'onClick'");
    minesView = view;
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
    // Copies target to a local and nulls the field before any other work, so a second unbind call
    // hits the check below and throws instead of touching views twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the fragment outlive its view without holding the
    // old hierarchy.
    target.statusView = null;
    target.headIv = null;
    target.nickTv = null;
    target.loginTv = null;
    target.wordsNumTv = null;
    target.dayTv = null;
    target.timeTv = null;
    target.mNestedScrollView = null;
    target.nickIv = null;

    // Removing each listener breaks the link from the view back to the fragment through
    // target.onClick; the held view reference is then dropped too.
    headIvView.setOnClickListener(null);
    headIvView = null;
    nickTvView.setOnClickListener(null);
    nickTvView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    rightIvView.setOnClickListener(null);
    rightIvView = null;
    customTvView.setOnClickListener(null);
    customTvView = null;
    aboutTvView.setOnClickListener(null);
    aboutTvView = null;
    offLineTvView.setOnClickListener(null);
    offLineTvView = null;
    activityTvView.setOnClickListener(null);
    activityTvView = null;
    learnSetTvView.setOnClickListener(null);
    learnSetTvView = null;
    ripeWordsTvView.setOnClickListener(null);
    ripeWordsTvView = null;
    newWordsTvView.setOnClickListener(null);
    newWordsTvView = null;
    msgTvView.setOnClickListener(null);
    msgTvView = null;
    countTvView.setOnClickListener(null);
    countTvView = null;
    minesView.setOnClickListener(null);
    minesView = null;
  }
}
