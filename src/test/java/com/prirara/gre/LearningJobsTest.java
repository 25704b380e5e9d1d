/*
 * Drives the app's learning screens under Robolectric, seeding and reading server-side state
 * through presenters whose views are Calls proxies and waiting on asynchronous results with until
 * and later. Each test logs in, optionally records earlier study with studied, opens home through
 * home(), then walks cards, unit lists and study screens by clicking views and starting the
 * intents the app asked for. Activities built by controller are kept in the static controllers
 * list so end() can pause, stop and destroy them after each test. Audio is observed through a
 * ShadowMediaPlayer info provider that appends every requested source to played. Host.start
 * activities are not in that list and are not torn down here.
 */
package com.prirara.gre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.net.RxBus;
import com.prirara.gre.entity.StatisticalInfo;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.mvp.contract.MineContract;
import com.prirara.gre.mvp.contract.WordsDetailsContract;
import com.prirara.gre.mvp.presenter.MinePresenterImpl;
import com.prirara.gre.mvp.presenter.WordsDetailspresenterImpl;
import com.prirara.gre.ui.activity.ChooseUnitActivity;
import com.prirara.gre.ui.activity.LearnFinishActivity;
import com.prirara.gre.ui.activity.MainActivity;
import com.prirara.gre.ui.activity.VideoViewActivity;
import com.prirara.gre.ui.activity.WebActivity;
import com.prirara.gre.ui.activity.WordsDetailsActivity;
import com.prirara.gre.ui.fragment.HomeFragment;
import com.prirara.gre.utils.PermissonUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import standin.StandIn;

/**
 * Learning jobs J15–J20 through the app's screens against the stand-in: home, banner pages, a thesaurus's units,
 * studying a unit's cards, new/known words, and a word's audio and video.
 */
public class LearningJobsTest extends StandInTest {
    /**
     * Base of the audio URLs; tests compare played sources with RES plus a path, so it must match
     * what the app builds for audio.
     */
    static final String RES = "http://203.0.113.10:5888/";
    /**
     * Static because the static controller helper adds to it; it outlives each test instance,
     * which is why end() clears it.
     */
    private static final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * JUnit makes a new instance per test, so each test starts with an empty list; the audio test
     * clears it itself before checking auto-play.
     */
    private final List<DataSource> played = new CopyOnWriteArrayList<>();

