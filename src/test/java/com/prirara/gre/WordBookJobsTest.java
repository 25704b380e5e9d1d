/*
 * Drives the app's word screens end to end under Robolectric: search with its history, a single
 * word with its audio, the new-word book with its paged list and four study ranges, and the
 * known-word book with paging and removal. Each test seeds state through the same Api the app
 * calls, opens screens from MainActivity by clicking views, then polls with until until the
 * asynchronous loads settle. login, main and open hold the steps the tests share. Tests read
 * results from RecyclerView rows, toasts and the Intents that Host records.
 */
package com.prirara.gre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.prirara.gre.adapter.WordsDetailsAdapter;
import com.prirara.gre.entity.WordsDetailsBean;
import com.prirara.gre.ui.activity.MainActivity;
import com.prirara.gre.ui.activity.NewWordsActivity;
import com.prirara.gre.ui.activity.RipeWordsActivity;
import com.prirara.gre.ui.activity.SearchActivity;
import com.prirara.gre.ui.activity.WordsDetailsActivity;
import com.prirara.gre.ui.activity.WordsDetailsActivity2;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.net.RtManager;
import com.cyterix.lib_base_java.net.RxBus;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** J27–J31: search, one word, the new-word book and its ranges, the known-word book. */
public class WordBookJobsTest extends StandInTest {

