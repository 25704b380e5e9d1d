/*
 * Drives the profile and settings screens from the profile tab with real clicks. It covers editing
 * nickname, sex and birthday, an avatar upload through the picture selector, a phone change with
 * an SMS code, feedback, cache clearing and the two web pages. Each test starts with mine(), which
 * logs in the seeded account. Results are checked on screen, in Apphelper's stored user and in
 * StandIn's copy of the user where each applies. tap, click and mine are also used by
 * MessageJobsTest.
 */
package com.prirara.gre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyterix.lib_base_java.util.PathUtil;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.ui.activity.MainActivity;
import com.prirara.gre.ui.activity.ModifyPerActivity;
import com.prirara.gre.ui.activity.WebActivity;
import com.prirara.gre.ui.dialog.ChoosePicDialog;
import com.prirara.gre.ui.dialog.ClearHintDialog;
import com.prirara.gre.ui.fragment.MineFragment;
import com.prirara.gre.utils.PermissonUtils;
import com.prirara.gre.widget.wheel.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/** J39, J40, J43 to J46: the profile and the settings jobs, from the 我的 tab, logged in, against the stand-in. */
public class ProfileJobsTest extends StandInTest {

    /** Logs in with the seeded account, starts the app as the launcher does and opens the 我的 tab. */
    static View mine() {
        // Logging in first means the tab's first load already has the user's data.
        login("123456");
        MainActivity main = main();
        tap(main.findViewById(R.id.tb3));
        // Walks the fragment manager's fragments and returns the root view of the MineFragment,
        // which holds the profile card.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    /** Clicks as a finger does: ButterKnife's clicks take one tap a main-loop turn. */
    static void tap(View v) {
        // performClick returns false when no listener is set, so the assert catches an unwired
        // view. idle(0) runs the click handling posted to the main loop.
        assertTrue(v.performClick());
        Calls.idle(0);
    }

    /** Taps the view and brings up the activity it asks for. */
    static <A extends Activity> A click(View v) {
        tap(v);
        return Host.next();
    }

    static ModifyPerActivity profile(View mine) {
        ModifyPerActivity per = click(mine.findViewById(R.id.head_iv));
        // "GRE学员" is the seeded account's nickname; waiting for it ensures the profile's load has
        // landed before any edit.
        until("the profile loads", () -> text(per, R.id.nick_tv).equals("GRE学员"));
        return per;
    }

    @Test
    public void editProfileSavesNicknameSexAndBirthdayAndTheCardShowsThem() {
        View mine = mine();
        ModifyPerActivity per = profile(mine);

        Activity nick = click(per.findViewById(R.id.nick_ll));
        assertEquals("GRE学员", text(nick, R.id.new_nick_edt));
        ((TextView) nick.findViewById(R.id.new_nick_edt)).setText("小明");
        tap(nick.findViewById(R.id.sure_modify_bt));
        // A successful save finishes the nickname screen.
        assertTrue(nick.isFinishing());
        // Waits on the profile tab's card, so the new nickname must reach the tab as well as the
        // profile screen.
        until("the card shows the new nickname", () -> text(mine, R.id.nick_tv).equals("小明"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小明", Apphelper.getUserInfo().getNickname());

        tap(per.findViewById(R.id.sex_ll));
        // The sex picker is tagged with the sex_tv id turned into a string.
        DialogFragment sex = (DialogFragment) per.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.sex_tv));
        ((WheelView<?>) sex.getView().findViewById(R.id.mWheelview)).setSelection(1);
        tap(sex.getView().findViewById(R.id.sure_tv));
        until("女 is shown (a reload that the nickname's save began may land first)", () -> text(per, R.id.sex_tv).equals("女"));

        tap(per.findViewById(R.id.birthday_ll));
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (1995, 2, 5) is shown as "1995-03-05".
        birth.updateDate(1995, 2, 5);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The save is asynchronous, so the test waits for a nonzero birth on StandIn's copy.
        until("the birthday is saved", () -> StandIn.user(PHONE).get("birth").getAsLong() != 0);
        JsonObject user = StandIn.user(PHONE);
        assertEquals("小明", user.get("nickname").getAsString());
        assertEquals("0", user.get("gender").getAsString());
        until("and shown", () -> text(per, R.id.birthday_tv).equals("1995-03-05"));
        assertEquals("0", Apphelper.getUserInfo().getGender());
    }

    @Test
    public void anEmptyNicknameIsRefusedAndNothingIsSaved() {
        ModifyPerActivity per = profile(mine());
        Activity nick = click(per.findViewById(R.id.nick_ll));
        ((TextView) nick.findViewById(R.id.new_nick_edt)).setText("");
        tap(nick.findViewById(R.id.sure_modify_bt));
        assertEquals("请输入新的昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
        Calls.idle(200);
        // After 200 ms idle StandIn still holds the seeded nickname, so the refused edit changed
        // nothing on the server.
        assertEquals("GRE学员", StandIn.user(PHONE).get("nickname").getAsString());
    }

    @Test
    public void anAvatarFromTheGalleryIsUploadedAndSavedAsPhoto() throws Exception {
        // Grants the PHOTOGRAPH permissions up front so the album choice proceeds without a
        // permission request.
        shadowOf(Host.app()).grantPermissions(PermissonUtils.PHOTOGRAPH);
        View mine = mine();
        ModifyPerActivity per = profile(mine);
        File png = new File(Host.app().getFilesDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 40 by 40 PNG on disk plays the gallery's picture; its length is compared with the
            // uploaded image's.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        tap(per.findViewById(R.id.head_ll));
        DialogFragment choose = (DialogFragment) per.getSupportFragmentManager().findFragmentByTag(ChoosePicDialog.class.getSimpleName());
        tap(choose.getView().findViewById(R.id.album_tv));
        // the host runs the picker; its system gallery hands back the picture the user taps
        ShadowActivity.IntentForResult pick = shadowOf(per).getNextStartedActivityForResult();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(picker.isFinishing());
        // The picker's own result is passed back to the profile screen, completing the round trip
        // that triggers the upload.
        shadowOf(per).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        until("the photo is saved", () -> !StandIn.user(PHONE).get("photo").getAsString().isEmpty());
        String photo = StandIn.user(PHONE).get("photo").getAsString();
        assertTrue(photo, photo.startsWith("zjgre/"));
        HttpURLConnection c = (HttpURLConnection) new URL(PathUtil.imgPath(photo)).openConnection();
        // The image served at PathUtil.imgPath(photo) has the PNG's byte count.
        assertEquals(png.length(), c.getInputStream().readAllBytes().length);
        until("and stored", () -> photo.equals(Apphelper.getUserInfo().getPhoto()));
    }

    @Test
    public void changePhoneSendsATypeZeroCodeAndTheProfileShowsTheNewNumber() {
        ModifyPerActivity per = profile(mine());
        assertEquals(PHONE, text(per, R.id.phone_tv));
        Activity modify = click(per.findViewById(R.id.phone_ll));
        ((TextView) modify.findViewById(R.id.phone_edt)).setText("13900000002");
        tap(modify.findViewById(R.id.code_tv));
        // StandIn keeps the code it sent for the new number, so waiting for it confirms the
        // request reached the server.
        until("a code is sent", () -> StandIn.smsCode("13900000002") != null);
        until("the countdown runs", () -> text(modify, R.id.code_tv).endsWith("s"));
        // A countdown ending in "s" and a disabled button mean no second code can be requested
        // yet.
        assertFalse(modify.findViewById(R.id.code_tv).isEnabled());

        ((TextView) modify.findViewById(R.id.code_edt)).setText(StandIn.smsCode("13900000002"));
        tap(modify.findViewById(R.id.sure_modify_bt));
        until("the screen closes", modify::isFinishing);
        until("the profile shows the new phone", () -> text(per, R.id.phone_tv).equals("13900000002"));
        assertEquals("13900000002", Apphelper.getUserInfo().getPhone());
        // StandIn now finds the user under the new number.
        assertEquals("13900000002", StandIn.user("13900000002").get("phone").getAsString());
    }

    @Test
    public void changePhoneRefusesABadNumberAShortCodeAndAWrongCode() {
        Activity modify = click(profile(mine()).findViewById(R.id.phone_ll));
        ((TextView) modify.findViewById(R.id.phone_edt)).setText("1390");
        tap(modify.findViewById(R.id.code_tv));
        // "1390" is refused locally, before any code is requested.
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        ((TextView) modify.findViewById(R.id.phone_edt)).setText("13900000002");
        ((TextView) modify.findViewById(R.id.code_edt)).setText("123");
        tap(modify.findViewById(R.id.sure_modify_bt));
        // Three digits are refused locally. Four digits reach the server, which refuses them, so
        // that toast arrives asynchronously and needs until.
        assertEquals("请输入正确验证码", ShadowToast.getTextOfLatestToast());
        ((TextView) modify.findViewById(R.id.code_edt)).setText("1234");
        tap(modify.findViewById(R.id.sure_modify_bt));
        until("the server's refusal is shown", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());
        // The refusals leave the server's phone number unchanged.
        assertEquals(PHONE, StandIn.user(PHONE).get("phone").getAsString());
    }

    @Test
    public void feedbackRefusesEmptyFieldsThenSendsAndTheStandInKeepsIt() {
        Activity settings = click(mine().findViewById(R.id.right_iv));
        Activity suggest = click(settings.findViewById(R.id.suggestion_tv));
        tap(suggest.findViewById(R.id.right_tv));
        // right_tv submits; missing fields are refused one at a time, content first, then contact.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((TextView) suggest.findViewById(R.id.content_tv)).setText("希望增加夜间模式");
        tap(suggest.findViewById(R.id.right_tv));
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        // Nothing is stored while a field is missing.
        assertTrue(StandIn.feedback().isEmpty());
        ((TextView) suggest.findViewById(R.id.contract_tv)).setText("qq 12345");
        tap(suggest.findViewById(R.id.right_tv));
        until("it is sent", suggest::isFinishing);
        assertEquals("意见已提交", ShadowToast.getTextOfLatestToast());
        JsonObject kept = StandIn.feedback().get(0);
        assertEquals("希望增加夜间模式", kept.get("content").getAsString());
        assertEquals("qq 12345", kept.get("contact").getAsString());
        // The kept feedback is tied to the logged-in user's id.
        assertEquals(StandIn.user(PHONE).get("id"), kept.get("userId"));
    }

    @Test
    public void clearCacheEmptiesTheCacheFoldersAndShowsTheHint() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's card is in
        Activity settings = click(mine().findViewById(R.id.right_iv));
        File[] dirs = {settings.getCacheDir(), settings.getExternalCacheDir()};
        for (File dir : dirs) {
            // A nested folder and a loose file in each cache directory: clearing must recurse as
            // well as remove top-level files.
            new File(dir, "glide/a").mkdirs();
            new FileOutputStream(new File(dir, "glide/a/img.0")).close();
            new FileOutputStream(new File(dir, "share.jpg")).close();
        }
        // A file outside the caches that must survive clearing.
        File keep = new File(settings.getFilesDir(), "keep.txt");
        new FileOutputStream(keep).close();
        tap(settings.findViewById(R.id.clear_tv));
        for (File dir : dirs) {
            assertTrue(dir.exists());
            // Each cache directory itself remains but is emptied.
            assertEquals(dir.toString(), 0, dir.listFiles().length);
        }
        assertTrue(keep.exists());
        Fragment hint = ((FragmentActivity) settings).getSupportFragmentManager().findFragmentByTag(ClearHintDialog.class.getSimpleName());
        assertTrue(hint.isAdded());
        // ClearHintDialog is shown with its progress text.
        assertTrue(Host.texts(hint.getView()).contains("正在清除缓存…"));
    }

    @Test
    public void customerServiceAndAboutOpenTheirPages() {
        View mine = mine();
        // Each row pairs the title the web screen must show with the URL its WebView must load.
        String[][] rows = {{"客服服务", "http://203.0.113.10:8092/zjgre-api/kefu.html"},
                {"关于我们", "http://203.0.113.10:8092/zjgre-api/resources/aboutUs"}};
        int[] ids = {R.id.custom_tv, R.id.about_tv};
        for (int i = 0; i < 2; i++) {
            Activity web = click(mine.findViewById(ids[i]));
            assertTrue(web instanceof WebActivity);
            assertEquals(rows[i][0], text(web, R.id.title_tv));
            assertEquals(rows[i][1], shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl());
        }
    }
}
