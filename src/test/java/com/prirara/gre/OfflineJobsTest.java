/*
 * Covers a course's audio pack: downloading it, pausing and resuming it from the course screen,
 * unzipping it, and recording progress both in downloadinfo.txt and in DowanloadDBManager. Also
 * covers how the offline screen reacts to the network type. Static helpers play the host's and the
 * system's parts, running started services and switching the active network with its broadcast.
 * Every test begins from the @Before state of granted storage permissions and a logged-in user.
 * Packs and their unpacked folders sit under com.prirara.gre/Download on external storage.
 */
package com.prirara.gre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyterix.lib_base_java.db.download.DowanloadDBManager;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.net.download.DownloadInfo;
import com.cyterix.lib_base_java.net.download.DownloadManager;
import com.cyterix.lib_base_java.net.download.FileUtil;
import com.cyterix.lib_base_java.net.RtManager;
import com.cyterix.lib_base_java.net.RxBus;
import com.prirara.gre.mvp.contract.ChooseUnitContract;
import com.prirara.gre.mvp.presenter.ChooseUnitPresenterImpl;
import com.prirara.gre.ui.activity.AnswerActivity;
import com.prirara.gre.ui.activity.ChooseUnitActivity;
import com.prirara.gre.ui.activity.MainActivity;
import com.prirara.gre.ui.activity.OffLineActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.reactivex.disposables.Disposable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** J32: a course's voice pack, fetched, paused and resumed on the course screen, and listed offline by network state. */
public class OfflineJobsTest extends StandInTest {
    @Before
    public void fresh() {
        // The pack is written to external storage, so both storage permissions are granted before
        // any screen checks them.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WordBookJobsTest.login(true);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static File download(String name) {
        // Mirrors the app's download folder so tests can read what it wrote: "1.zip" is a pack,
        // "1/..." its unpacked content.
        return new File(Environment.getExternalStorageDirectory(), "com.prirara.gre/Download/" + name);
    }

    /** The first thesaurus card (of three) on the home tab, clicked: the course screen. */
    static ChooseUnitActivity firstCourse(MainActivity main) {
        RecyclerView cards = main.findViewById(R.id.banner_rcy);
        until("cards", () -> cards != null && cards.getChildCount() > 0);
        for (int i = 0; i < cards.getChildCount(); i++) {
            // Adapter positions run past the three cards, so any child whose position modulo 3 is
            // 0 shows the first card; for example, position 3 qualifies as well as 0.
            if (cards.getChildAdapterPosition(cards.getChildAt(i)) % 3 == 0) {
                cards.getChildAt(i).performClick();
                Calls.idle(20);
                return Host.next();
            }
        }
        throw new AssertionError("no first card");
    }

    /** The host's part for a started service: it resolves the intent and runs the service. */
    static void runStartedService() throws Exception {
        // Robolectric only records startService. This takes the next recorded intent, resolves the
        // service class through the manifest, and drives onCreate and onStartCommand itself.
        Intent intent = shadowOf(app()).getNextStartedService();
        String name = app().getPackageManager().resolveService(intent, 0).serviceInfo.name;
        Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().startCommand(0, 1);
    }

