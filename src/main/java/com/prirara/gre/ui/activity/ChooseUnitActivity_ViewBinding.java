/*
 * Fills the activity's mRecyclerView from its layout when built, and empties that field again on
 * unbind, so the activity no longer holds the view.
 */
package com.prirara.gre.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.gre.R;

/**
 * Binds ChooseUnitActivity's mRecyclerView, and clears it again in unbind.
 */
public class ChooseUnitActivity_ViewBinding implements Unbinder {
    private ChooseUnitActivity target;

    @UiThread
    public ChooseUnitActivity_ViewBinding(ChooseUnitActivity target) {
        // Searches the whole window, so the activity's layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseUnitActivity_ViewBinding(ChooseUnitActivity target, View source) {
        this.target = target;

        // Throws, naming field 'mRecyclerView', when the id is absent or the view is no
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseUnitActivity target = this.target;
        // Nulling target on the first call makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