    @Before
    public void fresh() {
        // Both storage permissions are granted to the application before every test, so storage
        // checks pass and the audio test can find the downloaded pack under external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Logged in as the seeded user, with these words put in the new-word (unripe) or known-word book. */
    static void login(boolean unripe, String... wordIds) {
        // Each id is saved to the new-word book when unripe is true, and to the known-word book
        // otherwise. With no ids this only logs in, which the empty-book test relies on.
        // blockingFirst waits for each save's response before the next one, so the book is
        // complete before any screen opens; close releases the response.
        login("123456");
        Api api = RtManager.getInatance().createApi(Api.class);
        for (String id : wordIds) {
            (unripe ? api.unripeSave(id) : api.cookedSave(id)).blockingFirst().close();
        }
    }

    static MainActivity main() {
        return Host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** A view of the main screen, once it is there, clicked; the activity it opens. */
    static <A extends Activity> A open(MainActivity main, int id) {
        // The main screen builds its views asynchronously, so this waits for the view before
        // clicking. The opened activity is taken from Host after the idle.
        until("view " + id, () -> main.findViewById(id) != null);
        main.findViewById(id).performClick();
        Calls.idle(20);
        return Host.next();
    }

    static List<String> texts(View v) {
        return Host.texts(v);
    }

    @Test
    public void searchShowsMatchesKeepsHistoryNewestFirstAndOpensAWord() {
        MainActivity main = main();
        SearchActivity search = open(main, R.id.iv_search);
        EditText box = search.findViewById(R.id.search_edt);
        RecyclerView results = search.findViewById(R.id.contentRcy);
        box.setText("ab");
        // Typing "ab" yields two matches; the first row's text is a Spanned that carries a
        // coloured span.
        until("results", () -> results.getAdapter().getItemCount() == 2);
        Spanned first = (Spanned) ((TextView) row(results, 0).findViewById(R.id.words_tv)).getText();
        ForegroundColorSpan[] spans = first.getSpans(0, first.length(), ForegroundColorSpan.class);
        assertEquals("abate", first.toString());
        // The first colour span ends at index 1 and uses 0xFFFF8652; only the first span found is
        // checked.
        assertEquals(1, first.getSpanEnd(spans[0]));
        assertEquals(0xFFFF8652, spans[0].getForegroundColor());

        // Submitting "ab" stores it in history. Clicking result row 1 then opens the detail screen
        // with id "2007" and, as the chip order below shows, stores that word ("aberrant") too.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(results, 1).performClick();
        Intent word = Host.nextIntent();
        assertEquals(WordsDetailsActivity2.class.getName(), word.getComponent().getClassName());
        assertEquals("2007", word.getStringExtra("id"));
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the same text again comes first, once

        SearchActivity again = open(main, R.id.iv_search);
        RecyclerView history = again.findViewById(R.id.historyRcy);
        List<String> chips = texts(history);
        // Newest first: "ab" is searched again after "aberrant" was opened, so "ab" leads. The
        // frequency check shows that repeating a search moves the entry rather than duplicating
        // it.
        assertEquals(Arrays.asList("ab", "aberrant"), chips.subList(0, 2));
        assertEquals(1, Collections.frequency(chips, "ab"));
        // Clicking the "aberrant" chip at index 1 fills the box with it and reruns the search,
        // leaving one visible result.
        row(history, 1).performClick();
        RecyclerView found = again.findViewById(R.id.contentRcy);
        assertEquals("aberrant", ((EditText) again.findViewById(R.id.search_edt)).getText().toString());
        until("chip's results", () -> found.getVisibility() == View.VISIBLE && found.getAdapter().getItemCount() == 1);
    }

    @Test
    public void oneWordShowsMeaningsAndPlaysItsAudioOnceThePackIsDownloaded() {
        // Each media source reports a 400 ms duration with no preparation delay. The create
        // listener keeps the player the app builds, so its data source and state can be checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        MediaPlayer[] played = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = player);
        MainActivity main = main();
        SearchActivity search = open(main, R.id.iv_search);
        ((EditText) search.findViewById(R.id.search_edt)).setText("abate");
        RecyclerView results = search.findViewById(R.id.contentRcy);
        until("result", () -> results.getAdapter().getItemCount() == 1);
        row(results, 0).performClick();
        WordsDetailsActivity2 word = Host.next();
        TextView symbol = word.findViewById(R.id.pronunciation_tv);
        until("word", () -> "abate".equals(((TextView) word.findViewById(R.id.words_tv)).getText().toString()));
        assertEquals("/əˈbeɪt/", symbol.getText().toString());
        List<String> meanings = texts(word.findViewById(R.id.mRecyclerView));
        assertTrue(meanings.toString(), meanings.containsAll(Arrays.asList("减轻，减少", "(风势等)减弱", "subside, wane")));
        // Before any pack is downloaded, tapping the pronunciation only shows the toast asserted
        // here, and nothing plays.
        symbol.performClick();
        assertEquals("资源不存在", toast());

        // The download button of the first course, located by OfflineJobsTest.firstCourse, fetches
        // the pack. The test waits for the completion toast before tapping the pronunciation
        // again.
        OfflineJobsTest.firstCourse(main).findViewById(R.id.right_tv).performClick();
        until("pack", () -> "下载完成".equals(toast()));
        Calls.idle(20);
        symbol.performClick();
        // Advancing the main looper by 600 ms lets the posted prepare and start steps run before
        // the player's state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        File mp3 = new File(Environment.getExternalStorageDirectory(), "com.prirara.gre/Download/1/wordaudio/abate.mp3");
        assertEquals(DataSource.toDataSource(mp3.getPath()), shadowOf(played[0]).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(played[0]).getState());
    }

    @Test
    public void newWordBookListsTenAPageWithTheTotalAndOpensAWordOnTheUnripeList() {
        // Eleven ids against a page size of ten: the first load shows 10 rows, the header shows
        // the total of 11, and scrolling to the end loads the 11th row.
        String[] ids = {"1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008", "2001", "2002", "2003"};
        login(true, ids);
        MainActivity main = main();
        NewWordsActivity book = open(main, R.id.new_words_ll);
        RecyclerView list = book.findViewById(R.id.mRecyclerView);
        until("page 1", () -> list.getAdapter().getItemCount() == 10);
        until("the total", () -> "共  11  词".equals(((TextView) book.findViewById(R.id.select_tv)).getText().toString()));
        assertEquals(Arrays.asList("ephemeral", "adj.短暂的；转瞬即逝的"), texts(row(list, 1)));
        assertEquals(View.VISIBLE, book.findViewById(R.id.start_study_tv).getVisibility());
        list.scrollBy(0, 10000);
        until("page 2", () -> list.getAdapter().getItemCount() == 11);

        // The list was scrolled far down, so row 1 is brought back into view before it is clicked.
        list.scrollToPosition(1);
        Calls.idle(20);
        row(list, 1).performClick();
        WordsDetailsActivity card = Host.next();
        // The detail screen is opened with unitId "unripe". Its counter reads "2" for the row at
        // index 1.
        assertEquals("unripe", card.getIntent().getStringExtra("unitId"));
        until("the word", () -> texts(card.findViewById(R.id.mRecyclerView)).contains("ephemeral"));
        assertEquals("2", ((TextView) card.findViewById(R.id.mTextView2)).getText().toString());
    }

    @Test
    public void anEmptyNewWordBookHidesStartStudy() {
        login(true);
        NewWordsActivity book = open(main(), R.id.new_words_ll);
        until("empty", () -> book.findViewById(R.id.start_study_tv).getVisibility() == View.GONE);
        until("the total", () -> "共  0  词".equals(((TextView) book.findViewById(R.id.select_tv)).getText().toString()));
        // The word is saved behind the screen's back. Only the posted event below makes the book
        // reload and show start study again.
        RtManager.getInatance().createApi(Api.class).unripeSave("1001").blockingFirst().close();
        RxBus.getInstance().post(new MsgEvent(16752900)); // as the word cards do when one is added
        until("shown again", () -> book.findViewById(R.id.start_study_tv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void newWordsByRangeEnableOnlyFromTheCountsAndOpenTheSlice() {
        login(true, "1001", "1002", "1003", "1004"); // listed newest first: laconic, candor, diligent, abate
        NewWordsActivity book = open(main(), R.id.new_words_ll);
        until("count", () -> "共  4  词".equals(((TextView) book.findViewById(R.id.select_tv)).getText().toString()));
        book.findViewById(R.id.start_study_tv).performClick();
        Calls.idle(20);
        DialogFragment dialog = (DialogFragment) book.getSupportFragmentManager().findFragmentByTag("NewWordsPageDialog");
        View root = dialog.getDialog().getWindow().getDecorView();
        RecyclerView ranges = root.findViewById(R.id.mrecyclerview);
        View next = root.findViewById(R.id.next_tv);
        boolean[] enabled = new boolean[4];
        // Ranges are clicked from the last to the first, and the next button's state is recorded
        // after each click. With four words, the first three ranges enable next and the fourth
        // does not.
        for (int i = 3; i >= 0; i--) {
            row(ranges, i).findViewById(R.id.mButton).performClick();
            Calls.idle(20);
            enabled[i] = next.isEnabled();
        }
        assertTrue(Arrays.toString(enabled), enabled[0] && enabled[1] && enabled[2] && !enabled[3]);
        row(ranges, 2).findViewById(R.id.mButton).performClick(); // 1/2 ~ 3/4
        next.performClick();
        WordsDetailsActivity card = Host.next();
        RecyclerView cards = card.findViewById(R.id.mRecyclerView);
        // Range 2 of the four words (laconic, candor, diligent, abate) opens a slice of one word:
        // diligent.
        until("slice", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);
        assertTrue(texts(cards).toString(), texts(cards).contains("diligent"));
    }

    @Test
    public void theFourRangesSplitTheBookAndTheWordShownIsTheOneActedOn() throws Exception {
        login(true, "1001", "1002", "1003", "1004", "1005");
        NewWordsActivity book = open(main(), R.id.new_words_ll);
        until("count", () -> "共  5  词".equals(((TextView) book.findViewById(R.id.select_tv)).getText().toString()));
        List<List<String>> slices = new ArrayList<>();
        WordsDetailsActivity card = null;
        // The range dialog is reopened for each range r, and the names of the slice it opens are
        // read from the adapter's data. This tells which words each range covers.
        for (int r = 0; r < 4; r++) {
            book.findViewById(R.id.start_study_tv).performClick();
            Calls.idle(20);
            View root = ((DialogFragment) book.getSupportFragmentManager().findFragmentByTag("NewWordsPageDialog")).getDialog().getWindow().getDecorView();
            row(root.findViewById(R.id.mrecyclerview), r).findViewById(R.id.mButton).performClick();
            root.findViewById(R.id.next_tv).performClick();
            card = Host.next();
            RecyclerView cards = card.findViewById(R.id.mRecyclerView);
            until("slice", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
            List<String> names = new ArrayList<>();
            for (WordsDetailsBean w : ((WordsDetailsAdapter) cards.getAdapter()).getData()) {
                names.add(w.getName());
            }
            slices.add(names);
        }
        // Five words split as two, one, one, one. The last loop leaves card on range 3, whose only
        // word is abate.
        assertEquals("[[mitigate, laconic], [candor], [diligent], [abate]]", slices.toString());
        TextView unknown = card.findViewById(R.id.new_words_tv);
        // Removing the shown word from the book deselects the button. The server list fetched
        // afterwards (page 1, size 10) must lack abate but still hold mitigate.
        unknown.performClick(); // out of the book: abate, the word shown
        until("out", () -> !unknown.isSelected());
        String left = RtManager.getInatance().createApi(Api.class).newWordsList(1, 10, null).blockingFirst().string();
        assertTrue(left, !left.contains("abate") && left.contains("mitigate"));
    }

    @Test
    public void knownWordBookLoadsItsNextPageOnAPullUp() {
        login(false, "1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008", "2001", "2002", "2003");
        RecyclerView list = ((RipeWordsActivity) open(main(), R.id.ripe_words_ll)).findViewById(R.id.mRecyclerView);
        // Row 0 of the known-word list is a header, so eleven words give a first page of 10 words
        // plus the header, which is 11 items. A pull-up adds the 11th word, for 12.
        until("page 1", () -> list.getAdapter().getItemCount() == 11);
        list.scrollBy(0, 10000);
        until("page 2 added", () -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void knownWordBookRemovesOneSeveralOrAllSelectedWords() {
        login(false, "1001", "1002", "1003", "1004");
        RipeWordsActivity book = open(main(), R.id.ripe_words_ll);
        RecyclerView list = book.findViewById(R.id.mRecyclerView);
        TextView all = book.findViewById(R.id.right_tv);
        // Four words plus the header row make 5 items. Word rows therefore start at index 1.
        until("list", () -> list.getAdapter().getItemCount() == 5);
        row(list, 1).findViewById(R.id.select_iv).performClick();
        Calls.idle(20);
        // The header counts selected words against the total, so selecting one of four shows 1 /
        // 4.
        assertEquals("已选  1 / 4  词", texts(row(list, 0)).get(0));
        book.findViewById(R.id.sumbit_tv).performClick();
        until("one removed", () -> list.getAdapter().getItemCount() == 4);
        assertFalse(texts(list).contains("laconic"));

        // Two words are selected one after the other and removed in one submit. This leaves the
        // header and abate, 2 items.
        row(list, 1).findViewById(R.id.select_iv).performClick();
        Calls.idle(20);
        row(list, 2).findViewById(R.id.select_iv).performClick();
        Calls.idle(20);
        book.findViewById(R.id.sumbit_tv).performClick();
        until("two removed", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(list).contains("abate"));

        // Selecting all turns the button's text into the undo label. Submitting then leaves only
        // the header, and the button is disabled.
        all.performClick();
        assertEquals("撤销", all.getText().toString());
        Calls.idle(20);
        book.findViewById(R.id.sumbit_tv).performClick();
        until("all removed", () -> list.getAdapter().getItemCount() == 1 && !all.isEnabled());
    }
}
