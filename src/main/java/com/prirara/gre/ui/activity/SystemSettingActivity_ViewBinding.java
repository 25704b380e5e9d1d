/*
 * Connects SystemSettingActivity's six clickable views to its single onClick handler and removes
 * those links again in unbind. No view is stored in the activity's fields; each one is found under
 * the source view, kept in its own private field and given a DebouncingOnClickListener that
 * forwards the click to target.onClick. The activity then picks the action from the clicked view's
 * id. unbind can run once, since it clears target and throws on a repeat.
 */
package com.prirara.gre.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.gre.R;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  private SystemSettingActivity target;

  /**
   * One field per clicked view, kept only so unbind can detach each listener.
   */
  private View exitBtView;

  private View suggestionTvView;

  private View clearTvView;

  private View modifyPswdTvView;

  private View msgTvView;

  private View modifyEditTvView;

  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    // All six ids are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when exit_bt is absent, naming onClick as the member that needs it.
    view = Utils.findRequiredView(source, R.id.exit_bt, "method 'onClick'");
    exitBtView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each of the other five views repeats the same find, keep and listen sequence with its own
    // id.
    view = Utils.findRequiredView(source, R.id.suggestion_tv, "method 'onClick'");
    suggestionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_tv, "method 'onClick'");
    clearTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_pswd_tv, "method 'onClick'");
    modifyPswdTvView = view;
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
    view = Utils.findRequiredView(source, R.id.modify_edit_tv, "method 'onClick'");
    modifyEditTvView = view;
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
    SystemSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the listeners are removed means any later call sees null and throws.
    this.target = null;


    // There are no activity fields to clear here, since this binding keeps the views only in its
    // own fields.
    exitBtView.setOnClickListener(null);
    exitBtView = null;
    suggestionTvView.setOnClickListener(null);
    suggestionTvView = null;
    clearTvView.setOnClickListener(null);
    clearTvView = null;
    modifyPswdTvView.setOnClickListener(null);
    modifyPswdTvView = null;
    msgTvView.setOnClickListener(null);
    msgTvView = null;
    modifyEditTvView.setOnClickListener(null);
    modifyEditTvView = null;
  }
}
