/*
 * Tests for the finished-unit, quiz, result, statistics, sharing and learning-settings screens,
 * run under Robolectric against the StandIn backend that StandInTest starts and resets. Each test
 * logs in through the login presenter, starts screens through Host, and moves the main looper with
 * until, later and tap so that replies and posted work land before anything is asserted. Some
 * presenters are driven directly with views made by Calls, whose await returns the arguments of
 * the named view call. Web pages are checked through the bridge each WebView registers as
 * "AndroidNative" and by fetching the same page over HttpURLConnection. The helpers at the end
 * find quiz options and tagged dialogs, and give the WebView a size so that screenshots can be
 * taken.
 */
package com.prirara.gre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyterix.lib_base_java.adapter.ViewHolder;
import com.cyterix.lib_base_java.net.download.DownloadInfo;
import com.cyterix.lib_base_java.net.download.DownloadManager;
import com.google.gson.Gson;
import com.prirara.gre.adapter.MeanAdapter;
import com.prirara.gre.entity.AnswerBean;
import com.prirara.gre.entity.MeanBean;
import com.prirara.gre.entity.WordsDetailsBean;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.js.answaercount.AnswerJsBridge;
import com.prirara.gre.js.wordscount.WordsJsBridge;
import com.prirara.gre.mvp.contract.AnswerContract;
import com.prirara.gre.mvp.contract.ChooseUnitContract;
import com.prirara.gre.mvp.contract.WordsDetailsContract;
import com.prirara.gre.mvp.presenter.AnswerPresenrerImpl;
import com.prirara.gre.mvp.presenter.ChooseUnitPresenterImpl;
import com.prirara.gre.mvp.presenter.WordsDetailspresenterImpl;
import com.prirara.gre.ui.activity.AnswerActivity;
import com.prirara.gre.ui.activity.AnswerFinishActivity;
import com.prirara.gre.ui.activity.ChooseUnitActivity;
import com.prirara.gre.ui.activity.LearnFinishActivity;
import com.prirara.gre.ui.activity.LearnSetActivity;
import com.prirara.gre.ui.activity.LoginActivity;
import com.prirara.gre.ui.activity.MainActivity;
import com.prirara.gre.ui.activity.WordCountActvity;
import com.prirara.gre.ui.activity.WordsDetailsActivity;
import com.prirara.gre.utils.PermissonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.util.ReflectionHelpers;

import standin.StandIn;

/**
 * J21–J26: a finished unit, its quiz, the result and statistics pages with their JS bridge, sharing, and the
 * learning settings, against the stand-in. Robolectric runs no JavaScript: the tests call the bridge as the pages do.
 */
public class QuizJobsTest extends StandInTest {
    /**
     * The result screen loads this bare address; the tests append ?queryId=<result id> to fetch
     * the page the StandIn server fills in for that result.
     */
    static final String RESULT_PAGE = "http://203.0.113.10:8092/share-api/share_contest.html";
    /**
     * The statistics screen loads this bare address; the user's id goes into queryId when the page
     * is fetched or shared.
     */
    static final String COUNT_PAGE = "http://203.0.113.10:8092/app-api/share_learnCount.html";
    /** Unit 1 of course 1: word and the meaning a learner picks as the right option. */
    static final String[][] UNIT1 = {{"abate", "v.减轻；减少"}, {"diligent", "adj.勤勉的；勤奋的"}, {"candor", "n.坦率；直率"}, {"laconic", "adj.简洁的；言简意赅的"}};