    @Before
    public void fresh() {
        // Grants the permissions in PermissonUtils.READ_WRITE up front, so screens that check them
        // go on without asking.
        shadowOf(Host.app()).grantPermissions(PermissonUtils.READ_WRITE);
        // the player takes any source and reports it; the sources are the audio the app asked for
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Called once per source a player is set to, so the list shows every audio the app
            // tried to play, in order.
            played.add(source);
            // Every source is reported as a 600 ms clip with no preparation delay, so playback can
            // start at once.
            return new ShadowMediaPlayer.MediaInfo(600, 0);
        });
    }

    @After
    public void end() {
        for (ActivityController<?> c : controllers) {
            // A test may already have destroyed its own controller, as the audio test does with
            // its study screen; those are skipped.
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        // Without this, the next test would tear down controllers that belong to an application
        // gone since.
        controllers.clear();
    }

    @Test
    public void homeShowsLoopingBannersOptionRowAndCardsThatLearnHistoryReloads() {
        MainActivity main = home();
        ViewPager banners = banners(main);
        int first = banners.getCurrentItem();
        // A looping pager starts past page 0 and has at least two more pages ahead, so the two
        // auto-advances below stay in range.
        assertTrue("looping", first > 0 && banners.getAdapter().getCount() > first + 2);
        // The banner advances one page per 2000 ms on its own; after two waits it sits at first +
        // 2.
        later(2000);
        assertEquals(first + 1, banners.getCurrentItem());
        later(2000);
        assertEquals(first + 2, banners.getCurrentItem());
        List<String> texts = Host.texts(homeView(main));
        // A fresh user sees zero words studied on both thesaurus cards and zero for today.
        assertTrue(texts.toString(), texts.containsAll(List.of("0 /8 词", "遍数0 今日背词数量 0", "0 /14 词", "生词本", "熟词本")));
        assertTrue(Host.texts(optionRow(main)).contains("如何安排 GRE 备考时间"));

        login("123456");
        studied("1001", "101");
        // The home tab reloads its cards only on this event; without it the seeded record would
        // not show.
        RxBus.getInstance().post(new MsgEvent(MsgEvent.LEARN_HISTORY)); // as the study screen does on pause
        // The 8-word card goes from 0 to 1 once the record of word 1001 in unit 101 is read back.
        until("reloaded cards", () -> Host.texts(homeView(main)).contains("1 /8 词"));
        assertTrue(Host.texts(homeView(main)).contains("遍数0 今日背词数量 1"));
    }

    @Test
    public void bannerAndOptionRowOpenWebPages() {
        MainActivity main = home();
        ViewPager banners = banners(main);
        // shown() gives the page currently in view; clicking it makes the app ask for a web page
        // intent, which Host.start brings up.
        shown(banners).performClick();
        WebActivity rule = Host.start(Host.nextIntent());
        assertEquals("备考规则", text(rule, R.id.title_tv));
        // The first banner loads a URL into the WebView.
        assertEquals("http://203.0.113.10:8092/zjgre-api/share_rule.html", shadowOf((WebView) rule.findViewById(R.id.mWebView)).getLastLoadedUrl());

        // Longer than the 2000 ms auto-advance, so a different banner is in view for the second
        // click.
        later(2600); // the next banner has slid in
        shown(banners).performClick();
        WebActivity plan = Host.start(Host.nextIntent());
        assertEquals("GRE 背词计划", text(plan, R.id.title_tv));
        // The second banner loads HTML data with a base URL instead of a URL, so its body is
        // checked rather than the loaded URL.
        assertTrue(shadowOf((WebView) plan.findViewById(R.id.mWebView)).getLastLoadDataWithBaseURL().data.contains("每天背一个单元"));

        // optionRow waits until its own request has filled the row and given it a click listener.
        optionRow(main).performClick();
        WebActivity article = Host.start(Host.nextIntent());
        assertEquals("如何安排 GRE 备考时间", text(article, R.id.title_tv));
        assertEquals("http://203.0.113.10:8092/zjgre-api/resources/article", shadowOf((WebView) article.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void thesaurusCardOpensItsUnitsTenAPageWithLoadMore() {
        login("123456");
        Calls calls = new Calls();
        // The Calls proxy records each view call; await blocks until the named one comes and
        // returns its arguments.
        WordsDetailspresenterImpl p = new WordsDetailspresenterImpl(calls.view(WordsDetailsContract.View.class));
        // Records word 3001 as studied in unit 301 and marks unit 302 finished, which the card
        // count and the quiz row below reflect.
        p.pRecordSave("3001", "301");
        p.pToFinishUnit("302");
        calls.await("vRecordSave");
        calls.await("vToFinishUnit");

        MainActivity main = home();
        // The 14-word card shows one studied word after the record above.
        card(main, "1 /14 词").performClick();
        Intent intent = Host.nextIntent();
        assertEquals("3", intent.getStringExtra("thesaurusId"));
        // Clicking the card also stores the thesaurus id for later screens, not only in the
        // intent.
        assertEquals("3", Apphelper.getThesaurusId());
        ChooseUnitActivity units = Host.start(intent);
        RecyclerView list = units.findViewById(R.id.mRecyclerView);
        until("first page", () -> list.getAdapter().getItemCount() == 10);
        List<String> rows = Host.texts(list);
        assertEquals("Unit 1                已完成33%", rows.get(0));
        // A quiz row follows the finished unit, pushing Unit 3 to the fourth row.
        assertEquals(List.of("Unit 2", "单元测试", "Unit 3"), rows.subList(1, 4)); // a finished unit has its quiz

        // Since the list cannot scroll, load-more can only come from the pull-up gesture.
        assertFalse(list.canScrollVertically(1)); // the rows fit: only a pull-up loads more
        pullUp(units, list);
        // The second page holds the two remaining units: 10 plus 2 makes 12.
        until("second page", () -> list.getAdapter().getItemCount() == 12);
        // Lets the refresh layout finish its state change before the rows are read.
        Calls.idle(20);
        rows = Host.texts(list);
        assertEquals(List.of("Unit 11", "Unit 12"), rows.subList(rows.size() - 2, rows.size()));
        pullUp(units, list);
        // A further pull-up does not enter a loading state once all units came, and the count
        // stays 12.
        assertEquals(RefreshState.None, ((RefreshLayout) units.findViewById(R.id.mSmartRefreshLayout)).getState());
        Calls.idle(20);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void unitOpensAtTheLastWordStudiedAndPagesOnToTheFinishedUnit() throws Exception {
        login("123456");
        // Word 1003 in unit 101 becomes the last word studied, so the unit opens at position 3.
        studied("1003", "101");
        card(home(), "1 /8 词").performClick();
        // A controller, not Host.start, so the test can later pause and resume the unit list
        // itself.
        ActivityController<ChooseUnitActivity> units = controller(Host.nextIntent());
        RecyclerView list = units.get().findViewById(R.id.mRecyclerView);
        // One of four words studied shows as 25%.
        until("units", () -> Host.texts(list).contains("Unit 1                已完成25%"));
        row(list, "Unit 1").performClick();
        // started() waits because the row click may ask for the study screen only after its own
        // request returns.
        ActivityController<WordsDetailsActivity> study = controller(started());
        WordsDetailsActivity w = study.get();
        RecyclerView cards = w.findViewById(R.id.mRecyclerView);
        // mTextView shows the total ("/4") once the cards have loaded; mTextView2 shows the
        // current position.
        until("cards", () -> text(w, R.id.mTextView).equals("/4"));
        assertEquals("Unit 1", text(w, R.id.unit_tv));
        assertEquals("3", text(w, R.id.mTextView2)); // the last word studied, candor
        View card = shownCard(cards);
        assertEquals("candor", text(card, R.id.words_tv));
        // A card's meaning list stays hidden until check_tv is tapped, which then hides itself.
        assertEquals(View.GONE, card.findViewById(R.id.mRecyclerView).getVisibility());
        card.findViewById(R.id.check_tv).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.mRecyclerView).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.check_tv).getVisibility());

        // One card forward: position 4, progress 4 of 4.
        fling(cards, 1);
        assertEquals("4", text(w, R.id.mTextView2));
        assertEquals(4, ((ProgressBar) w.findViewById(R.id.mProgressBar)).getProgress());
        assertEquals("laconic", text(shownCard(cards), R.id.words_tv));
        // Flinging past the last card opens the finish dialog rather than a new card.
        fling(cards, 1);
        DialogFragment done = (DialogFragment) w.getSupportFragmentManager().findFragmentByTag("LearnFinishDialog");
        assertEquals("成功学完4词", ((TextView) done.getView().findViewById(R.id.content_tv)).getText().toString());
        done.getView().findViewById(R.id.next_tv).performClick();
        Intent finished = Host.nextIntent();
        assertEquals(LearnFinishActivity.class.getName(), finished.getComponent().getClassName());
        assertEquals("101", finished.getStringExtra("unitId"));
        // Leaving for the finish screen also finishes the study screen.
        assertTrue(w.isFinishing());

        // Guarantees at least one second of study; before pausing, the count is still 0, as only
        // closed records count.
        Thread.sleep(1000); // a second of study, counted once the record is closed
        assertEquals(0, studySeconds());
        // Pausing closes the record, after which the server counts the time.
        study.pause(); // the user leaves the cards
        until("the record closed", () -> studySeconds() >= 1);
        study.stop().destroy();
        // Pause then resume makes the unit list reload; three of four words studied now reads 75%,
        // with the quiz row added.
        units.pause().resume(); // back on the unit list, which reloads its rows
        until("units", () -> Host.texts(list).containsAll(List.of("Unit 1                已完成75%", "单元测试")));
    }

    @Test
    public void newAndKnownButtonsPutTheWordInTheBooksHereAtTheFinishAndInTheQuiz() {
        login("123456");
        // Word 3003 is the last word of unit 301, so the study screen opens on sagacious.
        studied("3003", "301"); // the unit opens at its last word, sagacious
        MainActivity main = home();
        // Both books are opened before studying so their lists already exist and must reload on
        // their own when a word is added.
        homeView(main).findViewById(R.id.new_words_ll).performClick();
        RecyclerView unknownBook = Host.start(Host.nextIntent()).findViewById(R.id.mRecyclerView);
        homeView(main).findViewById(R.id.ripe_words_ll).performClick();
        RecyclerView knownBook = Host.start(Host.nextIntent()).findViewById(R.id.mRecyclerView);
        WordsDetailsActivity w = study(main, "/14 词", "Unit 1").get();
        TextView unknown = w.findViewById(R.id.new_words_tv), known = w.findViewById(R.id.ripe_words_tv);
        unknown.performClick();
        // The selected state follows the server's answer, hence the wait.
        until("added to new words", unknown::isSelected);
        assertEquals("已加入生词本", text(w, R.id.toast_message));
        assertEquals(View.VISIBLE, w.findViewById(R.id.msg_toast).getVisibility());
        // The in-screen message hides itself after about a second.
        later(1000);
        assertEquals(View.GONE, w.findViewById(R.id.msg_toast).getVisibility());
        until("the new-word book reloaded", () -> Host.texts(unknownBook).contains("sagacious"));
        known.performClick();
        until("added to known words", known::isSelected);
        assertEquals("已加入熟词本", text(w, R.id.toast_message));
        // Adding to the known book takes the word out of the new-word book: a word is in at most
        // one.
        assertFalse(unknown.isSelected());
        until("the known-word book reloaded", () -> Host.texts(knownBook).contains("sagacious"));

        // The unit opened at its last card, so one fling reaches the finish dialog.
        fling(w.findViewById(R.id.mRecyclerView), 1); // past the last card
        ((DialogFragment) w.getSupportFragmentManager().findFragmentByTag("LearnFinishDialog")).getView().findViewById(R.id.next_tv).performClick();
        LearnFinishActivity finish = Host.start(Host.nextIntent());
        RecyclerView words = finish.findViewById(R.id.mRecyclerView);
        until("finished words", () -> words.getChildCount() == 3);
        assertEquals("sagacious", text(words.getChildAt(2), R.id.words_tv));
        // The finish list reads the book state from the server: sagacious is in the known book
        // here.
        assertTrue(words.getChildAt(2).findViewById(R.id.ripe_words_iv).isSelected()); // as the server keeps it
        words.getChildAt(2).findViewById(R.id.new_words_iv).performClick();
        until("added at the finish", () -> words.getChildAt(2).findViewById(R.id.new_words_iv).isSelected());
        assertFalse(words.getChildAt(2).findViewById(R.id.ripe_words_iv).isSelected());
        until("the new-word book reloaded", () -> Host.texts(unknownBook).contains("sagacious"));

        finish.findViewById(R.id.finish_tv).performClick();
        FragmentActivity quiz = Host.start(Host.nextIntent());
        RecyclerView options = quiz.findViewById(R.id.mRecyclerView);
        until("options", () -> options.getChildCount() == 5);
        // Starts at child 1, skipping the first child, and clicks the first option whose text is
        // not the correct meaning.
        for (int i = 1; ; i++) {
            if (!text(options.getChildAt(i), R.id.content_tv).equals("adj.无处不在的；普遍存在的")) {
                options.getChildAt(i).performClick(); // a wrong answer to ubiquitous
                break;
            }
        }
        // A wrong answer brings up the answer dialog.
        until("answer dialog", () -> quiz.getSupportFragmentManager().findFragmentByTag("AnswerDialog") != null);
        // Lets the dialog's view be created before it is looked up.
        Calls.idle(20);
        TextView inBook = quiz.getSupportFragmentManager().findFragmentByTag("AnswerDialog").getView().findViewById(R.id.new_words_tv);
        assertFalse(inBook.isSelected());
        inBook.performClick();
        until("added in the quiz", inBook::isSelected);
        // In the quiz the result shows as a system toast, not the in-screen message.
        assertEquals("已加入生词本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void takingAWordOutOfABookLeavesItInNeitherWhenPagedBackTo() {
        login("123456");
        WordsDetailsActivity w = study(home(), "/14 词", "Unit 1").get();
        TextView unknown = w.findViewById(R.id.new_words_tv), known = w.findViewById(R.id.ripe_words_tv);
        unknown.performClick();
        until("in", unknown::isSelected);
        // A second tap on a selected button takes the word back out.
        unknown.performClick();
        until("out", () -> !unknown.isSelected());
        assertEquals("已移出生词本", text(w, R.id.toast_message));
        RecyclerView cards = w.findViewById(R.id.mRecyclerView);
        // Flinging forward and back rebinds card 1; its buttons must come from the word's current
        // state, so neither is selected.
        fling(cards, 1);
        fling(cards, -1);
        assertEquals("1", text(w, R.id.mTextView2));
        assertFalse(unknown.isSelected() || known.isSelected());
    }

    @Test
    public void cardPlaysTheWordsAudioAndOpensItsVideo() {
        login("123456");
        ActivityController<WordsDetailsActivity> screen = study(home(), "/14 词", "Unit 1");
        WordsDetailsActivity w = screen.get();
        RecyclerView cards = w.findViewById(R.id.mRecyclerView);
        View card = shownCard(cards);
        assertEquals("ubiquitous", text(card, R.id.words_tv));
        // A tap plays this word's audio, which the info provider adds to played.
        card.findViewById(R.id.pronunciation_tv).performClick();
        later(1000);
        assertEquals(List.of(DataSource.toDataSource(RES + "app/mp3/ubiquitous.mp3")), played);
        // Index 2 of getCompoundDrawables is the right-side drawable; its animation runs while the
        // word plays.
        assertTrue(((AnimationDrawable) ((TextView) card.findViewById(R.id.pronunciation_tv)).getCompoundDrawables()[2]).isRunning());

        // A word with a video shows this icon; the word without audio has it INVISIBLE.
        View video = card.findViewById(R.id.video_play_iv);
        assertEquals(View.VISIBLE, video.getVisibility());
        video.performClick();
        VideoViewActivity player = Host.start(Host.nextIntent());
        assertEquals("https://media.example/mp4/ubiquitous.mp4", ((com.tencent.smtt.sdk.WebView) player.findViewById(R.id.x5_webview)).getUrl());

        // right_iv opens a settings popup whose first text toggles automatic pronunciation.
        w.findViewById(R.id.right_iv).performClick();
        PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.mTextView).performClick(); // 自动发音 on
        assertTrue(Apphelper.getVoice());
        popup.dismiss();
        // Cleared so only audio played after auto-play was turned on is checked.
        played.clear();
        // With automatic pronunciation on, paging to the next word plays it without a tap;
        // contains is used because other sources may also be played.
        fling(cards, 1); // the next word plays by itself
        assertTrue(played.toString(), played.contains(DataSource.toDataSource(RES + "zjgre/mp3/recondite.mp3")));
        // The tap is answered after a delay; the screen is destroyed before it comes, and
        // later(1500) then runs that pending work after the destroy.
        shownCard(cards).findViewById(R.id.pronunciation_tv).performClick(); // and another is due in a second
        screen.pause().stop().destroy(); // when the user leaves the cards meanwhile
        later(1500);
    }

    @Test
    public void wordWithoutAudioTellsSoOnATapAndHasNoVideo() {
        login("123456");
        studied("3003", "301");
        View card = shownCard(study(home(), "/14 词", "Unit 1").get().findViewById(R.id.mRecyclerView));
        assertEquals("sagacious", text(card, R.id.words_tv));
        // INVISIBLE rather than GONE: the icon keeps its space in the card layout.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.video_play_iv).getVisibility());
        card.findViewById(R.id.pronunciation_tv).performClick();
        // Waits past the tap's delay so the toast has been shown.
        later(1500);
        assertEquals("该单词音频资源不存在，请联系我们！", ShadowToast.getTextOfLatestToast());
        assertTrue(played.toString(), played.isEmpty());
    }

    @Test
    public void aSlowServerFreezesNeitherATappedWordNorTheNextCardAndTheWordIsStillHeard() throws Exception {
        login("123456");
        RecyclerView cards = study(home(), "/14 词", "Unit 1").get().findViewById(R.id.mRecyclerView);
        View card = shownCard(cards);
        // While this thread holds the StandIn lock for 6000 ms, every request to it blocks.
        Thread server = slowServer(6000);
        long t = System.currentTimeMillis();
        card.findViewById(R.id.pronunciation_tv).performClick();
        // The tap must return within 2500 ms, well under the 6000 ms hold, so it cannot wait for
        // the server on the main thread.
        assertTrue("tap took " + (System.currentTimeMillis() - t) + " ms", System.currentTimeMillis() - t < 2500);
        t = System.currentTimeMillis();
        // Scrolling half a card width makes the list bind the next card, which must also not wait
        // for the server.
        cards.scrollBy(cards.getWidth() / 2, 0); // the next card is bound
        assertTrue("binding took " + (System.currentTimeMillis() - t) + " ms", System.currentTimeMillis() - t < 2500);
        // Once the lock is released, the delayed request goes through and the word is still played
        // once.
        server.join();
        later(1000);
        assertEquals(List.of(DataSource.toDataSource(RES + "app/mp3/ubiquitous.mp3")), played);
    }

    // ---------- helpers ----------

    /** From the home tab: the thesaurus card with this text, then the unit row; the study screen once its cards came. */
    static ActivityController<WordsDetailsActivity> study(MainActivity main, String card, String unit) {
        // The card text is matched as a substring, so "/14 词" finds the 14-word card at any count.
        card(main, card).performClick();
        ChooseUnitActivity units = Host.start(Host.nextIntent());
        RecyclerView list = units.findViewById(R.id.mRecyclerView);
        // Waits for the first rows; clicking before they came would find no row.
        until("units", () -> list.getChildCount() > 0);
        row(list, unit).performClick();
        ActivityController<WordsDetailsActivity> study = controller(started());
        // The study screen is ready once the total is no longer "/0" and a card sits aligned at
        // the list's left edge.
        until("cards", () -> !text(study.get(), R.id.mTextView).equals("/0") && shownCard(study.get().findViewById(R.id.mRecyclerView)) != null);
        return study;
    }

    @SuppressWarnings("unchecked")
    static <A extends Activity> ActivityController<A> controller(Intent intent) {
        try {
            // setup() takes the activity through create, start and resume, as Host.start does, but
            // the controller is returned and kept.
            ActivityController<A> c = Robolectric.buildActivity((Class<A>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            controllers.add(c);
            return c;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stand-in answers nothing for a while, as a slow server does: another thread holds its lock. */
    static Thread slowServer(long ms) throws Exception {
        // Reads StandIn's private static LOCK by reflection, so the test can hold it from outside.
        Field f = StandIn.class.getDeclaredField("LOCK");
        f.setAccessible(true);
        Object lock = f.get(null);
        // The latch makes this method return only after the new thread owns the lock, so the next
        // request is sure to block.
        CountDownLatch held = new CountDownLatch(1);
        Thread t = new Thread(() -> {
            synchronized (lock) {
                held.countDown();
                try {
                    Thread.sleep(ms);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        t.start();
        held.await();
        return t;
    }

    /** The next activity the app asks for, once it has. */
    static Intent started() {
        // A one-element array lets the lambda keep the intent it pulled, since nextIntent consumes
        // what it returns.
        Intent[] got = new Intent[1];
        until("an activity started", () -> (got[0] = Host.nextIntent()) != null);
        return got[0];
    }

    /** The unit row whose text starts so. */
    static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.content_tv);
            // "Unit 1" matches "Unit 1" and "Unit 1 ...", but not "Unit 11", which does not start
            // with "Unit 1 ". The returned view is the row's text view, not the row.
            if (t.getText().toString().startsWith(name + " ") || t.getText().toString().equals(name)) {
                return t;
            }
        }
        throw new AssertionError("no row " + name + " in " + Host.texts(list));
    }

    /** A finger drags up the middle of the list and lets go. */
    static void pullUp(Activity screen, View list) {
        // The list's position in the window turns its middle into touch coordinates for the
        // activity.
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Fifteen moves of 20 px each, one per millisecond step of 20, drag 300 px up before the
        // finger lifts at 350 ms.
        for (int d = 20; d <= 300; d += 20) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + d, MotionEvent.ACTION_MOVE, x, y - d, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 350, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    /** The card in view, or null. */
    static View shownCard(RecyclerView cards) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            // A card at left 0 fills the list; while a swipe is between cards, none may be, and
            // null is returned.
            if (cards.getChildAt(i).getLeft() == 0) {
                return cards.getChildAt(i);
            }
        }
        return null;
    }

    /** Swipes the cards one page forward (1) or back (-1): a finger drags the card most of the way and lets go. */
    static void fling(RecyclerView cards, int direction) {
        // Drags three fifths of a card width first, for a 720 px list 432 px, so the fling settles
        // on the next card.
        cards.scrollBy(direction * cards.getWidth() * 3 / 5, 0);
        // fling returns false when the list does not handle it, so the swipe would not have
        // happened.
        assertTrue(cards.fling(4000 * direction, 0));
        // Gives the snap and the new card's binding time to finish.
        later(1500);
    }

    /** A learn record of an earlier session: the word was studied in the unit. */
    static void studied(String word, String unit) {
        Calls calls = new Calls();
        // A presenter with a Calls view sends the record as the study screen would, without any
        // screen.
        new WordsDetailspresenterImpl(calls.view(WordsDetailsContract.View.class)).pRecordSave(word, unit);
        calls.await("vRecordSave");
    }

    /** The study time the stand-in counts for the user (closed records only). */
    static int studySeconds() {
        Calls calls = new Calls();
        new MinePresenterImpl(calls.view(MineContract.View.class)).pStatistical();
        // vStatiscal is the view method's name as the contract spells it; its first argument
        // carries the counted seconds.
        return ((StatisticalInfo) calls.await("vStatiscal")[0]).getLearn_count();
    }

    /** Starts the app from the launcher and waits for the home tab's data. */
    static MainActivity home() {
        MainActivity main = main();
        // The 14-word card's count appears only once the home data has come.
        until("home", () -> Host.texts(homeView(main)).toString().contains(" /14 词"));
        return main;
    }

    static View homeView(FragmentActivity main) {
        // The home tab is found among the fragments by type, not by position or tag.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    /** The article row, at the end of the home list, once its own request has filled it. */
    static View optionRow(MainActivity main) {
        RecyclerView rows = homeView(main).findViewById(R.id.mRecyclerView);
        // Scrolling to position 4 makes the list bind the article row, which findViewById can then
        // find.
        rows.scrollToPosition(4);
        return until(() -> {
            View row = rows.findViewById(R.id.option_ll);
            // Yields null until the row exists and has a click listener, so the until overload
            // keeps waiting.
            return row != null && row.hasOnClickListeners() ? row : null;
        });
    }

    /** The banner pager, once its list has come (apart from the cards) and a frame has laid it out. */
    static ViewPager banners(MainActivity main) {
        // The banner container's first child is the ViewPager itself.
        ViewPager pager = (ViewPager) ((ViewGroup) homeView(main).findViewById(R.id.mUltraViewPager)).getChildAt(0);
        until("banners", () -> pager.getAdapter() != null);
        // Gives a frame to lay the pages out, so their left edges are set before shown() compares
        // them.
        later(20);
        return pager;
    }

    /** The page a pager shows, once its slide has run (Robolectric draws no frames, which would run it). */
    static View shown(ViewPager pager) {
        // Calls computeScroll by hand, as drawing would, to move the slide on to its end.
        pager.computeScroll();
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one in view.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The thesaurus card whose texts hold this text. */
    static View card(MainActivity main, String text) {
        ViewGroup cards = homeView(main).findViewById(R.id.banner_rcy);
        for (int i = 0; i < cards.getChildCount(); i++) {
            // Matches on all texts of a card joined, so a count text such as "1 /14 词" finds the
            // card whatever its other texts are.
            if (Host.texts(cards.getChildAt(i)).toString().contains(text)) {
                return cards.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + text + " in " + Host.texts(cards));
    }

}
