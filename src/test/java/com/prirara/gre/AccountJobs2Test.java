/*
 * Robolectric tests that drive the account screens by typing text and tapping views, then check
 * the next started screen, the latest toast, the local session in Apphelper and the user records
 * read through StandIn. Helpers chain the steps: login starts LoginActivity, page idles and finds
 * a fragment, and next waits for the next intent, asserts its class and starts it through Host.
 * WeChat answers reach WXEntryActivity through the SDK's MMessageActV2 channel. SEEDED logs in
 * with password 123456; NEW is a phone whose first SMS login leads to the guide.
 */
package com.prirara.gre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.ui.activity.BindPhoneActivity;
import com.prirara.gre.ui.activity.CodeActivity;
import com.prirara.gre.ui.activity.ForgetPwsCodedActivity;
import com.prirara.gre.ui.activity.GuideActivity;
import com.prirara.gre.ui.activity.LoginActivity;
import com.prirara.gre.ui.activity.MainActivity;
import com.prirara.gre.ui.activity.ModefyPwsdActivity;
import com.prirara.gre.ui.activity.SetModifyPwsdActivity;
import com.prirara.gre.ui.activity.SystemSettingActivity;
import com.prirara.gre.ui.dialog.LoginHintDialog;
import com.prirara.gre.ui.fragment.AccountLoginFragment;
import com.prirara.gre.ui.fragment.Guide1Fragment;
import com.prirara.gre.ui.fragment.Guide2Fragment;
import com.prirara.gre.ui.fragment.Guide3Fragment;
import com.prirara.gre.ui.fragment.Guide4Fragment;
import com.prirara.gre.ui.fragment.Guide5Fragment;
import com.prirara.gre.ui.fragment.Guide6Fragment;
import com.prirara.gre.ui.fragment.MineFragment;
import com.prirara.gre.ui.fragment.PhoneLoginFragment;
import com.prirara.gre.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/** Account jobs J09 to J14: WeChat login, bind a phone, forgotten and changed password, first-login guide, log out. */
public class AccountJobs2Test extends StandInTest {
    /**
     * SEEDED is an existing account; NEW is used wherever a user gets created, by binding or by a
     * first SMS login.
     */
    static final String NEW = "13900000009", SEEDED = "13800000001";

    // ---------- J09 WeChat login ----------

    @Test
    public void weChatLoginOfAnUnboundAccountOpensBindPhoneWithItsOpenid() {
        PhoneLoginFragment page = page(login(), PhoneLoginFragment.class);
        tap(page.getView().findViewById(R.id.wx_login));
        // the SDK took the request; with no WeChat app it stops at the app check
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").toString().contains("sendReq"));
        // Error code 0 marks a successful auth; wxcode1 belongs to an account with no bound phone.
        WXEntryActivity entry = weChatAnswers(0, "wxcode1");
        Intent bind = until(Host::nextIntent);
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The openid from the service's answer is passed on so the bind screen can link the phone
        // to it.
        assertEquals("o6_wx_openid_0001", bind.getStringExtra("openId"));
        assertTrue(entry.isFinishing());
        // No session is saved before a phone is bound.
        assertEquals("", Apphelper.getToken());
    }

    @Test
    public void weChatErrorResponseFinishesTheEntryScreen() {
        // A nonzero error code with no auth code.
        WXEntryActivity entry = weChatAnswers(-2, null);
        assertTrue(entry.isFinishing());
        // Nothing is started, and nobody is logged in.
        assertNull(Host.nextIntent());
        assertEquals("", Apphelper.getToken());
    }

    @Test
    public void aWeChatCodeTheServiceRefusesIsToldAndEndsTheEntryScreen() {
        // The service refuses wxcode_used, and the toast shows before the entry screen finishes.
        WXEntryActivity entry = weChatAnswers(0, "wxcode_used");
        toast("数据错误");
        assertTrue(entry.isFinishing());
        assertNull(Host.nextIntent());
    }

