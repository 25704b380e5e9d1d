package com.prirara.gre.base.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-width drop-down popup. The constructor inflates getLayout and then calls initBase, so
 * subclass fields set there must have no initializers. The shadow view is made visible while
 * the popup is up.
 */
public abstract class BasePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    protected Context context;
    private View shadowView;
    private int shadowVisibility;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        setContentView(LayoutInflater.from(context).inflate(getLayout(), null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(this);
        initBase();
    }

    public abstract void initBase();

    public abstract int getLayout();

    public void setShadowView(View shadowView) {
        this.shadowView = shadowView;
    }

    public void showPopupWindow(View anchor) {
        showAsDropDown(anchor);
        if (shadowView != null) {
            shadowVisibility = shadowView.getVisibility();
            shadowView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDismiss() {
        // back to the visibility it had before the popup showed
        if (shadowView != null) {
            shadowView.setVisibility(shadowVisibility);
        }
    }
}
