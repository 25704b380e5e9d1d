/*
 * Home screen with three tabs, tb1 to tb3. Each tab selects one page of a pager that cannot be
 * swiped and holds the home, activity and mine fragments in that order. Every tab change goes
 * through setlectTab, reached from taps, from startup, and from GUIDE_SUMBIT or SHOW_MODLE events
 * that carry a tab index. The third tab opens only when isValidAccount passes, and an UPDATE_PER
 * event is then posted. Exiting takes two back presses within two seconds.
 */
package com.prirara.gre.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.gre.R;
import com.prirara.gre.adapter.PagerAdapterHome;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.mvp.contract.MainContract;
import com.prirara.gre.mvp.presenter.MainPresenterImpl;
import com.prirara.gre.ui.fragment.AvtivityFragment;
import com.prirara.gre.ui.fragment.HomeFragment;
import com.prirara.gre.ui.fragment.MineFragment;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.net.RxBus;
import com.cyterix.lib_base_java.util.ActivityManager;
import com.cyterix.lib_base_java.util.ToastUtil;
import com.cyterix.lib_base_java.widget.UnScrollViewPager;

import java.util.ArrayList;

public class MainActivity extends BaseMVPActivity implements MainContract.View {

    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    /**
     * Time in milliseconds of the last back press that showed the exit hint; it is 0 until the
     * first press.
     */
    private long mExitTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @BindView(R.id.mUnScrollViewPager)
    UnScrollViewPager mUnScrollViewPager;
    @BindView(R.id.tb1)
    TextView tb1;
    @BindView(R.id.tb2)
    TextView tb2;
    @BindView(R.id.tb3)
    TextView tb3;

    public static void startThis(Context context){
        context.startActivity(new Intent(context.getApplicationContext(),MainActivity.class));
    }

    @Override
    protected boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    protected MainPresenterImpl createPresenter() {
        return new MainPresenterImpl(this);
    }

    @Override
    protected void handleMsgEvent(MsgEvent msgEvent) {
        super.handleMsgEvent(msgEvent);
        switch (msgEvent.getEvent()){
            case MsgEvent.GUIDE_SUMBIT:
                // tag indexes tabViewArray directly, so it must be 0 to 2.
                int tag=(Integer) msgEvent.get("tag");
                setlectTab(tabViewArray[tag]);
                break;
            case MsgEvent.SHOW_MODLE:
                int tag1=(Integer) msgEvent.get("tag");
                setlectTab(tabViewArray[tag1]);
                break;
        }
    }

    /**
     * The order tb1, tb2, tb3 must match fragmentList, so that an array index is also a pager
     * page.
     */
    private View[] tabViewArray;

    @Override
    protected void initView(@Nullable Bundle savedInstance) {
        super.initView(savedInstance);
        subscribeMsgEvents();
        tabViewArray=new View[]{tb1,tb2,tb3};
        fragmentList.add(HomeFragment.newInstance());
        fragmentList.add(AvtivityFragment.newInstance());
        fragmentList.add(MineFragment.newInstance());
        mUnScrollViewPager.setAdapter(new PagerAdapterHome(getSupportFragmentManager(),fragmentList));
        // With three pages and a limit of 3, every fragment stays alive, so switching tabs does
        // not rebuild any of them.
        mUnScrollViewPager.setOffscreenPageLimit(3);
        setlectTab(tb1);
    }

    @OnClick({R.id.tb1,R.id.tb2,R.id.tb3})
    protected void onClick(View view) {
        switch (view.getId()){
            case R.id.tb1:
                setlectTab(view);
                break;
            case R.id.tb2:
                setlectTab(view);
                break;
            case R.id.tb3:
                // If isValidAccount fails, the current tab stays as it is and no event is posted.
                if (isValidAccount()){
                    setlectTab(view);
                    RxBus.getInstance().post(new MsgEvent(MsgEvent.UPDATE_PER));
                }
                break;
        }
    }

    @Override
    public void onDialogMiss() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    protected void onRetryClicked() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a held back key counts, so holding back cannot exit in one
        // go.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Example: presses at 10000 ms and 11500 ms exit, because the gap is 1500. Presses at
        // 10000 ms and 12500 ms only show the hint again and set mExitTime to 12500.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.getInstance().showNormal(this, "再按一次退出");
            mExitTime = System.currentTimeMillis();
        } else {
            // ActivityManager's exit runs first, then super.onBackPressed finishes this activity.
            ActivityManager.getInstance().exit();
            super.onBackPressed();
        }
    }

    private void setlectTab(View view) {
        // Returns at once until initView has built the array.
        if (tabViewArray==null) return;
        view.setSelected(true);
        // The given view is selected before the loop; the loop deselects every other tab and moves
        // the pager to the matching index without animation. A view not in the array stays
        // selected, and the page does not change.
        for (int i = 0; i < tabViewArray.length; i++) {
            if (tabViewArray[i] == view) {
                mUnScrollViewPager.setCurrentItem(i,false);
            } else {
                tabViewArray[i].setSelected(false);
            }
        }
    }


}
