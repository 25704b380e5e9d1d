/*
 * Binds the offline screen's recycler view and network-status text view onto the activity's
 * fields, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as the root to search. Unbind may run only once, because the first call drops the target
 * and a second call throws.
 */
package com.prirara.gre.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.gre.R;

public class OffLineActivity_ViewBinding implements Unbinder {
    private OffLineActivity target;

    @UiThread
    public OffLineActivity_ViewBinding(OffLineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OffLineActivity_ViewBinding(OffLineActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is absent from the root or the view is not
        // of the requested type, so the layout must contain both views.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.netStatusTv = Utils.findRequiredViewAsType(source, R.id.net_status_tv, "field 'netStatusTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OffLineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.netStatusTv = null;
    }
}
