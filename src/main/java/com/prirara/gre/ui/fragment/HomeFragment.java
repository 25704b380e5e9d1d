/*
 * Builds the home tab: a vertical list driven by HomeAdapter, a looping auto-scrolling banner
 * pager above it, and a horizontal thesaurus carousel that lives inside the list. loadData asks
 * the presenter for banners, options and the thesaurus list. Replies come back through
 * vBannerData, vOption and vThesaurusList, and each either refills a field list and rebuilds its
 * widget or hands data to the adapter. The carousel's RecyclerView is not part of this fragment's
 * layout: HomeAdapter passes it in through onInitViewPaher, and initBanner2 needs it before the
 * thesaurus list arrives. Picking a thesaurus first requests the READ_WRITE permissions, then
 * saves the choice in Apphelper and opens unit selection.
 */
package com.prirara.gre.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.gre.R;
import com.prirara.gre.adapter.BannerAdapter;
import com.prirara.gre.adapter.HomeAdapter;
import com.prirara.gre.adapter.ThesaurusAdapter2;
import com.prirara.gre.base.fragment.BaseMVPFragment;
import com.prirara.gre.behavior.MainHeaderBehavior;
import com.prirara.gre.callback.OnBannerItemClickListener;
import com.prirara.gre.entity.BannerBean;
import com.prirara.gre.entity.OptionBean;
import com.prirara.gre.entity.ThesaurusBean;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.helper.BannerScaleHelper;
import com.prirara.gre.mvp.contract.HomeContract;
import com.prirara.gre.mvp.presenter.HomePresenterImpl;
import com.prirara.gre.ui.activity.ChooseUnitActivity;
import com.prirara.gre.ui.activity.NewWordsActivity;
import com.prirara.gre.ui.activity.RipeWordsActivity;
import com.prirara.gre.ui.activity.SearchActivity;
import com.prirara.gre.ui.activity.WebActivity;
import com.prirara.gre.ui.activity.WordCountActvity;
import com.prirara.gre.utils.PermissonUtils;
import com.prirara.gre.widget.BannerRecyclerView;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.util.PathUtil;
import com.cyterix.lib_base_java.util.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tmall.ultraviewpager.UltraViewPager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMVPFragment implements HomeAdapter.OnHomeAdapterListener, ThesaurusAdapter2.OnThesaurusAdapter2Listener, HomeContract.View {
    @BindView(R.id.mUltraViewPager)
    UltraViewPager mUltraViewPager;
    @BindView(R.id.status_bar_v)
    View statusView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.header)
    FrameLayout header;
    /**
     * These field lists are reused across reloads. vBannerData and vThesaurusList clear and refill
     * them instead of replacing them, and the adapters built in initBanner and initBanner2 are
     * given these same lists.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    private List<ThesaurusBean> thesaurusBeanList = new ArrayList<>();
    /**
     * Kept so the down button can scroll the main list back to position 0.
     */
    private LinearLayoutManager layoutManager;
    private HomeAdapter adapter;
    /**
     * Null until HomeAdapter calls onInitViewPaher; initBanner2 dereferences it without a check.
     */
    private BannerRecyclerView bannerRcy;
    private BannerScaleHelper mBannerScaleHelper = null;
    /**
     * Read from the header's CoordinatorLayout params in initView. The cast there throws if the
     * header carries a behavior of another type.
     */
    private MainHeaderBehavior mainHeaderBehavior;
    /**
     * Created on the first thesaurus click and reused for later requests.
     */
    private RxPermissions rxPermissions;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Issues three separate presenter requests, each answered through its own v* callback.
     */
    @Override
    protected void loadData() {
        ((HomePresenterImpl) presenter).pBannerData();
        ((HomePresenterImpl) presenter).pOption();
        ((HomePresenterImpl) presenter).pThesaurusList();
    }

    @Override
    protected void handleMsgEvent(MsgEvent msg) {
        super.handleMsgEvent(msg);
        // Only LEARN_HISTORY is handled here, and it reloads just the thesaurus list. The banner
        // and the options are left as they are.
        if (msg.getEvent() == MsgEvent.LEARN_HISTORY) {
            ((HomePresenterImpl) presenter).pThesaurusList();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        StatusBarUtil.setHeight(mContext, statusView);
        subscribeMsgEvents();

        // Starts empty; the adapter receives content later, for example options through setOption
        // in vOption.
        adapter = new HomeAdapter(mContext, new ArrayList());
        adapter.setOnHomeAdapterListener(this);
        mRecyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        CoordinatorLayout.LayoutParams layoutParams
                = (CoordinatorLayout.LayoutParams) header.getLayoutParams();
        mainHeaderBehavior = (MainHeaderBehavior) layoutParams.getBehavior();
    }

    @OnClick({R.id.iv_down, R.id.iv_search})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_down:
                // Resets the list to its first item at offset 0, then asks the header behavior to
                // expand.
                layoutManager.scrollToPositionWithOffset(0, 0);
                mainHeaderBehavior.openHeader();
                break;
            case R.id.iv_search:
                SearchActivity.startThis(mContext);
                break;
        }
    }

    /**
     * 初始化幻灯片
     */
    private void initBanner() {
        // A new adapter and indicator are built on every banner reply, so a repeated reply sets
        // the pager up again from the refilled list.
        BannerAdapter bannerAdapter = new BannerAdapter(mContext);
        bannerAdapter.setData(bannerList);
        bannerAdapter.setOnBannerItemClickListener(new OnBannerItemClickListener<BannerBean>() {
            @Override
            public void onBannerItemClick(BannerBean bean, int position) {
                // The link goes through PathUtil.urlPath before WebActivity receives it, and the
                // bean's content is passed as a string.
                WebActivity.startThis(mContext, bean.getName(), PathUtil.urlPath(bean.getLink()), bean.getContent().toString());
            }
        });
        mUltraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        mUltraViewPager.setAdapter(bannerAdapter);
        mUltraViewPager.initIndicator();
        // The indicator radius is 3 dp converted to pixels with the current display metrics, so a
        // density-3.0 screen gets 9 px. The 10 given to setMargin gets no such conversion.
        mUltraViewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(Color.parseColor("#93ADC1"))
                .setNormalColor(Color.WHITE)
                .setFocusResId(R.drawable.indicator_banner_home)
                .setNormalResId(R.drawable.indicator_banner_home_noemal)
                .setMargin(0, 0, 0, 10)
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, mContext.getResources().getDisplayMetrics()));
        mUltraViewPager.getIndicator().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // build() comes after every indicator setting, including gravity, so that they apply to
        // the built indicator.
        mUltraViewPager.getIndicator().build();
        // Loops endlessly and advances the page every 2000 ms.
        mUltraViewPager.setInfiniteLoop(true);
        mUltraViewPager.setAutoScroll(2000);
    }

    /**
     * 初始化词库
     */
    private void initBanner2() {
        // This local adapter and layout manager shadow the fields of the same names; only
        // bannerRcy receives them.
        ThesaurusAdapter2 adapter = new ThesaurusAdapter2(mContext, thesaurusBeanList);
        adapter.setOnThesaurusAdapter2Listener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        // Turning nested scrolling off keeps this carousel from passing its scrolls up to the
        // parents that support nested scrolling.
        bannerRcy.setNestedScrollingEnabled(false);
        bannerRcy.setLayoutManager(layoutManager);
        bannerRcy.setAdapter(adapter);
        mBannerScaleHelper = new BannerScaleHelper();
        // The start item is read from Apphelper when the carousel is built. It is either the 1000
        // written by onResume or the position stored by a granted thesaurus click.
        mBannerScaleHelper.setFirstItemPos(Apphelper.getThesaurusPosition());
        mBannerScaleHelper.attachToRecyclerView(bannerRcy);
    }

    @Override
    public void onInitViewPaher(BannerRecyclerView bannerRcy) {
        // HomeAdapter calls this with the carousel it inflated; the view is stored for
        // initBanner2.
        this.bannerRcy = bannerRcy;
    }

    @Override
    public void onItemClick(View view) {
        // Clicks on the list's word buttons do nothing unless isValidAccount() returns true.
        if (isValidAccount()) {
            switch (view.getId()) {
                case R.id.ripe_words_tv:
                    RipeWordsActivity.startThis(mContext);
                    break;
                case R.id.new_words_tv:
                    NewWordsActivity.startThis(mContext);
                    break;
                case R.id.count_tv:
                    WordCountActvity.startThis(mContext);
                    break;
            }

        }
    }

    @Override
    public void vBannerData(List<BannerBean> bannerList) {
        // Copies the reply into the field list, then rebuilds the banner from it.
        this.bannerList.clear();
        this.bannerList.addAll(bannerList);
        initBanner();
    }

    @Override
    public void vOption(OptionBean optionBean) {
        // Options go only to the list adapter; nothing else is rebuilt.
        this.adapter.setOption(optionBean);
    }

    @Override
    public void vThesaurusList(List<ThesaurusBean> thesaurusBeans) {
        this.thesaurusBeanList.clear();
        this.thesaurusBeanList.addAll(thesaurusBeans);
        // initBanner2 runs on every reply, including LEARN_HISTORY reloads, and attaches a fresh
        // adapter and scale helper. bannerRcy must already have been set by then.
        initBanner2();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onThesaurusItemClick(final String thesaurusId, final int position) {
        if (rxPermissions == null)
            rxPermissions = new RxPermissions(this);
        rxPermissions.request(PermissonUtils.READ_WRITE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                // The position and id are stored only when permission is granted. On denial
                // nothing is saved and no screen opens.
                if (granted) {
                    Apphelper.putThesaurusPosition(position);
                    Apphelper.putThesaurusId(thesaurusId);
                    ChooseUnitActivity.startThis(mContext, thesaurusId);
                }
            }
        });
    }

    @Override
    public void onDialogMiss() {

    }

    @Override
    protected HomePresenterImpl createPresenter() {
        return new HomePresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onRetry() {

    }

    @Override
    public void onResume() {
        // This is written before super.onResume(), so every resume resets the stored carousel
        // position to 1000 before a later list reload reads it in initBanner2.
        Apphelper.putThesaurusPosition(1000);
        super.onResume();
    }

}
