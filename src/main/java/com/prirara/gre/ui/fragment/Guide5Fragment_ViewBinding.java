/*
 * ButterKnife binding for Guide5Fragment. It assigns bt1, contentTv, nextTv and skipeBt from the
 * source view. content_tv, next_tv and skip_bt also get debouncing listeners that forward to the
 * fragment's onClick, while bt1 is bound as a field only, so tapping it calls nothing in the
 * fragment. unbind nulls the four fields, then removes the three listeners, and throws if the
 * bindings were already cleared.
 */
package com.prirara.gre.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.gre.R;

public class Guide5Fragment_ViewBinding implements Unbinder {
    private Guide5Fragment target;

    /**
     * Kept only so that unbind can remove the listeners; bt1 needs no entry because it has no
     * listener.
     */
    private View contentTvBinding;
    private View nextTvBinding;
    private View skipBtBinding;

    @UiThread
    public Guide5Fragment_ViewBinding(final Guide5Fragment target, View source) {
        this.target = target;

        View view;
        // Field only: bt1 is not among the ids in the fragment's @OnClick.
        target.bt1 = Utils.findRequiredViewAsType(source, R.id.bt1, "field 'bt1'", Button.class);
        // content_tv is both a field and a click target, because tapping it opens the date picker.
        view = Utils.findRequiredView(source, R.id.content_tv, "field 'contentTv' and method 'onClick'");
        target.contentTv = Utils.castView(view, R.id.content_tv, "field 'contentTv'", TextView.class);
        contentTvBinding = view;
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
        // Unlike the other guide bindings, skip_bt is also stored in a fragment field here,
        // because this fragment declares skipeBt.
        view = Utils.findRequiredView(source, R.id.skip_bt, "field 'skipeBt' and method 'onClick'");
        target.skipeBt = Utils.castView(view, R.id.skip_bt, "field 'skipeBt'", Button.class);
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
        Guide5Fragment target = this.target;
        // A repeated unbind throws instead of dereferencing the nulled views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // All four fields are nulled, including bt1, which had no listener to remove.
        target.bt1 = null;
        target.contentTv = null;
        target.nextTv = null;
        target.skipeBt = null;

        contentTvBinding.setOnClickListener(null);
        contentTvBinding = null;
        nextTvBinding.setOnClickListener(null);
        nextTvBinding = null;
        skipBtBinding.setOnClickListener(null);
        skipBtBinding = null;
    }
}