    // ---------- J10 bind a phone to a WeChat account ----------

    @Test
    public void bindPhoneSendsTheWeChatUsersNicknameAvatarAndSexAndTheNextSignInGoesStraightIn() {
        // wxcode2 starts out unbound, so the entry screen opens BindPhoneActivity.
        weChatAnswers(0, "wxcode2");
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        type(bind.findViewById(R.id.phone_edt), NEW);
        tap(bind.findViewById(R.id.code_bt));
        CodeActivity code = next(CodeActivity.class);
        // Typing the full code submits it; no button is tapped.
        type(code.findViewById(R.id.mVerificationCodeEditText), StandIn.smsCode(NEW));
        assertEquals(GuideActivity.class.getName(), nextClass());
        // The new user record carries the profile taken from the WeChat answer.
        JsonObject u = StandIn.user(NEW);
        assertEquals("微信小李", u.get("nickname").getAsString());
        assertEquals("http://203.0.113.10:5888/zjgre/img/wx2.png", u.get("photo").getAsString());
        assertEquals("0", u.get("gender").getAsString());
        assertEquals(u.get("token").getAsString(), Apphelper.getToken());

        // Clearing the local session forces a fresh WeChat sign-in; the same code now finds the
        // bound account, and the guide opens again because it was never finished.
        Apphelper.removeAll();
        weChatAnswers(0, "wxcode2");
        assertEquals(GuideActivity.class.getName(), nextClass());
        assertEquals(StandIn.user(NEW).get("token").getAsString(), Apphelper.getToken());
        // The user info saved on sign-in belongs to the bound phone.
        assertEquals(NEW, Apphelper.getUserInfo().getPhone());
        assertEquals("微信小李", Apphelper.getUserInfo().getNickname());
    }

    // ---------- J11 forgotten password ----------

    @Test
    public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() {
        CodeActivity code = forgotPasswordCode();
        type(code.findViewById(R.id.mVerificationCodeEditText), StandIn.smsCode(SEEDED));
        // A correct code opens the screen that sets the new password.
        ModefyPwsdActivity modify = next(ModefyPwsdActivity.class);
        type(modify.findViewById(R.id.pwsd_edt), "654321");
        type(modify.findViewById(R.id.pwsd_edt2), "654321");
        tap(modify.findViewById(R.id.sumbit_bt));
        // A completed reset lands on the login screen.
        assertEquals(LoginActivity.class.getName(), nextClass());

        // The old password is refused with a toast and opens nothing.
        passwordLogin(SEEDED, "123456");
        toast("账号或密码错误");
        assertNull(Host.nextIntent());
        passwordLogin(SEEDED, "654321");
        assertEquals(MainActivity.class.getName(), nextClass());
    }

    @Test
    public void forgottenPasswordRefusesAWrongCodeAndUnequalPasswords() {
        CodeActivity code = forgotPasswordCode();
        String right = StandIn.smsCode(SEEDED);
        // Builds a wrong code by changing only the first digit: a code starting with 1 gets 2, and
        // any other gets 1, so 4821 would become 1821.
        type(code.findViewById(R.id.mVerificationCodeEditText), (right.charAt(0) == '1' ? "2" : "1") + right.substring(1));
        toast("验证码错误");
        assertNull(Host.nextIntent());

        // The same code screen stays open and accepts the right code afterwards.
        type(code.findViewById(R.id.mVerificationCodeEditText), right);
        ModefyPwsdActivity modify = next(ModefyPwsdActivity.class);
        type(modify.findViewById(R.id.pwsd_edt), "654321");
        // The second field differs only in its last digit, so the submission is refused.
        type(modify.findViewById(R.id.pwsd_edt2), "654322");
        tap(modify.findViewById(R.id.sumbit_bt));
        toast("密码输入不一致");
        assertNull(Host.nextIntent());
    }

    // ---------- J12 change the password while logged in ----------

