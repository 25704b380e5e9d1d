/*
 * Login screen that holds two login fragments, phone code and account password, in a ViewPager
 * tied to a SlidingTabLayout. The tab titles come from mTitles, in the same order as fragmentList.
 * Tapping the right_tv view opens registration. Leaving through the listener passed to initToolbar
 * or through back starts MainActivity and posts a SHOW_MODLE event.
 */
package com.prirara.gre.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.prirara.gre.R;
import com.prirara.gre.adapter.PagerAdapterHome;
import com.prirara.gre.base.activity.BaseCenterActivity;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.ui.fragment.AccountLoginFragment;
import com.prirara.gre.ui.fragment.PhoneLoginFragment;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.net.RxBus;

import java.util.ArrayList;

public class LoginActivity extends BaseCenterActivity {

    private final String[] mTitles = {
            "手机验证码登录", "账号密码登录"
    };

    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.titleTb)
    Toolbar titleTb;

    /**
     * Calls Apphelper.removeAll before starting this screen and builds the Intent with the
     * application context. ModefyPwsdActivity comes here after a password change.
     */
    public static void startThis(Context context){
        Apphelper.removeAll();
        context.startActivity(new Intent(context.getApplicationContext(),LoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstance) {

        initToolbar(titleTb, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Event SHOW_MODLE with tag 0 makes MainActivity select its first tab. Back press
                // posts the same event, so both exits leave MainActivity on tab 0.
                MsgEvent msgEvent=new MsgEvent(MsgEvent.SHOW_MODLE);
                msgEvent.put("tag",0);
                RxBus.getInstance().post(msgEvent);
                MainActivity.startThis(LoginActivity.this);
                finish();
            }
        });

        // Clearing first keeps exactly two entries if initView runs again on this instance, so
        // each page index still matches its title in mTitles.
        fragmentList.clear();
        fragmentList.add(PhoneLoginFragment.newInstance());
        fragmentList.add(AccountLoginFragment.newInstance());

        mViewPager.setAdapter(new PagerAdapterHome(getSupportFragmentManager(), fragmentList));
        // With a limit of 2, neither of the two login pages is destroyed when it goes off screen.
        mViewPager.setOffscreenPageLimit(2);

        // One title is needed per page; mTitles and fragmentList both have two entries, in
        // matching order.
        mSlidingTabLayout.setViewPager(mViewPager, mTitles);

    }

    @OnClick({R.id.right_tv})
    protected void onClick(View view) {
        if (view.getId() == R.id.right_tv) {
            RegisterActivity.startThis(this);
        }
    }

    @Override
    public void onBackPressed() {
        // The event is posted before MainActivity starts, and super.onBackPressed then finishes
        // this screen.
        MsgEvent msgEvent=new MsgEvent(MsgEvent.SHOW_MODLE);
        msgEvent.put("tag",0);
        RxBus.getInstance().post(msgEvent);
        MainActivity.startThis(this);
        super.onBackPressed();
    }
}
