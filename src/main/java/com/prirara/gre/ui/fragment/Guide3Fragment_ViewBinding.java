/*
 * ButterKnife view binding for Guide3Fragment. The constructor finds each required view in the
 * inflated source, assigns it to the fragment's fields, and gives next_tv and skip_bt debouncing
 * click listeners that both call the fragment's onClick. unbind reverses this: it clears the
 * fields and detaches the listeners, and it may run only once.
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

public class Guide3Fragment_ViewBinding implements Unbinder {
    private Guide3Fragment target;

    /**
     * The bound views are kept here so that unbind can detach their listeners after the fragment
     * fields are nulled.
     */
    private View nextTvBinding;
    private View skipBtBinding;

    @UiThread
    public Guide3Fragment_ViewBinding(final Guide3Fragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view is not of the given class, so a
        // layout change fails at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.bt1 = Utils.findRequiredViewAsType(source, R.id.bt1, "field 'bt1'", Button.class);
        view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onClick'");
        target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", Button.class);
        nextTvBinding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // skip_bt gets only a listener and no fragment field, because the fragment declares none
        // for it.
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
        Guide3Fragment target = this.target;
        // A second call finds target null and throws rather than failing later on the nulled
        // views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that the binding counts as released even if a later step
        // throws.
        this.target = null;

        target.mRecyclerView = null;
        target.bt1 = null;
        target.nextTv = null;

        nextTvBinding.setOnClickListener(null);
        nextTvBinding = null;
        skipBtBinding.setOnClickListener(null);
        skipBtBinding = null;
    }
}
