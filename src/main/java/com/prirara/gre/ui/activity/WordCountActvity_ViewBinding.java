/*
 * Connects WordCountActvity's mWebView field to the view with id mWebView, found under the
 * activity's decor view or under a given root. unbind clears that field again.
 */
package com.prirara.gre.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.gre.R;

public class WordCountActvity_ViewBinding implements Unbinder {
  private WordCountActvity target;

  @UiThread
  public WordCountActvity_ViewBinding(WordCountActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordCountActvity_ViewBinding(WordCountActvity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordCountActvity target = this.target;
    // unbind can run only once. A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
