/*
 * Shows the activity_custom layout with an empty initView, and startThis launches it from any
 * Context.
 */
package com.prirara.gre.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.prirara.gre.R;
import com.prirara.gre.base.activity.BaseCenterActivity;

public class CustomActivity extends BaseCenterActivity {

    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), CustomActivity.class);
        // Launches through the passed context, not the application context the Intent was built
        // with.
        context.startActivity(intent);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom;
    }
}
