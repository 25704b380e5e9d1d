/*
 * Drives the account screens end to end against StandIn, which issues SMS codes and tokens and
 * keeps the user records that the tests read back. Each test starts a screen through Host, enters
 * text and taps through the static helpers, and then follows the app from screen to screen by
 * taking the next launched Intent and starting it. A flow therefore has to be walked in the order
 * the app opens its screens. Checks read device state through Apphelper and server state through
 * StandIn, and Calls.idle and until turn the main looper so that posted work and replies arrive
 * before each check.
 */
package com.prirara.gre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.ui.activity.CodeActivity;
import com.prirara.gre.ui.activity.GuideActivity;
import com.prirara.gre.ui.activity.LoginActivity;
import com.prirara.gre.ui.activity.MainActivity;
import com.prirara.gre.ui.activity.RegisterActivity;
import com.prirara.gre.ui.activity.WebActivity;
import com.prirara.gre.ui.dialog.LoginHintDialog;
import com.prirara.gre.ui.fragment.MineFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/** Account jobs J03 to J08: asked to log in, register, SMS-code and password login, area code, agreement. */
public class AccountJobsTest extends StandInTest {
    /**
     * NEW has no record when a test starts and gets one by registering. SEEDED is already known,
     * so registering it is refused and logging in with it succeeds.
     */
    static final String NEW = "13900000002", SEEDED = "13800000001";

    // ---------- J03 asked to log in ----------

    @Test
    public void tb3AsksToLogInCancelKeepsTheTabSureOpensLogin() {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.mUnScrollViewPager);
        // Tapping tb2 moves the pager to item 1, so the checks below can show that tapping tb3
        // without a session leaves the pager where it was.
        tap(main.findViewById(R.id.tb2));
        tap(main.findViewById(R.id.tb3));
        // Without a session, tb3 shows LoginHintDialog in the activity's manager. Cancel must
        // remove it, which dialog() then reports as null.
        tap(dialog(main.getSupportFragmentManager()).getView().findViewById(R.id.cancel_tv));
        assertNull(dialog(main.getSupportFragmentManager()));
        assertEquals(1, pager.getCurrentItem());
        assertFalse(main.isFinishing());

        tap(main.findViewById(R.id.tb3));
        // Tapping sure launches LoginActivity but still does not switch the pager, because nobody
        // is logged in yet.
        tap(dialog(main.getSupportFragmentManager()).getView().findViewById(R.id.sure_tv));
        assertEquals(LoginActivity.class.getName(), Host.nextIntent().getComponent().getClassName());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void answer1005ClearsTheSessionAndShowsTheLoginDialog() {
        // The server does not accept this token, so the mine tab's request gets the 1005 answer
        // named by the test.
        Apphelper.putToken("expired");
        MainActivity main = main();
        tap(main.findViewById(R.id.tb3));
        // The dialog raised by a 1005 answer lives in MineFragment's child manager, not the
        // activity's. until keeps polling dialog(fm) while it returns null.
        FragmentManager fm = fragment(main, MineFragment.class).getChildFragmentManager();
        until(() -> dialog(fm));
        // The 1005 answer also wipes the stored token down to the empty string.
        assertEquals("", Apphelper.getToken());
    }

    // ---------- J04 register ----------

    @Test
    public void registerWithPhoneAndCodeOpensTheGuide() {
        RegisterActivity reg = register();
        type(reg, R.id.phone_edt, NEW);
        tap(reg.findViewById(R.id.code_bt));
        CodeActivity code = next(CodeActivity.class);
        // The code screen masks the phone number. It keeps the first three and last four digits
        // and stars the middle four, so NEW shows as 139****0002.
        assertTrue(texts(code).contains("验证码已发送至手机：139****0002"));
        // Typing the full code completes the entry with no extra tap. Registering then leads to
        // GuideActivity, not MainActivity.
        type(code, R.id.mVerificationCodeEditText, StandIn.smsCode(NEW));
        assertEquals(GuideActivity.class.getName(), nextClass());
        assertEquals(StandIn.token(NEW), Apphelper.getToken());
        assertEquals(NEW, Apphelper.getUserInfo().getPhone());
        // The registration carries the push registration id and, when no area was picked, the +86
        // area code. Both are read back from the user record StandIn stored.
        assertEquals(JPushInterface.getRegistrationID(code), StandIn.user(NEW).get("jiguangId").getAsString());
        assertEquals("+86", StandIn.user(NEW).get("areaCode").getAsString());
    }

    @Test
    public void registerRefusesAMalformedPhoneAndSendsARegisteredOneToLogin() {
        RegisterActivity reg = register();
        // A number this short is refused on the device: the toast appears and no code is issued,
        // so smsCode for it stays null.
        type(reg, R.id.phone_edt, "1390");
        tap(reg.findViewById(R.id.code_bt));
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        assertNull(StandIn.smsCode("1390"));

        type(reg, R.id.phone_edt, SEEDED);
        tap(reg.findViewById(R.id.code_bt));
        // A number that is already registered is sent on to LoginActivity with a toast.
        assertEquals(LoginActivity.class.getName(), nextClass());
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
    }

