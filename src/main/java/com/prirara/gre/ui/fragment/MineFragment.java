/*
 * Builds the profile tab: login state, avatar, nickname and learning statistics, plus entries that
 * open other screens. User info and statistics are requested from the presenter only while
 * Apphelper reports a login, which is checked on load, on every resume, and on UPDATE_PER or
 * LOGIN_REGISTER events. Replies return through vGetUserInfo and vStatiscal. updataPer draws the
 * stored user from Apphelper immediately, without waiting for the presenter. The presenter reports
 * a missing login through onNoLogin, which shows the login dialog, and cancelling that dialog
 * posts an event on RxBus.
 */
package com.prirara.gre.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.gre.R;
import com.prirara.gre.base.fragment.BaseMVPFragment;
import com.prirara.gre.entity.StatisticalInfo;
import com.prirara.gre.entity.UserBean;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.mvp.contract.MineContract;
import com.prirara.gre.mvp.presenter.MinePresenterImpl;
import com.prirara.gre.ui.activity.LearnSetActivity;
import com.prirara.gre.ui.activity.LoginActivity;
import com.prirara.gre.ui.activity.ModifyPerActivity;
import com.prirara.gre.ui.activity.MyActivityActivity;
import com.prirara.gre.ui.activity.MyMsgActivity;
import com.prirara.gre.ui.activity.NewWordsActivity;
import com.prirara.gre.ui.activity.OffLineActivity;
import com.prirara.gre.ui.activity.RipeWordsActivity;
import com.prirara.gre.ui.activity.SystemSettingActivity;
import com.prirara.gre.ui.activity.WebActivity;
import com.prirara.gre.ui.activity.WordCountActvity;
import com.prirara.gre.utils.PermissonUtils;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.glide.LoadImageUtils;
import com.cyterix.lib_base_java.net.RxBus;
import com.cyterix.lib_base_java.util.PathUtil;
import com.cyterix.lib_base_java.util.StatusBarUtil;
import com.cyterix.lib_base_java.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class MineFragment extends BaseMVPFragment implements MineContract.View {
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.status_bar_v)
    View statusView;
    @BindView(R.id.words_num_tv)
    TextView wordsNumTv;
    @BindView(R.id.day_tv)
    TextView dayTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.head_iv)
    ImageView headIv;
    @BindView(R.id.nick_tv)
    TextView nickTv;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.nick_edt)
    ImageView nickIv;
    /**
     * Created lazily on the first offline-entry click and reused afterwards.
     */
    private RxPermissions rxPermissions;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected void loadData() {
        // Logged-out users get no requests; updataPer already ran in initView to show them the
        // login prompt.
        if (Apphelper.isLogin()) {
            ((MinePresenterImpl) presenter).pGetUserInfo();
            ((MinePresenterImpl) presenter).pStatistical();
            updataPer();
        }
    }

    @Override
    protected void handleMsgEvent(MsgEvent msg) {
        super.handleMsgEvent(msg);
        // Both events take the same path: refetch user info and statistics, then redraw from the
        // stored user.
        switch (msg.getEvent()) {
            case MsgEvent.UPDATE_PER:
                ((MinePresenterImpl) presenter).pGetUserInfo();
                ((MinePresenterImpl) presenter).pStatistical();
                updataPer();
                break;
            case MsgEvent.LOGIN_REGISTER:
                ((MinePresenterImpl) presenter).pGetUserInfo();
                ((MinePresenterImpl) presenter).pStatistical();
                updataPer();
                break;
        }

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // updataPer runs here whether or not the user is logged in, so logged-out users still see
        // the login prompt even though loadData skips them.
        subscribeMsgEvents();
        StatusBarUtil.setHeight(mContext, statusView);
        updataPer();
    }

    /**
     * Visibility follows Apphelper.isLogin(): the login prompt shows when logged out, and the
     * nickname with its edit icon shows when logged in. The avatar and nickname text are set only
     * when logged in and a stored user exists; otherwise they keep what they last showed.
     */
    private void updataPer() {
        UserBean userInfo = Apphelper.getUserInfo();
        loginTv.setVisibility(Apphelper.isLogin() ? View.GONE : View.VISIBLE);
        nickTv.setVisibility(Apphelper.isLogin() ? View.VISIBLE : View.GONE);
        nickIv.setVisibility(Apphelper.isLogin() ? View.VISIBLE : View.GONE);

        if (Apphelper.isLogin() && userInfo != null) {
            LoadImageUtils.loadImage(PathUtil.imgPath(userInfo.getPhoto()), headIv);
            nickTv.setText(userInfo.getNickname());
        }
        if (Apphelper.isLogin()) {
            loginTv.setVisibility(View.GONE);
        }
    }

    /**
     * A case below fires only if its view's id appears in this list.
     */
    @OnClick({R.id.right_iv, R.id.custom_tv, R.id.about_tv, R.id.off_line_tv, R.id.activity_tv, R.id.learn_set_tv,
            R.id.ripe_words_tv, R.id.new_words_tv, R.id.msg_tv, R.id.head_iv, R.id.nick_tv, R.id.login_tv,
            R.id.count_tv, R.id.mines})
    protected void onClick(View view) {
        // The avatar and the mines entry both open ModifyPerActivity. None of these cases checks
        // login.
        switch (view.getId()) {
            case R.id.login_tv:
                LoginActivity.startThis(mContext);
                break;
            case R.id.mines:
                ModifyPerActivity.startThis(mContext);
                break;
            case R.id.right_iv:
                SystemSettingActivity.startThis(mContext);
                break;
            case R.id.ripe_words_tv:
                RipeWordsActivity.startThis(mContext);
                break;
            case R.id.new_words_tv:
                NewWordsActivity.startThis(mContext);
                break;
            case R.id.count_tv:
                WordCountActvity.startThis(mContext);
                break;
            case R.id.custom_tv:
                // The support and about entries open fixed pages in WebActivity under fixed
                // titles.
                WebActivity.startThis(mContext, "客服服务", "http://203.0.113.10:8092/zjgre-api/kefu.html");
                break;
            case R.id.about_tv:
                WebActivity.startThis(mContext, "关于我们", "http://203.0.113.10:8092/zjgre-api/resources/aboutUs");
                break;
            case R.id.learn_set_tv:
                LearnSetActivity.startThis(mContext);
                break;
            case R.id.head_iv:
                ModifyPerActivity.startThis(mContext);
                break;
            case R.id.msg_tv:
                MyMsgActivity.startThis(mContext);
                break;
            case R.id.off_line_tv:
                // The offline entry is the only one behind a permission request. On denial it
                // shows a toast instead of opening the screen.
                if (rxPermissions == null)
                    rxPermissions = new RxPermissions(this);
                rxPermissions.request(PermissonUtils.READ_WRITE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            OffLineActivity.startThis(mContext);
                        } else {
                            ToastUtil.getInstance().showNormal(mContext, "权限获取失败");
                        }
                    }
                });
                break;
            case R.id.activity_tv:
                MyActivityActivity.startThis(mContext);
                break;
        }
    }

    @Override
    public void onDialogMiss() {

    }

    @Override
    protected MinePresenterImpl createPresenter() {
        return new MinePresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onRetry() {

    }

    @Override
    public void onNoLogin() {
        // The presenter calls this when a request finds no login; it opens the login dialog
        // provided by the base class.
        showLoglinDialog();
    }

    @Override
    public void onCancel() {
        // Posts SHOW_MODLE with tag 0 when the login dialog is cancelled.
        MsgEvent event = new MsgEvent(MsgEvent.SHOW_MODLE);
        event.put("tag", 0);
        RxBus.getInstance().post(event);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void vStatiscal(StatisticalInfo statisticalInfo) {
        // The day count is joined to its suffix before String.valueOf, so that call only wraps a
        // string that already exists.
        wordsNumTv.setText(String.valueOf(statisticalInfo.getToday_repeat_count()));
        dayTv.setText(String.valueOf(statisticalInfo.getLearn_days_count() + "天"));
        timeTv.setText(String.valueOf(getTime(statisticalInfo.getLearn_count())));
    }

    /**
     * Divides num by 3600 for the first part and divides the remainder by 60 for the second,
     * dropping anything below 60. For example, 3725 gives 1 and 125 / 60 = 2, so "1时2分", while 59
     * gives "0时0分", the same as the zero case.
     */
    private static String getTime(int num) {
        if (num == 0) {
            return "0时0分";
        }
        int time = num / 3600;
        String hour = String.valueOf(time) + "时";
        int time2 = num % 3600 / 60;
        String mine = String.valueOf(time2) + "分";
        return hour + mine;
    }

    @Override
    public void vGetUserInfo(UserBean bean) {
        // Sets the avatar and nickname and hides the login prompt, but leaves nickname visibility
        // to updataPer.
        LoadImageUtils.loadImage(PathUtil.imgPath(bean.getPhoto()), headIv);
        nickTv.setText(bean.getNickname());
        loginTv.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        // Refetches on each resume while logged in, before super.onResume(); a resume while logged
        // out changes nothing.
        if (Apphelper.isLogin()) {
            ((MinePresenterImpl) presenter).pGetUserInfo();
            ((MinePresenterImpl) presenter).pStatistical();
            updataPer();
        }
        super.onResume();
    }
}
