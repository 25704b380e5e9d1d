/*
 * Looks up GuideActivity's pager and back-button container by id under a root view and assigns
 * them to its fields; the one-argument constructor uses the window's decor view as that root. No
 * click listeners are attached here, because GuideActivity sets its own back listener in initView.
 * unbind nulls both fields and throws if called twice.
 */
package com.prirara.gre.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.gre.R;
import com.cyterix.lib_base_java.widget.UnScrollViewPager;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", UnScrollViewPager.class);
    target.backRl = Utils.findRequiredViewAsType(source, R.id.rv_back, "field 'backRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.backRl = null;
  }
}