    @Before
    public void fresh() {
        // Every test starts with READ_WRITE granted, so downloads and screenshot writes meet no
        // permission request.
        shadowOf(Host.app()).grantPermissions(PermissonUtils.READ_WRITE);
        // ButterKnife turns its clicks back on with a post, which is lost when a test ends right after a click
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    // ---------- J21 ----------

    @Test
    public void j21_pastTheLastCardTheFinishedUnitListsItsWordsAndTodaysCountAndStartsTheQuiz() {
        // The seeded user's plain password; login sends its MD5.
        login("123456");
        LearnFinishActivity done = finishUnitFromItsLastCard();
        assertEquals("成功学完 Unit 1", text(done, R.id.title_tv));
        RecyclerView words = done.findViewById(R.id.mRecyclerView);
        // The adapter must hold all 4 words of UNIT1 and have laid out at least one row before
        // that row is read.
        until("words", () -> words.getAdapter().getItemCount() == 4 && words.getChildCount() > 0);
        // The first row shows, in order, the word, its meaning and the two word-book labels.
        assertEquals(Arrays.asList("abate", "v.减轻；减少", "生词", "熟词"), Host.texts(words.getChildAt(0)));
        // the cards saved two words as studied: the last one shown and the first on finishing
        until("count", () -> text(done, R.id.mTextView).equals("今日已学2词"));
        tap(done.findViewById(R.id.finish_tv));
        // nextIntent returns the intent of a started screen without opening it, and null when
        // nothing was started.
        Intent quiz = Host.nextIntent();
        assertEquals(AnswerActivity.class.getName(), quiz.getComponent().getClassName());
        // "101" is the id of unit 1, which the quiz receives as the unitId extra.
        assertEquals("101", quiz.getStringExtra("unitId"));
    }

    @Test
    public void finishedUnitAsksToLogInForTheQuizOnceLoggedOut() {
        login("123456");
        LearnFinishActivity done = finishUnitFromItsLastCard();
        // The login is cleared after the screen has loaded, so only the tap finds the user logged
        // out.
        Apphelper.removeAll();
        tap(done.findViewById(R.id.finish_tv));
        assertNull("no quiz", Host.nextIntent());
        // The login hint is found by its fragment tag, and its confirm button is what leads to
        // LoginActivity.
        dialog(done, "LoginHintDialog").getView().findViewById(R.id.sure_tv).performClick();
        assertEquals(LoginActivity.class.getName(), Host.nextIntent().getComponent().getClassName());
    }

    // ---------- J22 ----------

    @Test
    public void j22_testRowOpensTheQuizOnlyOnceThePackIsDownloaded_answersAreSubmittedAndTheResultOpens() throws Exception {
        login("123456");
        Calls finish = new Calls();
        // Unit 101 is marked as finished through the presenter, and await blocks until
        // vToFinishUnit is called, before the course screen opens.
        new WordsDetailspresenterImpl(finish.view(WordsDetailsContract.View.class)).pToFinishUnit("101");
        finish.await("vToFinishUnit");
        // Without the voice pack, the test row's tap only shows a toast and starts no screen.
        testRow(course()).performClick();
        assertEquals("请先下载语音包", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextIntent());

        // Course "1" is the thesaurusId that course() opens, so this pack belongs to the rows
        // tested next.
        downloadPack("1");
        testRow(course()).performClick();
        AnswerActivity quiz = Host.next();
        // The questions arrive asynchronously, so the counter reads "1/4" only once all four are
        // loaded.
        until("first question", () -> text(quiz, R.id.tvTitle).equals("1/4"));
        // The first two texts in the window are the counter and the word being asked.
        assertEquals(Arrays.asList("1/4", "abate"), Host.texts(quiz.getWindow().getDecorView()).subList(0, 2));
        // A wrong answer opens the AnswerDialog card with the word, its phonetic, its meaning and
        // three buttons.
        option(quiz, false).performClick();
        Fragment card = dialog(quiz, "AnswerDialog");
        assertEquals(Arrays.asList("abate", "/əˈbeɪt/", "v.减轻；减少", "生词本", "查看详情", "下一题"), Host.texts(card.getView()));
        card.getView().findViewById(R.id.continue_tv).performClick();
        // This gives the quiz 200 ms of looper time after continuing, before the counter is read.
        later(200);
        // Right answers move on without a dialog, so questions 2 to 4 need only the tap and 200 ms
        // each.
        for (int q = 2; q <= 4; q++) {
            assertEquals(q + "/4", text(quiz, R.id.tvTitle));
            option(quiz, true).performClick();
            later(200);
        }
        // With 1 wrong answer and 3 right ones, the submitted result is right 3 of total 4.
        AnswerFinishActivity result = next();
        String id = result.getIntent().getStringExtra("id");
        // Opening the result closes the quiz.
        assertTrue(quiz.isFinishing());
        assertTrue(get(RESULT_PAGE + "?queryId=" + id).contains("D={\"right\":3,\"total\":4,"));
    }

    @Test
    public void wrongAnswerMarksTheRightOptionAndItsDialogShowsDetailsAddsTheNewWordAndComesBackWithUp() {
        login("123456");
        // quiz() returns once the questions are bound and the screen is visible.
        AnswerActivity quiz = quiz().get();
        assertEquals("abate", word(quiz));
        View wrong = option(quiz, false);
        wrong.performClick();
        // The picked wrong option and the right option each take their own text colour after the
        // tap.
        assertEquals(0xFFED4A2F, colour(option(quiz, false)));
        assertEquals(0xFF1DC69B, colour(option(quiz, true)));
        View card = dialog(quiz, "AnswerDialog").getView();
        // The details button opens WordsDetailsDialog over the card, with the fuller meanings from
        // the word's details.
        card.findViewById(R.id.details_tv).performClick();
        List<String> details = Host.texts(dialog(quiz, "WordsDetailsDialog").getView());
        assertTrue(details.toString(), details.containsAll(Arrays.asList("abate", "/əˈbeɪt/", "减轻，减少", "(风势等)减弱")));
        // The word-book button saves the word; the toast comes after the reply, and the button
        // then stays selected.
        card.findViewById(R.id.new_words_tv).performClick();
        until("saved", () -> "已加入生词本".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(card.findViewById(R.id.new_words_tv).isSelected());

        card.findViewById(R.id.continue_tv).performClick();
        later(200);
        assertEquals("2/4", text(quiz, R.id.tvTitle));
        // The up button returns to the previous, already answered question, and its card shows
        // again.
        tap(quiz.findViewById(R.id.up_tv));
        later(500);
        assertEquals("1/4", text(quiz, R.id.tvTitle));
        assertEquals("abate", Host.texts(dialog(quiz, "AnswerDialog").getView()).get(0));
    }

    /** Meaning rows as the word details and the cards build them from a reply, and as the list shows them in reused row views. */
    @Test
    public void meaningRowsLabelAPronounAndAReusedRowShowsTheExamplePlainly() {
        // Each meaning is a string holding a tag and its text; the example is a separate field.
        String json = "{\"meanings\":[\"pron.他们\",\"vt.离开\"],\"example\":\"They left. 他们走了。\"}";
        List<MeanBean> card = new Gson().fromJson(json, WordsDetailsBean.class).getMeanings();
        // WordsDetailsBean and AnswerBean both split "pron.他们" into the name "pron." and the
        // content "他们".
        for (List<MeanBean> rows : Arrays.asList(card, new Gson().fromJson(json, AnswerBean.class).getMeanings())) {
            assertEquals("pron.", rows.get(0).getName());
            assertEquals("他们", rows.get(0).getContent());
        }
        MeanAdapter adapter = new MeanAdapter(Host.app(), card);
        // One holder is bound in turn to positions 0, 2 and 1, so each bind must set what the
        // previous one left behind.
        ViewHolder row = adapter.createViewHolder(new FrameLayout(Host.app()), 0);
        TextView content = row.getView(R.id.content_tv);
        adapter.bindViewHolder(row, 0);
        // The pronoun row gives its content this colour.
        assertEquals(0xDE000000, content.getCurrentTextColor());
        adapter.bindViewHolder(row, 2); // the example, in the view the pronoun had: the layout's own colour
        assertEquals(0xFF333333, content.getCurrentTextColor());
        adapter.bindViewHolder(row, 1); // a tag outside the list: the text whole, with no name
        assertEquals("vt.离开", content.getText().toString());
    }

    @Test
    public void aSubmitTheServerRefusesIsPrompted() {
        login("123456");
        Calls submit = new Calls();
        // The arguments are unit id, right answers, time in ms and total questions, as the result
        // page for unit 101 shows (3, 42000, 4); "999" is a unit the StandIn data lacks.
        new AnswerPresenrerImpl(submit.view(AnswerContract.View.class)).pSumbitResult("999", 3, 42000, 4);
        // The first argument of doPrompt is the server's message.
        assertEquals("单元不存在", submit.await("doPrompt")[0]);
    }

    @Test
    public void submitCountsOnlyRightAnswersAndTheTimeSpentWhileResumed_theLastWrongAnswerLeadsToTheResult() throws Exception {
        login("123456");
        // This start time comes before the quiz opens, so the elapsed time bounds the submitted
        // time from above.
        long start = System.currentTimeMillis();
        ActivityController<AnswerActivity> c = quiz();
        AnswerActivity quiz = c.get();
        for (int q = 1; q <= 4; q++) {
            // Before question 3 the quiz is paused for 1.5 s of real time and then resumed.
            if (q == 3) {
                c.pause();
                Thread.sleep(1500);
                c.resume();
            }
            // Odd questions get the right option and even ones the wrong one: right, wrong, right,
            // wrong, so 2 of 4.
            option(quiz, q % 2 == 1).performClick();
            // Only right answers advance by themselves; a wrong one waits on its dialog.
            later(q % 2 == 1 ? 200 : 0);
            // The dialog of question 2 is continued here; the dialog of question 4 stays open and
            // leads to the result.
            if (q == 2) {
                dialog(quiz, "AnswerDialog").getView().findViewById(R.id.continue_tv).performClick();
                later(200);
            }
        }
        View last = dialog(quiz, "AnswerDialog").getView();
        // On the last question the dialog's continue button carries the result label in place of
        // the next-question label.
        assertEquals("查看结果", ((TextView) last.findViewById(R.id.continue_tv)).getText().toString());
        last.findViewById(R.id.continue_tv).performClick();
        later(200);
        String id = next().getIntent().getStringExtra("id");
        long spent = System.currentTimeMillis() - start;
        // The three groups capture right, total and costTime from the page's D={...} object.
        Matcher d = Pattern.compile("D=\\{\"right\":(\\d+),\"total\":(\\d+),\"costTime\":(\\d+),").matcher(get(RESULT_PAGE + "?queryId=" + id));
        assertTrue(d.find());
        assertEquals("2/4", d.group(1) + "/" + d.group(2));
        // the time while the quiz was on screen, not the 1.5 s it was paused
        long cost = Long.parseLong(d.group(3));
        // Example: if 4000 ms passed from start to the result, the submitted time must lie in (0,
        // 2500], since the 1500 ms of pause must not count.
        assertTrue(cost + " of " + spent, cost > 0 && cost <= spent - 1500);
    }

    // ---------- J23, J24 ----------

    @Test
    public void j23_resultPageLoadsFromTheStandInWithTheTokenAndResultIdAndSharesItsScreenshot() throws Exception {
        login("123456");
        Calls submit = new Calls();
        // The submit sends 3 right answers in 42000 ms out of 4; the first argument of
        // vSumbitResult is the new result's id.
        new AnswerPresenrerImpl(submit.view(AnswerContract.View.class)).pSumbitResult("101", 3, 42000, 4);
        String id = (String) submit.await("vSumbitResult")[0];
        AnswerFinishActivity page = Host.start(new Intent(Host.app(), AnswerFinishActivity.class).putExtra("id", id));
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.mWebView));
        // The id is not in the loaded address; the page gets it from the bridge's getId.
        assertEquals(RESULT_PAGE, web.getLastLoadedUrl());
        AnswerJsBridge js = (AnswerJsBridge) web.getJavascriptInterface("AndroidNative");
        // The bridge hands the page the token saved at login, which must not be empty.
        assertFalse(js.getToken().isEmpty());
        assertEquals(Apphelper.getToken(), js.getToken());
        assertEquals(id, js.getId());
        // the page goes on to ?queryId=getId(), which the stand-in fills in with that result
        assertTrue(get(RESULT_PAGE + "?queryId=" + js.getId()).contains("D={\"right\":3,\"total\":4,\"costTime\":42000,"));
        // The id passed here becomes the queryId of the shared link, as the share-link test shows
        // with "u1".
        js.getAppUrlId(id);
        ownLinksOnly(page, RESULT_PAGE + "?queryId=" + id);
        // The screenshot is written as sharefinish.jpg in grescreenshot/app on external storage.
        sharesItsScreenshot(page, js::share, "sharefinish.jpg");
    }

