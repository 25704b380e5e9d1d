/*
 * Connects AnswerFinishActivity to its layout: the constructor binds the status bar spacer, the
 * WebView and the skip button by id, failing if any is missing or of the wrong type, and sends
 * skip-button clicks to onClick through a listener that drops quick repeat taps. unbind nulls
 * those fields and the listener and throws if run twice.
 */
package com.prirara.gre.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.gre.R;

public class AnswerFinishActivity_ViewBinding implements Unbinder {
  private AnswerFinishActivity target;

  private View skipBtView;

  @UiThread
  public AnswerFinishActivity_ViewBinding(AnswerFinishActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerFinishActivity_ViewBinding(final AnswerFinishActivity target, View source) {
    this.target = target;

    View view;
    target.statusView = Utils.findRequiredView(source, R.id.status_bar_v, "field 'statusView'");
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.skip_bt, "field 'skipBt' and method 'onClick'");
    target.skipBt = Utils.castView(view, R.id.skip_bt, "field 'skipBt'", Button.class);
    skipBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.mWebView = null;
    target.skipBt = null;

    // Removing the listener drops its reference back to the activity.
    skipBtView.setOnClickListener(null);
    skipBtView = null;
  }
}