    @Test
    public void changePasswordFromSettingsResetsItAndOpensLogin() {
        SystemSettingActivity settings = settings(passwordLoggedIn());
        tap(settings.findViewById(R.id.modify_pswd_tv));
        SetModifyPwsdActivity set = next(SetModifyPwsdActivity.class);
        // The phone field is filled in from the logged-in account.
        assertEquals(SEEDED, ((TextView) set.findViewById(R.id.phone_edt)).getText().toString());
        tap(set.findViewById(R.id.code_tv));
        // Waits until the code button's label ends with s, so the code has been requested before
        // it is typed.
        until(() -> ((TextView) set.findViewById(R.id.code_tv)).getText().toString().endsWith("s") ? true : null);
        type(set.findViewById(R.id.code_edt), StandIn.smsCode(SEEDED));
        type(set.findViewById(R.id.pwsd_edt), "abcdef");
        type(set.findViewById(R.id.pwsd_edt2), "abcdef");
        tap(set.findViewById(R.id.sumbit_bt));
        assertEquals(LoginActivity.class.getName(), nextClass());
        // The stored password is the lowercase MD5 hex of the new one.
        assertEquals(md5("abcdef"), StandIn.user(SEEDED).get("password").getAsString());
        // Changing the password also ends the session.
        assertEquals("", Apphelper.getToken());
    }

    // ---------- J13 first-login guide ----------

    @Test
    public void guideCollectsSixPagesSavesThemAndTheNextLoginGoesToMain() {
        main(); // a new user starts at the launcher; MainActivity stays beneath the login and the guide
        GuideActivity guide = next(GuideActivity.class, smsLogin(NEW));
        ViewPager pager = guide.findViewById(R.id.mViewPager);
        // Each page's next_tv moves the pager on by one page; bt1 on the second page answers that
        // the exam was taken.
        tap(page(guide, Guide1Fragment.class).getView().findViewById(R.id.next_tv));
        Guide2Fragment g2 = page(guide, Guide2Fragment.class);
        tap(g2.getView().findViewById(R.id.bt1));
        tap(g2.getView().findViewById(R.id.next_tv));
        assertEquals(2, pager.getCurrentItem());
        View g3 = page(guide, Guide3Fragment.class).getView();
        // Grade choices are found by their visible text.
        tap(text(g3, "320+"));
        tap(g3.findViewById(R.id.next_tv));
        assertEquals(3, pager.getCurrentItem());
        // rv_back steps back one page; the third page's view is kept, so its next_tv still works.
        tap(guide.findViewById(R.id.rv_back));
        assertEquals(2, pager.getCurrentItem());
        tap(g3.findViewById(R.id.next_tv));
        View g4 = page(guide, Guide4Fragment.class).getView();
        tap(g4.findViewById(R.id.bt1));
        tap(g4.findViewById(R.id.next_tv));
        assertEquals(4, pager.getCurrentItem());
        View g5 = page(guide, Guide5Fragment.class).getView();
        tap(g5.findViewById(R.id.content_tv));
        // content_tv opens a date picker, which is the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 8 here is the ninth month expected below.
        picker.updateDate(2030, 8, 1);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(g5.findViewById(R.id.next_tv));
        View g6 = page(guide, Guide6Fragment.class).getView();
        tap(text(g6, "330+"));
        tap(g6.findViewById(R.id.next_tv));
        assertEquals(MainActivity.class.getName(), nextClass());

        JsonObject u = StandIn.user(NEW);
        // isGuide 0 marks the guide as done; examed and applyNext come from the bt1 taps on pages
        // two and four.
        assertEquals(0, u.get("isGuide").getAsInt());
        assertEquals(1, u.get("examed").getAsInt());
        assertEquals("320+", u.get("lastGrade").getAsString());
        assertEquals(1, u.get("applyNext").getAsInt());
        // nextTime is stored as epoch milliseconds at the start of the chosen day in the device's
        // time zone.
        assertEquals(LocalDate.of(2030, 9, 1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), u.get("nextTime").getAsLong());
        assertEquals("330+", u.get("target").getAsString());
        // With the guide done, the next SMS login opens MainActivity.
        assertEquals(MainActivity.class.getName(), smsLogin(NEW).getComponent().getClassName());
    }

