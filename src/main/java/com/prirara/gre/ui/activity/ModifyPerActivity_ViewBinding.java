/*
 * Connects ModifyPerActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up six display views, plus two rows that are both fields and click targets. It
 * then attaches a listener to seven views, and each listener forwards to target.onClick, which
 * tells them apart by view id. unbind reverses every step and may run only once.
 */
package com.prirara.gre.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.gre.R;

public class ModifyPerActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can null the activity's fields; unbind sets it to null, which marks the
   * binding as cleared.
   */
  private ModifyPerActivity target;

  /**
   * This and the other View fields are kept only so unbind can remove their listeners.
   */
  private View phoneLlView;

  private View pwsdLlView;

  private View nickLlView;

  private View sexLlView;

  private View headLlView;

  private View sumbitBtView;

  private View birthdayLlView;

  @UiThread
  public ModifyPerActivity_ViewBinding(ModifyPerActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPerActivity_ViewBinding(final ModifyPerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted text names the field in that error.
    target.nickTv = Utils.findRequiredViewAsType(source, R.id.nick_tv, "field 'nickTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ShapedImageView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
    // phone_ll and pwsd_ll are stored in fields, for the visibility toggle in initView, and are
    // also wired for clicks. Each is therefore found once and then cast.
    view = Utils.findRequiredView(source, R.id.phone_ll, "field 'phoneLl' and method 'onClick'");
    target.phoneLl = Utils.castView(view, R.id.phone_ll, "field 'phoneLl'", LinearLayout.class);
    phoneLlView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier debounced click is
    // still pending, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwsd_ll, "field 'pwsdLl' and method 'onClick'");
    target.pwsdLl = Utils.castView(view, R.id.pwsd_ll, "field 'pwsdLl'", LinearLayout.class);
    pwsdLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining five ids are click targets only, and no field receives them.
    view = Utils.findRequiredView(source, R.id.nick_ll, "method 'onClick'");
    nickLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_ll, "method 'onClick'");
    sexLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_ll, "method 'onClick'");
    headLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sumbit_bt, "method 'onClick'");
    sumbitBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_ll, "method 'onClick'");
    birthdayLlView = view;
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
    ModifyPerActivity target = this.target;
    // A second unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickTv = null;
    target.phoneTv = null;
    target.sexTv = null;
    target.headIv = null;
    target.emailTv = null;
    target.birthdayTv = null;
    target.phoneLl = null;
    target.pwsdLl = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    phoneLlView.setOnClickListener(null);
    phoneLlView = null;
    pwsdLlView.setOnClickListener(null);
    pwsdLlView = null;
    nickLlView.setOnClickListener(null);
    nickLlView = null;
    sexLlView.setOnClickListener(null);
    sexLlView = null;
    headLlView.setOnClickListener(null);
    headLlView = null;
    sumbitBtView.setOnClickListener(null);
    sumbitBtView = null;
    birthdayLlView.setOnClickListener(null);
    birthdayLlView = null;
  }
}