    // ---------- J05 SMS-code login ----------

    @Test
    public void smsCodeLoginResendsAfterTheCountdownAndOpensMain() {
        // Tab 0 of the login pager is the SMS-code tab and tab 1 is the password tab.
        View phone = page(login(), 0);
        type(phone, R.id.phone_edt, SEEDED);
        tap(phone.findViewById(R.id.code_bt));
        CodeActivity code = next(CodeActivity.class);
        TextView resend = code.findViewById(R.id.code_tv);
        // The resend control counts down from 60 seconds and stays disabled while it does.
        assertEquals("60秒后重新发送", resend.getText().toString());
        assertFalse(resend.isEnabled());
        // Advancing the looper clock by 61 seconds runs every tick of the countdown, which puts
        // the control back to its enabled prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("点击获取验证码", resend.getText().toString());
        assertTrue(resend.isEnabled());
        tap(resend);
        // The resend waits on a network reply, so the restart of the countdown is polled.
        // Returning null keeps until waiting.
        until(() -> resend.getText().toString().equals("60秒后重新发送") ? true : null);
        type(code, R.id.mVerificationCodeEditText, StandIn.smsCode(SEEDED));
        assertEquals(MainActivity.class.getName(), nextClass());
        assertEquals(StandIn.token(SEEDED), Apphelper.getToken());
    }