    /** The system's part: the active network (or none) and its broadcast. */
    static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type means no network, so the active info becomes null; otherwise a connected
        // NetworkInfo of that type is installed. The broadcast makes receivers re-read it.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Calls.idle(20);
    }

    /** On the course screen: the pack's download started, then paused midway. */
    static File startAndPause(ChooseUnitActivity course) {
        View button = course.findViewById(R.id.right_tv);
        File zip = download("1.zip");
        button.performClick();
        // Waiting for bytes on disk ensures the second click pauses a running download rather than
        // one not yet begun.
        until("download started", () -> zip.length() > 0);
        button.performClick();
        Calls.idle(400);
        // The pause must leave a partial file: some bytes, but fewer than a whole pack.
        assertTrue(zip.length() + " of a whole pack", zip.length() > 0 && zip.length() < 1600);
        return zip;
    }

    static OffLineActivity offline(MainActivity main) {
        // tb3 opens the tab that holds the offline entry.
        main.findViewById(R.id.tb3).performClick();
        Calls.idle(20);
        main.findViewById(R.id.off_line_tv).performClick();
        Calls.idle(20);
        return Host.next();
    }

    @Test
    public void aPackIsFetchedPausedResumedUnpackedAndListedOffline() throws Exception {
        // Marks unit 101 finished on the server before the course screen loads, so its test row
        // can later open the quiz. blockingFirst waits for the reply, and close releases the body.
        RtManager.getInatance().createApi(Api.class).toFinishUnit("101").blockingFirst().close();
        List<Integer> progress = new CopyOnWriteArrayList<>();
        // Subscribed before any download so every DOWANLOAD_PRO percentage is kept. A
        // CopyOnWriteArrayList lets events added from another thread be read by the assertions.
        Disposable events = RxBus.getInstance().toObservable(null, MsgEvent.class).subscribe(e -> {
            if (e.getEvent() == MsgEvent.DOWANLOAD_PRO) progress.add((Integer) e.get("pro"));
        });
        MainActivity main = Host.start(new Intent(app(), MainActivity.class));
        ChooseUnitActivity course = firstCourse(main);
        File zip = startAndPause(course);
        // The paused state is already saved in downloadinfo.txt under the pack's file name.
        assertTrue(new String(Files.readAllBytes(download("downloadinfo.txt").toPath())).contains("\"fileName\":\"1.zip\""));

        course.findViewById(R.id.right_tv).performClick(); // resume, through the download service
        // The resume goes through a started service, which runs only when runStartedService drives
        // it.
        runStartedService();
        until("下载完成", () -> "下载完成".equals(toast()));
        events.dispose();
        // The first event below 100 and a later 100 show that intermediate progress was reported,
        // not only completion.
        assertTrue(progress.toString(), progress.contains(100) && progress.get(0) < 100);
        assertTrue(download("1/wordaudio/abate.mp3").length() > 0 && download("1/wordaudio/zeal.mp3").length() > 0);
        String info = new String(Files.readAllBytes(download("downloadinfo.txt").toPath()));
        // Read length equal to content length equal to the zip's size is how both stores record a
        // finished download.
        assertTrue(info, info.contains("\"readLength\":" + zip.length()) && info.contains("\"contentLength\":" + zip.length()));
        DownloadInfo kept = DowanloadDBManager.getInstance().getDownloadInfo("1.zip");
        assertEquals(zip.length(), kept.getReadLength());
        assertEquals(zip.length(), kept.getContentLength());
        // the finished unit's test row now opens the quiz
        RecyclerView units = course.findViewById(R.id.mRecyclerView);
        // Row 0 is the unit marked finished at the start of this test.
        row(units, 0).findViewById(R.id.shadow2).performClick();
        assertEquals(AnswerActivity.class.getName(), Host.nextIntent().getComponent().getClassName());

        OffLineActivity offline = offline(main);
        // Host.texts gives the row's texts in order. The sizes round to 0.0MB because the pack is
        // tiny.
        assertEquals(Arrays.asList("GRE核心词汇", "音频包 0.0MB", "已下载 0.0MB", "已下载"), Host.texts(offline.findViewById(R.id.mRecyclerView)));
    }

    @Test
    public void offlineFollowsTheNetworkRefusesWithNoneAndAsksFirstOnMobileData() {
        MainActivity main = Host.start(new Intent(app(), MainActivity.class));
        // Only a paused pack is needed, so the offline row shows the enabled, text-free download
        // icon.
        startAndPause(firstCourse(main));
        OffLineActivity offline = offline(main);
        TextView net = offline.findViewById(R.id.net_status_tv);
        TextView status = row(offline.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.status_tv);
        assertTrue(status.isEnabled() && status.getText().length() == 0); // the download icon

        // With no network, tapping the row is refused with a toast and nothing starts.
        network(-1);
        assertEquals("当前为网络不可用", net.getText().toString());
        status.performClick();
        assertEquals("当前网络不可用", toast());
        network(ConnectivityManager.TYPE_WIFI);
        assertEquals("当前为Wi-Fi网络，切换至运营商流量会自动暂停下载", net.getText().toString());
        network(ConnectivityManager.TYPE_MOBILE);
        assertEquals("当前为运营商网络", net.getText().toString());
        // On mobile data the tap first shows NetHintDialog, and only its confirm button resumes
        // the download.
        status.performClick();
        Calls.idle(20);
        DialogFragment ask = (DialogFragment) offline.getSupportFragmentManager().findFragmentByTag("NetHintDialog");
        ask.getDialog().findViewById(R.id.sure_tv).performClick();
        until("下载完成", () -> "下载完成".equals(toast()));
        assertTrue(download("1/wordaudio/abate.mp3").length() > 0);
        Calls.idle(20);
        assertEquals("已下载", status.getText().toString());
        // A finished row reads 已下载 and is disabled, so it cannot be started again.
        assertFalse(status.isEnabled());
    }

    /** Through the course screen's presenter: a closed screen's download ends; a paused one starts again and its row is kept once. */
    @Test
    public void closingEndsADownloadAndAPausedOneStartsAgain() {
        Calls calls = new Calls();
        ChooseUnitContract.View view = calls.view(ChooseUnitContract.View.class);
        // View and listener come from one Calls, so every callback of both lands in the same
        // record.
        DownloadManager.ProgressListener listener = calls.view(DownloadManager.ProgressListener.class);
        new ChooseUnitPresenterImpl(view).pResourcesAddress("2");
        // pResourcesAddress answers with the pack's DownloadInfo, whose content length is the
        // whole size compared against below.
        DownloadInfo pack = (DownloadInfo) calls.await("vResourcesAddress")[0];
        long whole = pack.getContentLength();
        // The later lookup of "2.zip" must still give one row with the finished length, despite
        // this earlier save.
        DowanloadDBManager.getInstance().saveDownloadInfo(pack); // an earlier save, nothing read yet
        File zip = download("2.zip");

        ChooseUnitPresenterImpl closed = new ChooseUnitPresenterImpl(view);
        closed.pDownload(pack, listener);
        until("download started", () -> zip.length() > 0);
        // Detaching while bytes flow must end the download. After 700 ms idle the file is still
        // partial and vDownload never fired.
        closed.detachView();
        Calls.idle(700);
        long part = zip.length();
        assertTrue(part + " of " + whole, part < whole);
        assertFalse(calls.names.contains("vDownload"));

        // A new presenter on the same pack continues it, as the length growing past part shows.
        ChooseUnitPresenterImpl course = new ChooseUnitPresenterImpl(view);
        course.pDownload(pack, listener);
        until("download resumed", () -> zip.length() > part);
        course.pPause();
        Calls.idle(100);
        // After pPause, calling pDownload again restarts the download and runs it to vDownload.
        course.pDownload(pack, listener);
        calls.await("vDownload");
        // The resumed file must end at exactly the advertised length.
        assertEquals(whole, zip.length());
        assertEquals(zip.length(), DowanloadDBManager.getInstance().getDownloadInfo("2.zip").getReadLength());
    }

    @Test
    public void aPackWithAnEntryOtherThanMp3IsUnpackedWhole() throws Exception {
        File pack = download("pack.zip"), dir = download("pack/wordaudio");
        pack.getParentFile().mkdirs();
        try (ZipOutputStream zo = new ZipOutputStream(new FileOutputStream(pack))) {
            // A text entry beside an mp3 checks that unzipFile extracts every entry, not only
            // audio files.
            for (String name : new String[]{"wordaudio/list.txt", "wordaudio/abate.mp3"}) {
                zo.putNextEntry(new ZipEntry(name));
                zo.write(name.getBytes());
            }
        }
        assertTrue(FileUtil.unzipFile(pack.getPath(), dir.getPath()));
        assertTrue(new File(dir, "list.txt").length() > 0 && new File(dir, "abate.mp3").length() > 0);

        // a pack cut short fails, and leaves neither it nor the file being written open
        byte[] sound = new byte[65536];
        // Seeded random bytes barely compress, so the 65536-byte entry stays large and a cut at
        // 30000 bytes lands inside its data.
        new Random(1).nextBytes(sound);
        try (ZipOutputStream zo = new ZipOutputStream(new FileOutputStream(pack))) {
            zo.putNextEntry(new ZipEntry("wordaudio/candor.mp3"));
            zo.write(sound);
        }
        // Keeps only the first 30000 bytes, dropping the rest of the data and the zip's central
        // directory.
        Files.write(pack.toPath(), Arrays.copyOf(Files.readAllBytes(pack.toPath()), 30000));
        assertThrows(IOException.class, () -> FileUtil.unzipFile(pack.getPath(), dir.getPath()));
        // /proc/self/fd lists this process's open descriptors. Each resolves to its target, and
        // none may be the pack or the partly written mp3.
        for (Path fd : Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            String open = fd.toFile().getCanonicalPath();
            assertFalse(open, open.equals(pack.getCanonicalPath()) || open.equals(new File(dir, "candor.mp3").getCanonicalPath()));
        }
    }
}
