/*
 * Runs a six-page onboarding guide in a UnScrollViewPager and saves the collected answers. Pages
 * two to six all receive one SerializableMap wrapping parmsMap, and pSaveGuide sends that same
 * map. Message events drive navigation: GUIDE_NEXT jumps to a page and GUIDE_SUMBIT saves. After
 * the presenter confirms through vSaveGuide, the screen opens MainActivity and finishes itself.
 * Back, from the header button or the system key, steps to the previous page and leaves the screen
 * only from the first page.
 */
package com.prirara.gre.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.prirara.gre.R;
import com.prirara.gre.adapter.PagerAdapterHome;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.entity.SerializableMap;
import com.prirara.gre.mvp.contract.GuideContract;
import com.prirara.gre.mvp.presenter.GuidePresenterImpl;
import com.prirara.gre.ui.fragment.Guide1Fragment;
import com.prirara.gre.ui.fragment.Guide2Fragment;
import com.prirara.gre.ui.fragment.Guide3Fragment;
import com.prirara.gre.ui.fragment.Guide4Fragment;
import com.prirara.gre.ui.fragment.Guide5Fragment;
import com.prirara.gre.ui.fragment.Guide6Fragment;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.widget.UnScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GuideActivity extends BaseMVPActivity implements GuideContract.View {

    @BindView(R.id.mViewPager)
    UnScrollViewPager mViewPager;
    @BindView(R.id.rv_back)
    RelativeLayout backRl;

    /**
     * Page order in this list is the pager's index order, which GUIDE_NEXT's next value and the
     * back logic both depend on.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private Map<String,Object> parmsMap;
    private SerializableMap serializableMap;

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return createGuidePresenter();
    }

    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected boolean isTranslucentStatusBar() {
        return true;
    }

    protected GuidePresenterImpl createGuidePresenter() {
        return new GuidePresenterImpl(this);
    }

    @Override
    protected void handleMsgEvent(MsgEvent msg) {
        super.handleMsgEvent(msg);
        switch (msg.getEvent()) {
            // move to the requested guide page
            case MsgEvent.GUIDE_NEXT:
                // next is a 0-based index in fragmentList order; for example, next 2 shows
                // Guide3Fragment.
                int next = (int) msg.get("next");
                mViewPager.setCurrentItem(next);
                break;

            // guide finished, save the collected answers
            case MsgEvent.GUIDE_SUMBIT:
                ((GuidePresenterImpl) presenter).pSaveGuide(serializableMap.getMap());
                break;
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Subscribes this screen to the message events handled in handleMsgEvent.
        subscribeMsgEvents();

        // Built before the pages, so the same wrapper goes to all five pages that take it, and it
        // is the one read on GUIDE_SUMBIT.
        serializableMap = new SerializableMap();
        parmsMap = new HashMap<>();
        serializableMap.setMap(parmsMap);

        // Clearing first prevents duplicate pages if initView runs again on this instance.
        fragmentList.clear();
        fragmentList.add(Guide1Fragment.newInstance());
        fragmentList.add(Guide2Fragment.newInstance(serializableMap));
        fragmentList.add(Guide3Fragment.newInstance(serializableMap));
        fragmentList.add(Guide4Fragment.newInstance(serializableMap));
        fragmentList.add(Guide5Fragment.newInstance(serializableMap));
        fragmentList.add(Guide6Fragment.newInstance(serializableMap));
        mViewPager.setAdapter(new PagerAdapterHome(getSupportFragmentManager(), fragmentList));

        // Follows the same rule as onBackPressed. From index 2 a tap shows index 1. From index 0
        // it calls onBackPressed, which at index 0 falls through to the default back handling.
        backRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mViewPager.getCurrentItem();
                if (position > 0) {
                    mViewPager.setCurrentItem(--position);
                } else {
                    onBackPressed();
                }
            }
        });
    }

    @Override
    protected void onRetryClicked() {

    }

    @Override
    public void vSaveGuide() {
        // Finishes after opening the main screen, so back from there does not return to the guide.
        MainActivity.startThis(this);
        finish();
    }

    /**
     * Makes system back page backwards through the guide, and runs the default behaviour only on
     * the first page.
     */
    @Override
    public void onBackPressed() {
        int position = mViewPager.getCurrentItem();
        if (position > 0) {
            mViewPager.setCurrentItem(--position);
        } else {
            super.onBackPressed();
        }
    }
}
