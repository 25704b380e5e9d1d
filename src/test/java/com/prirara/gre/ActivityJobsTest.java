/*
 * Checks the main tabs, the activities list, sign-up with its QR code, the details page, my
 * activities and the profile card against StandIn, using the app's own Api. Tests first set server
 * state through api() calls that block until the reply arrives. They then drive MainActivity or
 * its pages with click, which idles the looper before and after each tap. Results are read from
 * views, toasts and the server's list of joined activities, with until polling for replies and
 * images. Pages are taken by index from the activity's fragment manager, 0 to 2 in tab order, so
 * every page helper depends on that order.
 */
package com.prirara.gre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.net.RtManager;
import com.cyterix.lib_base_java.net.RxBus;
import com.prirara.gre.entity.StatisticalInfo;
import com.prirara.gre.mvp.contract.AvtivityContract;
import com.prirara.gre.mvp.presenter.AvtivityPresenterImpl;
import com.prirara.gre.ui.activity.ActivityDetailsActivity;
import com.prirara.gre.ui.activity.LoginActivity;
import com.prirara.gre.ui.activity.MainActivity;
import com.prirara.gre.ui.activity.MyActivityActivity;
import com.prirara.gre.ui.activity.WebActivity;
import com.prirara.gre.ui.dialog.AvtivityDialog;
import com.prirara.gre.ui.dialog.HintDialog;
import com.prirara.gre.ui.dialog.LoginHintDialog;
import com.prirara.gre.ui.fragment.MineFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import okhttp3.ResponseBody;

