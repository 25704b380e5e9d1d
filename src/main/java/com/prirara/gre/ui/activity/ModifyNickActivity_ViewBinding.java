/*
 * Binds ModifyNickActivity's new_nick_edt field and sends debounced clicks on sure_modify_bt to
 * onClick. unbind undoes both, and it can run once.
 */
package com.prirara.gre.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.gre.R;

public class ModifyNickActivity_ViewBinding implements Unbinder {
  private ModifyNickActivity target;

  private View sureModifyBtView;

  @UiThread
  public ModifyNickActivity_ViewBinding(ModifyNickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNickActivity_ViewBinding(final ModifyNickActivity target, View source) {
    this.target = target;

    View view;
    // Throws when binding if new_nick_edt is missing or is not an EditText.
    target.newNickEdt = Utils.findRequiredViewAsType(source, R.id.new_nick_edt, "field 'newNickEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_modify_bt, "method 'onClick'");
    // Kept only so that unbind can remove the listener, because the activity has no field for the
    // button.
    sureModifyBtView = view;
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
    ModifyNickActivity target = this.target;
    // Bindings can be cleared only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newNickEdt = null;

    sureModifyBtView.setOnClickListener(null);
    sureModifyBtView = null;
  }
}
