/*
 * Binds WordsDetailsActivity2's two TextViews and its RecyclerView, found under the activity's
 * decor view or a given root. It also routes clicks on the pronunciation view to the activity's
 * onClick. unbind clears the fields and the listener and can run only once.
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

public class WordsDetailsActivity2_ViewBinding implements Unbinder {
  private WordsDetailsActivity2 target;

  private View pronunciationTvView;

  @UiThread
  public WordsDetailsActivity2_ViewBinding(WordsDetailsActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordsDetailsActivity2_ViewBinding(final WordsDetailsActivity2 target, View source) {
    this.target = target;

    View view;
    target.wordsTv = Utils.findRequiredViewAsType(source, R.id.words_tv, "field 'wordsTv'", TextView.class);
    // A single required lookup serves both the field and the click handler. If the view is
    // missing, the error message uses this description, which names both.
    view = Utils.findRequiredView(source, R.id.pronunciation_tv, "field 'pronunciationTv' and method 'onClick'");
    target.pronunciationTv = Utils.castView(view, R.id.pronunciation_tv, "field 'pronunciationTv'", TextView.class);
    pronunciationTvView = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordsDetailsActivity2 target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordsTv = null;
    target.pronunciationTv = null;
    target.mRecyclerView = null;

    // The view is kept in its own field, so its listener can still be removed after the activity's
    // fields have been set to null.
    pronunciationTvView.setOnClickListener(null);
    pronunciationTvView = null;
  }
}