/** The tabs, the activities tab with its sign-up, details and QR code, my activities and the profile card (J02, J33–J38). */
public class ActivityJobsTest extends StandInTest {
    // J02
    @Test
    public void tabsSwitchPagesTheProfileTabNeedsLoginAndBackTwiceLeaves() throws Exception {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.mUnScrollViewPager);
        // tb2 moves the pager to page 1. tb3 without a session leaves it there and adds
        // LoginHintDialog.
        click(main.findViewById(R.id.tb2));
        assertEquals(1, pager.getCurrentItem());
        click(main.findViewById(R.id.tb3));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(LoginHintDialog.class.getSimpleName()).isAdded());
        login("123456");
        // After login the profile card fills itself in. until(null, ...) polls the condition until
        // it holds.
        until(null, () -> "GRE学员".equals(text(mine(main), R.id.nick_tv)));
        // The nickname is changed only on the server, so the new value can only appear if the card
        // reloads when its tab is shown.
        changeInfo("nickname", "GRE新学员");
        click(main.findViewById(R.id.tb3));
        assertEquals(2, pager.getCurrentItem());
        until(null, () -> "GRE新学员".equals(text(mine(main), R.id.nick_tv)));
        click(main.findViewById(R.id.tb1));
        assertEquals(0, pager.getCurrentItem());

        // The first back press only shows the warning toast.
        back(main);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the app reads the wall clock
        // More than two seconds after the warning, a press counts as a first press again, so the
        // activity does not finish.
        back(main);
        assertFalse(main.isFinishing());
        // A press made soon after the previous one finishes the activity.
        back(main);
        assertTrue(main.isFinishing());
    }

    // J33
    @Test
    public void activitiesTabListsTenAPageWithPullToRefreshAndLoadMore() throws Exception {
        MainActivity main = main();
        click(main.findViewById(R.id.tb2));
        RecyclerView list = activityList(main);
        // The first page holds ten rows.
        until(null, () -> list.getAdapter().getItemCount() == 10);
        View first = row(list, 0);
        assertEquals("GRE 冲刺训练营", text(first, R.id.name_tv));
        assertEquals("四周冲刺，名师带练，名额有限。", text(first, R.id.intrduce_tv));
        assertEquals("2025.09.01", text(first, R.id.time_tv));
        // Only the first row shows its button; the second row's button is gone.
        assertEquals(View.VISIBLE, first.findViewById(R.id.mButton).getVisibility());
        until(null, () -> loaded(first.findViewById(R.id.cover_iv)));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.mButton).getVisibility());

        // Scrolling to the end loads page two, which adds two rows for 12 in all.
        list.scrollBy(0, 100000);
        until(null, () -> list.getAdapter().getItemCount() == 12);
        // A further scroll at the end adds nothing, and 12 stays the total.
        list.scrollBy(0, 100000);
        Calls.idle(100);
        assertEquals(12, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        Calls.idle(20);
        // The pull needs the list at the top. It replaces the rows with the first page, so the
        // count drops back to ten.
        pull(main.findViewById(R.id.mSmartRefreshLayout));
        until(null, () -> list.getAdapter().getItemCount() == 10);
    }

    // J34
    @Test
    public void signUpShowsTheQrCodeNeedsAWeChatIdAndApplies() throws Exception {
        login("123456");
        MainActivity main = main();
        AvtivityDialog dialog = openSignUp(main);
        View view = dialog.getView();
        // The QR code image has to finish loading before the dialog is used.
        until(null, () -> loaded(view.findViewById(R.id.code_iv)));
        click(view.findViewById(R.id.qa_view));
        Intent rules = Host.nextIntent();
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
        // qa_view opens the sharing-rules page in WebActivity, with the page address in the url
        // extra.
        assertEquals("http://203.0.113.1:8092/zjgre-api/share_rule.html", rules.getStringExtra("url"));

        // With no WeChat id, the sign-up is refused by a toast and the dialog stays open.
        click(view.findViewById(R.id.signup_tv));
        assertEquals("请输入微信号", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        ((TextView) view.findViewById(R.id.wx_edt)).setText("gre_wx01");
        click(view.findViewById(R.id.signup_tv));
        assertFalse(dialog.isAdded());
        // Success shows a toast with a custom view, read through its two text views. The server's
        // list of joined activities then holds activity 1.
        until(null, () -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("报名成功，", text(toast, R.id.toast_first_tv));
        assertEquals("学习规划老师会在24小时内联系你哦", text(toast, R.id.toast_second_tv));
        assertTrue(myActs().contains("\"id\":\"1\""));
    }

    // J34: a sign-up without login asks for it (1005), one the stand-in refuses is prompted
    @Test
    public void aSignUpWithoutLoginAsksForItAndARefusedOneIsPrompted() {
        Calls calls = new Calls();
        // Calls supplies a View whose callbacks the test can wait for by name, so the presenter is
        // tested without any screen.
        AvtivityPresenterImpl presenter = new AvtivityPresenterImpl(calls.view(AvtivityContract.View.class));
        // Without a token, the server's 1005 answer reaches the view as onNoLogin.
        presenter.pActApply("1", "gre_wx01");
        calls.await("onNoLogin");
        login("123456");
        presenter.pActApply("1", "gre_wx01");
        calls.await("vActApply");
        // Applying a second time to the same activity is refused, and the message arrives as the
        // first argument of doPrompt.
        presenter.pActApply("1", "gre_wx01");
        assertEquals("您已报名该活动", calls.await("doPrompt")[0]);
    }

    // J35
    @Test
    public void longPressOnTheQrCodeAsksThenSavesItToTheGallery() {
        MainActivity main = main();
        AvtivityDialog dialog = openSignUp(main);
        ImageView code = dialog.getView().findViewById(R.id.code_iv);
        until(null, () -> loaded(code));
        // Without storage permission, confirming the save first asks for the permission.
        saveQrCode(dialog, code);
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        // Answering the request with a denial must neither save the image nor report success.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Calls.idle(10);
        assertFalse("保存成功".equals(ShadowToast.getTextOfLatestToast())); // refused: nothing saved, nothing said to be

        // Once both permissions are granted, the save goes through without asking.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        saveQrCode(dialog, code);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Intent scan = null;
        // The saved image is announced by a media-scanner broadcast, and the last such broadcast
        // holds the file path.
        for (Intent i : shadowOf(Host.app()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())) scan = i;
        }
        assertNotNull(scan);
        File file = new File(scan.getData().getPath());
        // The file lands in a folder named jrescreenst as a non-empty jpg.
        assertEquals("jrescreenst", file.getParentFile().getName());
        assertTrue(file.getName().endsWith(".jpg") && file.length() > 0);
    }

    // J36
    @Test
    public void aRowOpensItsDetailsPageWhichSignsUp() throws Exception {
        login("123456");
        MainActivity main = main();
        click(main.findViewById(R.id.tb2));
        RecyclerView list = activityList(main);
        until(null, () -> list.getAdapter().getItemCount() > 0);
        click(list.getChildAt(0));
        // Host.next starts the next launched screen, here the details page.
        ActivityDetailsActivity details = Host.next();
        assertEquals("GRE 冲刺训练营", text(details.getWindow().getDecorView(), R.id.title_tv));
        // The web page URL carries the id, creation time and title as query values. The pattern
        // accepts any run of slashes before the page name.
        String url = shadowOf((WebView) details.findViewById(R.id.mWebView)).getLastLoadedUrl();
        assertTrue(url, url.matches("http://203\\.0\\.113\\.10:8092/zjgre-api/+share_activity\\.html\\?v=1&id=1&createTime=2025-08-01\\+10%3A00%3A00&title=GRE%2B.*"));

        click(details.findViewById(R.id.signup_bt));
        // On the details page, the sign-up dialog lives in the activity's own manager.
        AvtivityDialog dialog = (AvtivityDialog) shown(details.getSupportFragmentManager(), AvtivityDialog.class.getSimpleName(), AvtivityDialog.class);
        ((TextView) dialog.getView().findViewById(R.id.wx_edt)).setText("gre_wx01");
        click(dialog.getView().findViewById(R.id.signup_tv));
        until(null, () -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        assertTrue(myActs().contains("\"id\":\"1\""));
    }

    // J37
    @Test
    public void myActivitiesListsTheSignedUpOnesAndOpensOne() {
        login("123456");
        Calls calls = new Calls();
        // Signing up through the presenter seeds one joined activity before any screen opens.
        new AvtivityPresenterImpl(calls.view(AvtivityContract.View.class)).pActApply("1", "gre_wx01");
        calls.await("vActApply");
        MainActivity main = main();
        click(main.findViewById(R.id.tb3));
        click(mine(main).findViewById(R.id.activity_tv));
        MyActivityActivity mine = Host.next();
        RecyclerView list = mine.findViewById(R.id.mRecyclerView);
        until(null, () -> list.getAdapter().getItemCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("GRE 冲刺训练营", text(row, R.id.name_tv));
        // Rows in my activities show no sign-up button, and a details page opened from here hides
        // signup_bt.
        assertEquals(View.GONE, row.findViewById(R.id.mButton).getVisibility());
        click(row);
        ActivityDetailsActivity details = Host.next();
        assertEquals("GRE 冲刺训练营", text(details.getWindow().getDecorView(), R.id.title_tv));
        assertEquals(View.GONE, details.findViewById(R.id.signup_bt).getVisibility());
    }

    // J38
    @Test
    public void profileTabShowsTheUserAndTheLearningSummary() {
        login("123456");
        // Setting the photo path gives the head image something to load from the server.
        changeInfo("photo", "zjgre/img/wx1.png");
        // One saved record makes the word count read 1. The response body is closed to release the
        // connection.
        api().recordSave("1001", "101").blockingFirst().close();
        MainActivity main = main();
        click(main.findViewById(R.id.tb3));
        until(null, () -> "1".equals(text(mine(main), R.id.words_num_tv)));
        assertEquals("GRE学员", text(mine(main), R.id.nick_tv));
        assertEquals("1天", text(mine(main), R.id.day_tv));
        // With no learning time recorded yet, the time shows as 0时0分.
        assertEquals("0时0分", text(mine(main), R.id.time_tv));
        until(null, () -> loaded(mine(main).findViewById(R.id.head_iv)));
    }

    // J38: the way to log in from the card, what refreshes it (LOGIN_REGISTER, UPDATE_PER, resume), the time as H时M分
    @Test
    public void profileCardLogsInRefreshesOnLoginUpdatePerAndResumeAndShowsHoursAndMinutes() {
        // The activity is built from a controller so the test can pause and resume it. The card is
        // read before its tab is ever tapped.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // While nobody is logged in, the card's login_tv opens LoginActivity.
        click(mine(main).findViewById(R.id.login_tv));
        assertEquals(LoginActivity.class.getName(), Host.nextIntent().getComponent().getClassName());
        login("123456");
        until(null, () -> "GRE学员".equals(text(mine(main), R.id.nick_tv)));
        // The login refreshes the card without any tap and hides login_tv.
        assertEquals(View.GONE, mine(main).findViewById(R.id.login_tv).getVisibility());
        api().recordSave("1001", "101").blockingFirst().close();
        // Posting UPDATE_PER on RxBus makes the card reload and pick up the record just saved.
        RxBus.getInstance().post(new MsgEvent(MsgEvent.UPDATE_PER));
        until(null, () -> "1".equals(text(mine(main), R.id.words_num_tv)));
        api().recordSave("1002", "101").blockingFirst().close();
        // A pause followed by a resume reloads the card again, so the second record shows.
        c.pause().resume();
        until(null, () -> "2".equals(text(mine(main), R.id.words_num_tv)));

        StatisticalInfo info = new StatisticalInfo();
        // learn_count is in seconds. 3725 is one hour (3600) plus 125 seconds, shown as 1时2分 with
        // the leftover 5 seconds dropped.
        info.setLearn_count(3725);
        ((MineFragment) page(main, 2)).vStatiscal(info);
        assertEquals("1时2分", text(mine(main), R.id.time_tv));
    }

    private static Api api() {
        return RtManager.getInatance().createApi(Api.class);
    }

    private static void changeInfo(String key, String value) {
        // A one-key map changes only that profile field for the logged-in user. The blocking call
        // waits for the server, and the body is then closed.
        Map<String, Object> p = new HashMap<>();
        p.put(key, value);
        api().changeInfo(p).blockingFirst().close();
    }

    private static String myActs() throws Exception {
        // Returns the first page of up to ten joined activities as raw JSON, and the tests search
        // this text for the id. try-with-resources closes the body.
        try (ResponseBody b = api().myActs(1, 10).blockingFirst()) {
            return b.string();
        }
    }

    private static AvtivityDialog openSignUp(MainActivity main) {
        click(main.findViewById(R.id.tb2));
        RecyclerView list = activityList(main);
        until(null, () -> list.getAdapter().getItemCount() > 0);
        // Row 0 is the row whose mButton is visible.
        click(list.getChildAt(0).findViewById(R.id.mButton));
        // The dialog is looked up by its class's simple name in the activities page's child
        // manager.
        return (AvtivityDialog) shown(page(main, 1).getChildFragmentManager(), AvtivityDialog.class.getSimpleName(), AvtivityDialog.class);
    }

    private static void saveQrCode(AvtivityDialog dialog, ImageView code) {
        // The long press must be handled, and it shows a HintDialog asking whether to save.
        assertTrue(code.performLongClick());
        // The hint is found under AvtivityDialog's tag in the dialog's own fragment manager.
        HintDialog hint = (HintDialog) shown(dialog.getFragmentManager(), AvtivityDialog.class.getSimpleName(), HintDialog.class);
        assertEquals("是否保存到相册？", text(hint.getView(), R.id.content_tv));
        click(hint.getView().findViewById(R.id.sure_tv));
        // Confirming dismisses the hint; the save, or the permission request, follows.
        assertFalse(hint.isAdded());
    }

    private static Fragment page(MainActivity main, int index) {
        // Indexes into the activity manager's fragment list, where the three pages are expected at
        // positions 0 to 2.
        return main.getSupportFragmentManager().getFragments().get(index);
    }

    private static View mine(MainActivity main) {
        return page(main, 2).getView();
    }

    private static RecyclerView activityList(MainActivity main) {
        return page(main, 1).getView().findViewById(R.id.mRecyclerView);
    }

    static View row(RecyclerView list, int position) {
        // Scrolling first makes sure a holder is bound for that position. Idling lets the layout
        // pass run; without it the lookup can return null.
        list.scrollToPosition(position);
        Calls.idle(0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Fragment shown(FragmentManager fm, String tag, Class<?> type) {
        // Idles so transactions commit, then asserts that the fragment under the tag has the
        // expected type and a created view. The failure message shows what was found.
        Calls.idle(10);
        Fragment f = fm.findFragmentByTag(tag);
        assertTrue(String.valueOf(f), type.isInstance(f) && f.getView() != null);
        return f;
    }

    /** A drawable Glide put there from the stand-in's image (the placeholders are shapes). */
    private static boolean loaded(ImageView view) {
        Drawable d = view.getDrawable();
        // Glide may show a LayerDrawable during a transition, and its last layer is the image it
        // ends on.
        if (d instanceof LayerDrawable) d = ((LayerDrawable) d).getDrawable(((LayerDrawable) d).getNumberOfLayers() - 1);
        // A bitmap or a GIF counts as loaded. A shape placeholder is neither, so it does not
        // count.
        return d instanceof BitmapDrawable || d != null && d.getClass().getName().contains("GifDrawable");
    }

    /** A pull down on the list; Robolectric never reports the end of the spinner's view animation, so the host does. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // All events share the down time t. The moves step 20 px at a time down to y 600, and the
        // assert below confirms this was far enough to start a refresh.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 600; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue(layout.isRefreshing());
        // The refresh listener is private, so it is read by reflection and called the way the end
        // of the animation would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static void back(MainActivity main) {
        // Sends a full back press: a down event and then an up event.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void click(View view) {
        // Idling first lets pending layout and transactions settle. performClick returns true only
        // when a listener handled the click, and idling afterwards runs the work the click posted.
        Calls.idle(0);
        assertTrue(view.performClick());
        Calls.idle(10);
    }

}
