/*
 * Binds SuggestionActvity's right_tv, content_tv and contract_tv views and routes right_tv clicks
 * to target.onClick through a debouncing listener. right_tv is found once and used both as the
 * rightTv field and as the click source; a private copy lets unbind detach the listener after the
 * field is nulled. unbind can run once; a second call throws.
 */
package com.prirara.gre.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.gre.R;

public class SuggestionActvity_ViewBinding implements Unbinder {
  private SuggestionActvity target;

  private View rightTvView;

  @UiThread
  public SuggestionActvity_ViewBinding(SuggestionActvity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionActvity_ViewBinding(final SuggestionActvity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    // castView throws if right_tv is not a TextView, so changing that view's type in the layout
    // fails at binding.
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two input fields are bound after the click view and have no listeners, so unbind only
    // nulls them.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", EditText.class);
    target.contractTv = Utils.findRequiredViewAsType(source, R.id.contract_tv, "field 'contractTv'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionActvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightTv = null;
    target.contentTv = null;
    target.contractTv = null;

    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
