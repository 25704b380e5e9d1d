/*
 * Binds MainActivity's pager and its three tab TextViews by id. Clicks on all three tabs go to one
 * onClick, which switches on the view id. Each tab view is also kept here, so unbind can remove
 * its listener after clearing the activity's fields.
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
import com.cyterix.lib_base_java.widget.UnScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tb1View;

  private View tb2View;

  private View tb3View;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an UnScrollViewPager.
    target.mUnScrollViewPager = Utils.findRequiredViewAsType(source, R.id.mUnScrollViewPager, "field 'mUnScrollViewPager'", UnScrollViewPager.class);
    // The same view serves both as the typed field and as the click target, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.tb1, "field 'tb1' and method 'onClick'");
    target.tb1 = Utils.castView(view, R.id.tb1, "field 'tb1'", TextView.class);
    tb1View = view;
    // The listener is debounced: another debounced click that arrives before the main thread
    // handles its next message is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb2, "field 'tb2' and method 'onClick'");
    target.tb2 = Utils.castView(view, R.id.tb2, "field 'tb2'", TextView.class);
    tb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb3, "field 'tb3' and method 'onClick'");
    target.tb3 = Utils.castView(view, R.id.tb3, "field 'tb3'", TextView.class);
    tb3View = view;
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
    MainActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnScrollViewPager = null;
    target.tb1 = null;
    target.tb2 = null;
    target.tb3 = null;

    tb1View.setOnClickListener(null);
    tb1View = null;
    tb2View.setOnClickListener(null);
    tb2View = null;
    tb3View.setOnClickListener(null);
    tb3View = null;
  }
}
