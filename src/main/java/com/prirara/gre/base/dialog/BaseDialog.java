/*
 * Base for the app's dialogs. onAttach keeps the context, onCreate sets a no-title style and
 * passes any arguments to parseArguments, and onCreateView inflates getLayoutRes and hands the
 * view to initViews. onStart then applies window settings taken from the overridable getters: dim,
 * width ratio, outside-touch cancel and back key. The showing flag stops showThis from adding the
 * fragment twice while a show is still pending; onDismiss and onDetach clear it.
 */
package com.prirara.gre.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs. showThis commits asynchronously, so a subclass may set its fields
 * right after super.showThis and still have them in initViews.
 */
public abstract class BaseDialog extends DialogFragment {
    /**
     * Null until onAttach runs; subclasses may use it in initViews and later.
     */
    protected Context mContext;
    private DismissListanner dismissListanner;
    /**
     * Set by showThis before show() is committed and cleared in onDismiss and onDetach. isAdded
     * stays false until the transaction runs, so without this flag two quick calls would both pass
     * the check.
     */
    private boolean showing;

    public interface DismissListanner {
        void onDialogMiss();
    }

    public void setDismissListanner(DismissListanner dismissListanner) {
        this.dismissListanner = dismissListanner;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 lets the fragment pick the default theme for the no-title style.
        setStyle(STYLE_NO_TITLE, 0);
        // parseArguments is only called with a real bundle; with no arguments it is not called at
        // all.
        if (getArguments() != null) {
            parseArguments(getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the dialog
        // itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        initViews(view);
        return view;
    }

    protected abstract void initViews(View view);

    protected abstract int getLayoutRes();

    protected abstract void parseArguments(Bundle bundle);

    /**
     * Width as a share of the screen width; null keeps the content's width.
     */
    protected Float getWidthRatio() {
        return null;
    }

    protected float getDimAmount() {
        return 0.5f;
    }

    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    protected boolean isBackKeyEnabled() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        // Only the back key can be swallowed, and only when isBackKeyEnabled is false; every other
        // key returns false and gets the default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                // true swallows the back key
                return keyCode == KeyEvent.KEYCODE_BACK && !isBackKeyEnabled();
            }
        });
        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        Float ratio = getWidthRatio();
        // Worked example: a 1080 px wide screen with ratio 0.8 gives 864 px. The int cast drops
        // any fraction.
        params.width = ratio == null ? WindowManager.LayoutParams.WRAP_CONTENT
                : (int) (getResources().getDisplayMetrics().widthPixels * ratio);
        // The height always wraps the content, whatever the width ratio.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Shows the dialog unless it is already showing or waiting to be shown.
     */
    public void showThis(FragmentManager manager, String tag) {
        // isAdded covers a dialog that is already on screen, and showing covers one whose commit
        // has not run yet.
        if (showing || isAdded()) {
            return;
        }
        showing = true;
        show(manager, tag);
    }

    /**
     * Dismissing after the host's state is saved can throw IllegalStateException. It is caught and
     * printed, so this call returns normally.
     */
    public void dismissThis(boolean allowingStateLoss) {
        try {
            if (allowingStateLoss) {
                dismissAllowingStateLoss();
            } else {
                dismiss();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reset here so the same instance can be shown again through showThis.
        showing = false;
        // also called after onDestroyView, which has already cleared the dialog; only a real
        // dismiss tells the listener
        if (dismissListanner != null && getDialog() != null) {
            dismissListanner.onDialogMiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Also reset on detach, in case the fragment goes away without onDismiss.
        showing = false;
    }
}