    @Test
    public void aSecondCodeRequestShowsTheLoadingDialogAgain() {
        ViewPager pager = login().findViewById(R.id.mViewPager);
        // instantiateItem hands back the fragment the adapter already holds, so the callbacks
        // below watch the live tab.
        Fragment phone = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        List<Fragment> dialogs = new ArrayList<>();
        // Records each fragment attached to the tab's child manager. Passing false leaves nested
        // managers out, so only fragments added directly to this manager are counted.
        phone.getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                dialogs.add(f);
            }
        }, false);
        type(phone.getView(), R.id.phone_edt, SEEDED);
        // Each tap must open CodeActivity. nextClass takes the launched Intent, so the second tap
        // is checked on its own.
        for (int i = 0; i < 2; i++) {
            tap(phone.getView().findViewById(R.id.code_bt));
            assertEquals(CodeActivity.class.getName(), nextClass());
        }
        // Two attaches mean the loading dialog was shown again for the second request.
        assertEquals(2, dialogs.size());
    }

    // ---------- J06 password login ----------

    @Test
    public void passwordLoginSendsTheMd5AndOpensMain() {
        View account = page(login(), 1);
        type(account, R.id.phone_edt, SEEDED);
        type(account, R.id.pwsd_edt, "123456");
        tap(account.findViewById(R.id.login_tv));
        assertEquals(MainActivity.class.getName(), nextClass());
        assertEquals(StandIn.token(SEEDED), Apphelper.getToken());
        assertEquals(SEEDED, Apphelper.getUserInfo().getPhone());
    }

    @Test
    public void passwordOutside6To20IsRefusedBeforeAnyCallAndAWrongOneShowsTheMsg() {
        View account = page(login(), 1);
        type(account, R.id.phone_edt, SEEDED);
        // One password is one character too short (5) and the other one character too long (21).
        // Each must get the length toast.
        for (String pw : new String[]{"12345", "123456789012345678901"}) {
            type(account, R.id.pwsd_edt, pw);
            tap(account.findViewById(R.id.login_tv));
            // Gives any request time to run, so the toast checked is the one from the device-side
            // length check.
            Calls.idle(300);
            assertEquals("密码不得低于6位并且不得高于20位", ShadowToast.getTextOfLatestToast());
        }
        type(account, R.id.pwsd_edt, "654321");
        tap(account.findViewById(R.id.login_tv));
        // A wrong password of valid length does reach the server, which answers with the error
        // toast. No screen opens and no token is stored.
        until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertNull(Host.nextIntent());
        assertEquals("", Apphelper.getToken());
    }

    // ---------- J07 area code ----------

    @Test
    public void areaPickedShowsPlusCodeAndGoesWithTheSmsRequest() {
        LoginActivity login = login();
        tap(login.findViewById(R.id.right_tv));
        RegisterActivity reg = next(RegisterActivity.class);
        tap(reg.findViewById(R.id.areachooseTv));
        // The area list opens as a PopupWindow, which is found through the application shadow.
        PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(R.id.recycle);
        assertEquals(13, list.getAdapter().getItemCount());
        // item scans only rows that are laid out, so the row must be visible in the popup.
        tap(item(list, "中国香港 +852"));
        assertFalse(popup.isShowing());
        // the pick goes to every screen that listens: the register screen and the login tab below it
        assertEquals("+ 852", ((TextView) reg.findViewById(R.id.areachooseTv)).getText().toString());
        assertEquals("+ 852", ((TextView) page(login, 0).findViewById(R.id.areachooseTv)).getText().toString());

        type(reg, R.id.phone_edt, NEW);
        tap(reg.findViewById(R.id.code_bt));
        CodeActivity code = next(CodeActivity.class);
        type(code, R.id.mVerificationCodeEditText, StandIn.smsCode(NEW));
        assertEquals(GuideActivity.class.getName(), nextClass());
        assertEquals("+852", StandIn.user(NEW).get("areaCode").getAsString());
    }

    // ---------- J08 agreement ----------

    @Test
    public void agreementUntickedRefusesRegisterAndLoginItsLinkOpensThePage() {
        RegisterActivity reg = register();
        LoginActivity login = login();
        // These are the three screens that carry the agreement box: the register screen's content
        // root and both login tabs.
        View[] screens = {reg.findViewById(android.R.id.content), page(login, 0), page(login, 1)};
        for (View screen : screens) {
            type(screen, R.id.phone_edt, NEW);
            // Only the password tab has pwsd_edt. Filling it means the refusal comes from the
            // agreement and not from the length check.
            if (screen.findViewById(R.id.pwsd_edt) != null) type(screen, R.id.pwsd_edt, "123456");
            // The box starts ticked, so one tap unticks it.
            tap(screen.findViewById(R.id.agreement_tv));
            assertFalse(screen.findViewById(R.id.agreement_tv).isSelected());
            // The register screen and the SMS tab send with code_bt, and the password tab sends
            // with login_tv.
            tap(screen.findViewById(screen.findViewById(R.id.code_bt) != null ? R.id.code_bt : R.id.login_tv));
            Calls.idle(300);
            assertEquals("您未同意《用户使用协议》", ShadowToast.getTextOfLatestToast());
            // Ticking the box again leaves each screen as it started before the link is checked.
            tap(screen.findViewById(R.id.agreement_tv));
            assertTrue(screen.findViewById(R.id.agreement_tv).isSelected());

            // The link opens WebActivity with the title and the agreement path in its extras.
            tap(screen.findViewById(R.id.agreement_tv2));
            Intent web = Host.nextIntent();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("用户协议", web.getStringExtra("title"));
            assertTrue(web.getStringExtra("url").endsWith(":8092/zjgre-api/resources/userProtocol"));
        }
        // Across all three refusals, no code was issued and no token was stored.
        assertNull(StandIn.smsCode(NEW));
        assertEquals("", Apphelper.getToken());
    }

    // ---------- helpers ----------

    static LoginActivity login() {
        return Host.start(new Intent(Host.app(), LoginActivity.class));
    }

    static RegisterActivity register() {
        // Register is reached the way a user reaches it, through LoginActivity's right_tv, so a
        // LoginActivity stays below it.
        tap(login().findViewById(R.id.right_tv));
        return next(RegisterActivity.class);
    }

    static <F extends Fragment> F fragment(MainActivity a, Class<F> type) {
        // Returns the first fragment of that class in the activity's manager. If there is none,
        // the test fails.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    static LoginHintDialog dialog(FragmentManager fm) {
        // Turning the looper first commits any pending fragment transactions, so a dialog just
        // shown or dismissed is seen. A null result means no dialog is shown.
        Calls.idle(0);
        return (LoginHintDialog) fm.findFragmentByTag(LoginHintDialog.class.getSimpleName());
    }

    static void type(Activity a, int id, String text) {
        // Searches from the content root, the same way the View overload does.
        type(a.findViewById(android.R.id.content), id, text);
    }

    static void type(View screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        // Idling lets work posted by text watchers run before the next step.
        Calls.idle(0);
    }

    /** The view of the login tab at that index. */
    static View page(LoginActivity a, int index) {
        ViewPager pager = a.findViewById(R.id.mViewPager);
        // getView stays null until the tab fragment has created its view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    /** The shown row of the list with that text. */
    static View item(RecyclerView list, String text) {
        // Only attached children are scanned. The method returns the matching TextView itself,
        // which is what the caller taps.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView v = list.getChildAt(i).findViewById(R.id.areaTv);
            if (v.getText().toString().equals(text)) return v;
        }
        throw new AssertionError("no row " + text);
    }

    static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    /** Turns the main looper until the app has asked for an activity; its class name. */
    static String nextClass() {
        Intent i = until(Host::nextIntent);
        return i.getComponent().getClassName();
    }

    static <A extends Activity> A next(Class<A> type) {
        Intent i = until(Host::nextIntent);
        // Fails if the app opened any other screen, then starts the Intent so the test holds the
        // new activity.
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Host.start(i);
    }

}
