/*
 * ButterKnife binding for Guide4Fragment. It finds bt1, bt2, next_tv and skip_bt in the source
 * view, assigns the first three to the fragment's fields, and routes clicks on all four through
 * DebouncingOnClickListener into the fragment's single onClick, which switches on the view id. The
 * four views are kept in this binder so that unbind can remove their listeners. unbind nulls the
 * target first, then the fragment fields, then the listeners, and it throws if called twice.
 */
package com.prirara.gre.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.gre.R;

public class Guide4Fragment_ViewBinding implements Unbinder {
    private Guide4Fragment target;

    /**
     * One reference per view that has a listener, including skip_bt, which has no fragment field.
     */
    private View bt1Binding;
    private View bt2Binding;
    private View nextTvBinding;
    private View skipBtBinding;

    @UiThread
    public Guide4Fragment_ViewBinding(final Guide4Fragment target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, so a missing id reports what
        // depended on it.
        view = Utils.findRequiredView(source, R.id.bt1, "field 'bt1' and method 'onClick'");
        target.bt1 = Utils.castView(view, R.id.bt1, "field 'bt1'", Button.class);
        bt1Binding = view;
        // The debouncing listener drops a click that comes in while an earlier one is still being
        // handled, so one quick double tap does not post two events.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt2, "field 'bt2' and method 'onClick'");
        target.bt2 = Utils.castView(view, R.id.bt2, "field 'bt2'", Button.class);
        bt2Binding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onClick'");
        target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", Button.class);
        nextTvBinding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only a listener is attached here; the fragment reaches skip_bt solely through its id in
        // onClick.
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
        Guide4Fragment target = this.target;
        // Guards against a second unbind, which would otherwise hit the nulled binding views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bt1 = null;
        target.bt2 = null;
        target.nextTv = null;

        // Detaching the listeners stops any late click from calling onClick on a fragment whose
        // fields are already null.
        bt1Binding.setOnClickListener(null);
        bt1Binding = null;
        bt2Binding.setOnClickListener(null);
        bt2Binding = null;
        nextTvBinding.setOnClickListener(null);
        nextTvBinding = null;
        skipBtBinding.setOnClickListener(null);
        skipBtBinding = null;
    }
}
