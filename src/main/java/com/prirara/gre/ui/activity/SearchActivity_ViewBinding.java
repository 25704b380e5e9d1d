/*
 * Binds SearchActivity's view fields and its cancel click to views found under a source view, and
 * undoes that in unbind. The constructor writes the search box, two RecyclerViews and the history
 * LinearLayout straight into the activity's fields, then routes cancel_tv clicks through a
 * DebouncingOnClickListener to target.onClick. unbind can run only once after construction: it
 * nulls the fields and detaches the listener, and a second call throws.
 */
package com.prirara.gre.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.gre.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind can remove the listener installed on the cancel view.
   */
  private View cancelTvView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'searchEdt'", EditText.class);
    target.contentRcy = Utils.findRequiredViewAsType(source, R.id.contentRcy, "field 'contentRcy'", RecyclerView.class);
    target.historyRcy = Utils.findRequiredViewAsType(source, R.id.historyRcy, "field 'historyRcy'", RecyclerView.class);
    target.historyLl = Utils.findRequiredViewAsType(source, R.id.history_ll, "field 'historyLl'", LinearLayout.class);
    View view;
    // findRequiredView throws if cancel_tv is absent, naming onClick as the member that needs it.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
    cancelTvView = view;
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
    SearchActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdt = null;
    target.contentRcy = null;
    target.historyRcy = null;
    target.historyLl = null;

    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