    @Test
    public void j24_statisticsFromTheMineTabLoadFromTheStandInWithTheTokenAndShareTheirScreenshot() throws Exception {
        login("123456");
        MainActivity main = Host.start(new Intent(Host.app(), MainActivity.class));
        // The third tab holds the count and learning-settings entries.
        tap(main.findViewById(R.id.tb3));
        tap(main.findViewById(R.id.count_tv));
        WordCountActvity page = Host.next();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.mWebView));
        assertEquals(COUNT_PAGE, web.getLastLoadedUrl());
        WordsJsBridge js = (WordsJsBridge) web.getJavascriptInterface("AndroidNative");
        assertEquals(Apphelper.getToken(), js.getToken());
        // The seeded user's id is read from the StandIn data for PHONE, the number login uses.
        String me = StandIn.user("13800000001").get("id").getAsString();
        js.getAppUrlId(me);
        ownLinksOnly(page, COUNT_PAGE + "?queryId=" + me);
        sharesItsScreenshot(page, js::share, "share.jpg");
        // The statistics page for that id carries the seeded user's nickname.
        assertTrue(get(COUNT_PAGE + "?queryId=" + me).contains("\"nickname\":\"GRE学员\""));
    }

    @Test
    public void noLoginFromEitherPageAsksToLogIn() {
        // noLogin on the result page's bridge clears the login: the app is logged in before the
        // call and not after it.
        login("123456");
        AnswerFinishActivity result = Host.start(new Intent(Host.app(), AnswerFinishActivity.class).putExtra("id", "x"));
        ((AnswerJsBridge) shadowOf((WebView) result.findViewById(R.id.mWebView)).getJavascriptInterface("AndroidNative")).noLogin();
        dialog(result, "LoginHintDialog");
        assertFalse(Apphelper.isLogin());
        // The statistics screen opens with the login already cleared by the result page.
        WordCountActvity count = Host.start(new Intent(Host.app(), WordCountActvity.class));
        ((WordsJsBridge) shadowOf((WebView) count.findViewById(R.id.mWebView)).getJavascriptInterface("AndroidNative")).noLogin();
        dialog(count, "LoginHintDialog").getView().findViewById(R.id.sure_tv).performClick();
        assertEquals(LoginActivity.class.getName(), Host.nextIntent().getComponent().getClassName());
    }

    // ---------- J25 ----------

    @Test
    public void j25_withNoWeChatQqOrWeiboEachShareTargetSaysItFailed() {
        // The sheet comes from the statistics page, shared as "u1".
        View sheet = shareSheet();
        // No app is registered to receive a share, so each of the four targets shows the same
        // failure toast.
        for (int target : new int[]{R.id.wx_tv, R.id.friend_tv, R.id.qq_tv, R.id.sina_tv}) {
            // The toast is reset before each target, so no target can pass on the toast of an
            // earlier one.
            ShadowToast.reset();
            sheet.findViewById(target).performClick();
            assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void withQqInstalledTheShareLinkGoesToQq() {
        ResolveInfo qq = new ResolveInfo();
        qq.activityInfo = new ActivityInfo();
        qq.activityInfo.packageName = "com.tencent.mobileqq";
        qq.activityInfo.name = "com.tencent.mobileqq.activity.JumpActivity";
        // The resolve info answers ACTION_SEND text/plain sent only to that package, so the
        // package manager finds a receiver for the QQ target.
        shadowOf(Host.app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mobileqq"), qq);
        shareSheet().findViewById(R.id.qq_tv).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        Intent sent = Host.nextIntent();
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        // The text is two title lines and then the statistics address with the id passed to
        // getAppUrlId.
        assertEquals("背词统计\n背词统计数量\n" + COUNT_PAGE + "?queryId=u1", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    // ---------- J26 ----------

    @Test
    public void j26_learningSettingsAreKeptAndTheWordCardsShowMeaningsAndPlayTheWordAtOnce() {
        // Every data source reports a duration of 400 ms and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        MediaPlayer[] played = new MediaPlayer[1];
        // The create listener keeps the last MediaPlayer made, so the test can read its data
        // source.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = player);
        login("123456");
        MainActivity main = Host.start(new Intent(Host.app(), MainActivity.class));
        tap(main.findViewById(R.id.tb3));
        tap(main.findViewById(R.id.learn_set_tv));
        LearnSetActivity settings = Host.next();
        // The two toggles turn on the voice and the example settings; both start off after
        // removeAll.
        tap(settings.findViewById(R.id.mTextView));
        tap(settings.findViewById(R.id.mTextView1));
        assertTrue(Apphelper.getVoice() && Apphelper.getWordsEx());
        // A new settings screen must read both settings back as selected.
        LearnSetActivity again = Host.start(new Intent(Host.app(), LearnSetActivity.class));
        assertTrue(again.findViewById(R.id.mTextView).isSelected() && again.findViewById(R.id.mTextView1).isSelected());

        // The null last card makes the cards start at the first word, abate.
        WordsDetailsActivity.startThis(main, "101", "Unit 1", null);
        WordsDetailsActivity cards = Host.next();
        RecyclerView list = cards.findViewById(R.id.mRecyclerView);
        until("card", () -> list.getChildCount() > 0);
        // With the settings on, the card hides check_tv and shows the meaning at once.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.check_tv).getVisibility());
        assertTrue(Host.texts(list.getChildAt(0)).contains("减轻，减少"));
        later(1000);
        until("audio", () -> played[0] != null);
        // The player plays the word's mp3 from the StandIn audio address.
        assertEquals(DataSource.toDataSource("http://203.0.113.10:5888/zjgre/mp3/abate.mp3"), shadowOf(played[0]).getDataSource());
        // 500 ms is longer than the 400 ms duration, so playback runs to its end within the test.
        later(500); // played to its end
    }

    // ---------- helpers ----------

    /** Unit 1 opened at its last card (where the learner stopped), flung past it, and the finish dialog's next. */
    static LearnFinishActivity finishUnitFromItsLastCard() {
        // "1004" is the id of unit 1's fourth and last word, so the cards open at the end of the
        // list.
        WordsDetailsActivity.startThis(Host.app(), "101", "Unit 1", "1004");
        WordsDetailsActivity cards = Host.next();
        RecyclerView list = cards.findViewById(R.id.mRecyclerView);
        until("cards", () -> list.getChildCount() > 0);
        // A horizontal fling past the last card opens LearnFinishDialog.
        list.fling(8000, 0);
        dialog(cards, "LearnFinishDialog").getView().findViewById(R.id.next_tv).performClick();
        return Host.next();
    }

    /** The app's own download of a course's voice pack: its address, then DownloadManager into Download/. */
    static void downloadPack(String course) {
        Calls calls = new Calls();
        ChooseUnitPresenterImpl p = new ChooseUnitPresenterImpl(calls.view(ChooseUnitContract.View.class));
        // The address reply is the DownloadInfo that pDownload needs, so the two calls must come
        // in this order.
        p.pResourcesAddress(course);
        // The progress listener comes from a fresh Calls, since only the end of the download is
        // awaited.
        p.pDownload((DownloadInfo) calls.await("vResourcesAddress")[0], new Calls().view(DownloadManager.ProgressListener.class));
        calls.await("vDownload");
    }

    static ChooseUnitActivity course() {
        // thesaurusId "1" is the course whose first unit is 101.
        return Host.start(new Intent(Host.app(), ChooseUnitActivity.class).putExtra("thesaurusId", "1"));
    }

    static View testRow(ChooseUnitActivity course) {
        RecyclerView units = course.findViewById(R.id.mRecyclerView);
        until("units", () -> units.getChildCount() > 0);
        // shadow2 in the first unit row is the test button.
        return units.getChildAt(0).findViewById(R.id.shadow2);
    }

    /** Unit 1's quiz, its questions arriving before its first frame is drawn (so its header row binds after them). */
    static ActivityController<AnswerActivity> quiz() {
        // The activity is created and resumed but not made visible, so the header row binds after
        // the questions have arrived.
        ActivityController<AnswerActivity> c = Robolectric.buildActivity(AnswerActivity.class,
                new Intent(Host.app(), AnswerActivity.class).putExtra("unitId", "101")).create().start().resume();
        until("questions", () -> text(c.get(), R.id.tvTitle).equals("1/4"));
        // visible() attaches the window only after the counter reads "1/4".
        return c.visible();
    }

    /** The option a learner picks knowing the word's meaning (right) or not (wrong). */
    static View option(AnswerActivity quiz, boolean right) {
        RecyclerView list = quiz.findViewById(R.id.mRecyclerView);
        String word = word(quiz);
        // The right meaning is looked up in UNIT1 for the shown word; a word missing from UNIT1
        // fails the test at once.
        String meaning = Arrays.stream(UNIT1).filter(w -> w[0].equals(word)).findFirst()
                .orElseThrow(() -> new AssertionError("the question shows the word '" + word + "'"))[1];
        // Child 0 is the header holding the word, so the options start at child 1; the first
        // option that matches, or that doesn't, is returned.
        for (int i = 1; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.content_tv)).getText().toString().equals(meaning) == right) {
                return row;
            }
        }
        throw new AssertionError("no option for " + word);
    }

    static String word(AnswerActivity quiz) {
        // Pending work is run first, so the header shows the current question's word.
        Calls.idle(0);
        RecyclerView list = quiz.findViewById(R.id.mRecyclerView);
        return ((TextView) list.getChildAt(0).findViewById(R.id.words_tv)).getText().toString();
    }

    static int colour(View option) {
        return ((TextView) option.findViewById(R.id.content_tv)).getCurrentTextColor();
    }

    /** The statistics page's share sheet, shared as the logged-in user u1. */
    static View shareSheet() {
        WordCountActvity page = Host.start(new Intent(Host.app(), WordCountActvity.class));
        WordsJsBridge js = (WordsJsBridge) shadowOf((WebView) page.findViewById(R.id.mWebView)).getJavascriptInterface("AndroidNative");
        js.getAppUrlId("u1");
        return shared(page, js::share);
    }

    /** A link to the page's own site loads in its WebView, beside the bridge; one to another site opens in the browser. A certificate error ends the load. */
    static void ownLinksOnly(FragmentActivity page, String own) {
        WebView web = page.findViewById(R.id.mWebView);
        // The WebView must refuse mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // The client takes over its own page's link (true) and loads it into the same WebView
        // itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, own));
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        // A link to another site is taken over too, but the WebView stays on its own page and a
        // VIEW intent carries the link to the browser.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.org/a.html"));
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        Intent browser = Host.nextIntent();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.org/a.html", browser.getDataString());
        boolean[] cancelled = {false};
        // The handler records cancel; the SslError is passed as null.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue("cancelled", cancelled[0]);
    }

    /** Where the screenshot's folder can't be made (a file stands in its place), sharing says it failed; else it writes the screenshot. */
    static void sharesItsScreenshot(FragmentActivity page, Runnable share, String name) throws Exception {
        // This is where a successful share writes the screenshot; it must not exist before the
        // test.
        File shot = new File(Environment.getExternalStorageDirectory(), "grescreenshot/app/" + name);
        assertFalse(shot.exists());
        // A plain file named grescreenshot stops grescreenshot/app from being made, so the first
        // share fails.
        File blocker = new File(Environment.getExternalStorageDirectory(), "grescreenshot");
        blocker.getParentFile().mkdirs();
        new FileOutputStream(blocker).close();
        // The share needs a drawn WebView: 900 px of content at the size rendered gives it.
        rendered(page.findViewById(R.id.mWebView), 900);
        share.run();
        until("toast", () -> "分享失败".equals(toast()));
        // With the file removed, the second share can make the folder and write the screenshot.
        assertTrue(blocker.delete());
        shared(page, share);
        assertTrue(shot.length() > 0);
    }

    /** Taps the page's share button once the page has been drawn; returns the ShareDialog's view. */
    static View shared(FragmentActivity page, Runnable share) {
        WebView web = page.findViewById(R.id.mWebView);
        // The share runs only after the WebView has a size and a content height.
        rendered(web, 900);
        share.run();
        return dialog(page, "ShareDialog").getView();
    }

    /**
     * Robolectric's WebView neither lays out nor renders: give it the size of its place on the screen and the height
     * a loaded page has, as a phone's WebView has once the page is shown.
     */
    static void rendered(WebView web, int contentHeight) {
        try {
            // mProvider is the hidden object that WebView passes its calls to; it is swapped for a
            // proxy.
            Field f = WebView.class.getDeclaredField("mProvider");
            f.setAccessible(true);
            Object provider = f.get(web);
            Class<?> type = Class.forName("android.webkit.WebViewProvider");
            // The proxy answers getContentHeight with contentHeight and getScale with 1f, and
            // passes every other call to the old provider; e.g. 900 gives a page 900 px tall at
            // scale 1.
            f.set(web, Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, a) ->
                    m.getName().equals("getContentHeight") ? contentHeight : m.getName().equals("getScale") ? 1f : m.invoke(provider, a)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        View parent = (View) web.getParent();
        // The WebView takes the parent's full width and half of the parent's height.
        web.setRight(parent.getWidth());
        web.setBottom(parent.getHeight() / 2);
    }

    static Fragment dialog(FragmentActivity activity, String tag) {
        // A dialog counts as shown only once the fragment with the tag is added and has created
        // its view.
        until(tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static <A extends android.app.Activity> A next() {
        Intent[] next = new Intent[1];
        // Host.nextIntent is polled until a screen has been started, and that intent is then
        // opened.
        until("next screen", () -> (next[0] = Host.nextIntent()) != null);
        return Host.start(next[0]);
    }

    static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The body is read as UTF-8; getInputStream throws IOException on an error status, which
        // fails the test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
