/*
 * ButterKnife binding for Guide6Fragment. The constructor assigns mRecyclerView and nextTv from
 * the source view and gives next_tv and skip_bt debouncing listeners that call the fragment's
 * onClick. unbind nulls the target first, then the two fields, then removes both listeners, and it
 * throws on a second call.
 */
package com.prirara.gre.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.gre.R;

public class Guide6Fragment_ViewBinding implements Unbinder {
    private Guide6Fragment target;

    /**
     * Views with listeners, kept so that unbind can detach them.
     */
    private View nextTvBinding;
    private View skipBtBinding;

    @UiThread
    public Guide6Fragment_ViewBinding(final Guide6Fragment target, View source) {
        this.target = target;

        View view;
        // The RecyclerView is a field only; item clicks come through the adapter's listener, not
        // through this binder.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onClick'");
        target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", Button.class);
        nextTvBinding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // skip_bt has a listener but no fragment field.
        view = Utils.findRequiredView(source, R.id.skip_bt, "method 'onClick'");
        skipBtBinding = view;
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
        Guide6Fragment target = this.target;
        // Once cleared, the binding cannot be unbound again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.nextTv = null;

        nextTvBinding.setOnClickListener(null);
        nextTvBinding = null;
        skipBtBinding.setOnClickListener(null);
        skipBtBinding = null;
    }
}