    @Test
    public void guideSkipSavesWhatWasCollected() {
        GuideActivity guide = next(GuideActivity.class, smsLogin(NEW));
        View g3 = gradePage(guide);
        tap(text(g3, "315+"));
        // Skips on the grade page after a grade was picked.
        tap(g3.findViewById(R.id.skip_bt));
        assertEquals(MainActivity.class.getName(), nextClass());
        // Skipping leaves the pager where it was.
        assertEquals(2, ((ViewPager) guide.findViewById(R.id.mViewPager)).getCurrentItem());
        // The save can finish after MainActivity is started, so the test waits for isGuide to turn
        // 0; the supplier gives null until then.
        until(() -> StandIn.user(NEW).get("isGuide").getAsInt() == 0 ? true : null);
        JsonObject u = StandIn.user(NEW);
        assertEquals(1, u.get("examed").getAsInt());
        assertEquals("315+", u.get("lastGrade").getAsString());
        // No target was picked, so it is saved as JSON null.
        assertTrue(u.get("target").isJsonNull());
    }

    @Test
    public void guideSkipOnThePlanPageSavesNoPlanThatWasNotConfirmed() {
        GuideActivity guide = next(GuideActivity.class, smsLogin(NEW));
        View g3 = gradePage(guide);
        tap(text(g3, "320+"));
        tap(g3.findViewById(R.id.next_tv));
        View g4 = page(guide, Guide4Fragment.class).getView();
        tap(g4.findViewById(R.id.bt1));
        // bt1 was tapped but next was not, so the plan answer is not saved and applyNext stays 0.
        tap(g4.findViewById(R.id.skip_bt));
        assertEquals(MainActivity.class.getName(), nextClass());
        until(() -> StandIn.user(NEW).get("isGuide").getAsInt() == 0 ? true : null);
        assertEquals(0, StandIn.user(NEW).get("applyNext").getAsInt());
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    // ---------- J14 log out ----------

    @Test
    public void logoutClearsTheSessionAndTb3AsksToLogInAgain() {
        MainActivity main = passwordLoggedIn();
        SystemSettingActivity settings = settings(main);
        tap(settings.findViewById(R.id.exit_bt));
        // The exit button shows a confirm dialog, and its positive button logs out.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录？", shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), nextClass());
        // The settings screen finishes, and both the token and the user info are cleared.
        assertTrue(settings.isFinishing());
        assertEquals("", Apphelper.getToken());
        assertNull(Apphelper.getUserInfo());

        // tb1 is tapped before tb3, so the pager index 0 checked below reflects tb3 showing
        // LoginHintDialog rather than switching pages.
        tap(main.findViewById(R.id.tb1));
        tap(main.findViewById(R.id.tb3));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(LoginHintDialog.class.getSimpleName()) instanceof LoginHintDialog);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.mUnScrollViewPager)).getCurrentItem());
    }

    // ---------- helpers ----------

    /** The host's part: hands WXEntryActivity the answer the WeChat app gives to the auth request, through the SDK's channel. */
    static WXEntryActivity weChatAnswers(int errCode, String code) {
        // Builds the auth response from the given error code and auth code with state wx_login,
        // then serializes it into a bundle.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wx_login";
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // Targets this app's package so the SDK delivers the message to its entry activity; send
        // must report success.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = Host.app().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = b;
        assertTrue(MMessageActV2.send(Host.app(), args));
        // The delivered message must start WXEntryActivity; it is started, and Calls.idle(0) runs
        // before it is returned.
        WXEntryActivity entry = next(WXEntryActivity.class);
        Calls.idle(0);
        return entry;
    }

    static MainActivity main() {
        Host.launch();
        // Advances the main looper by one second so work delayed at launch can run before
        // MainActivity's intent is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return next(MainActivity.class);
    }

    static LoginActivity login() {
        // Starts the login screen directly, without going through the launcher.
        return Host.start(new Intent(Host.app(), LoginActivity.class));
    }

    /** Logs in with a password on the account page; the app's answer comes as a toast or a started screen. */
    static void passwordLogin(String phone, String password) {
        View page = page(login(), AccountLoginFragment.class).getView();
        type(page.findViewById(R.id.phone_edt), phone);
        type(page.findViewById(R.id.pwsd_edt), password);
        tap(page.findViewById(R.id.login_tv));
    }

    static MainActivity passwordLoggedIn() {
        passwordLogin(SEEDED, "123456");
        // Expects the login to open MainActivity, and starts it.
        return next(MainActivity.class);
    }

    /** Logs in with an SMS code; the intent of the screen the app opens. */
    static Intent smsLogin(String phone) {
        View page = page(login(), PhoneLoginFragment.class).getView();
        type(page.findViewById(R.id.phone_edt), phone);
        tap(page.findViewById(R.id.code_bt));
        CodeActivity code = next(CodeActivity.class);
        type(code.findViewById(R.id.mVerificationCodeEditText), StandIn.smsCode(phone));
        // Returns the intent unstarted, so callers can check where a login leads without opening
        // the screen.
        return until(Host::nextIntent);
    }

    static CodeActivity forgotPasswordCode() {
        // Enters the forgotten-password flow from the account page for SEEDED and returns the code
        // screen it opens.
        tap(page(login(), AccountLoginFragment.class).getView().findViewById(R.id.forget_pwsd_tv));
        ForgetPwsCodedActivity forget = next(ForgetPwsCodedActivity.class);
        type(forget.findViewById(R.id.phone_edt), SEEDED);
        tap(forget.findViewById(R.id.code_bt));
        return next(CodeActivity.class);
    }

    static SystemSettingActivity settings(MainActivity main) {
        // tb3 shows MineFragment, whose right_iv opens the settings screen.
        tap(main.findViewById(R.id.tb3));
        tap(page(main, MineFragment.class).getView().findViewById(R.id.right_iv));
        return next(SystemSettingActivity.class);
    }

    /** The guide's first two pages gone through (taken the exam): its grade page. */
    static View gradePage(GuideActivity guide) {
        tap(page(guide, Guide1Fragment.class).getView().findViewById(R.id.next_tv));
        View g2 = page(guide, Guide2Fragment.class).getView();
        tap(g2.findViewById(R.id.bt1));
        tap(g2.findViewById(R.id.next_tv));
        return page(guide, Guide3Fragment.class).getView();
    }

    static <F extends Fragment> F page(FragmentActivity a, Class<F> type) {
        // Idles first so pending fragment transactions are applied, then returns the first
        // fragment of the type or fails the test.
        Calls.idle(0);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    static View text(View root, String text) {
        // Depth-first search for a TextView whose whole text equals the given string; returns null
        // when none matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = text(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    static void type(View v, String text) {
        ((TextView) v).setText(text);
        // Idles after each change so work triggered by the new text runs before the next step.
        Calls.idle(0);
    }

    static void toast(String text) {
        // Waits until the latest toast shows exactly this text; the supplier yields null until
        // then.
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    static String nextClass() {
        // Waits for the next intent and returns its target class name without starting it.
        return until(Host::nextIntent).getComponent().getClassName();
    }

    static <A extends Activity> A next(Class<A> type) {
        // Waits for the next intent, then checks it and starts it.
        return next(type, until(Host::nextIntent));
    }

    static <A extends Activity> A next(Class<A> type, Intent i) {
        // Fails if the intent targets another screen; otherwise starts it through Host.
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Host.start(i);
    }

    static String md5(String s) {
        // Lowercased so it can be compared with the stored password string.
        return com.cyterix.lib_base_java.util.EncryptUtils.encodeByMd5(s).toLowerCase();
    }
}
