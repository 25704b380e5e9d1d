/*
 * Shared base of the job tests: JUnit starts the StandIn backend once per class and stops it
 * after, resets its data and the saved login before each test, and after each test runs pending
 * Calls work and destroys every screen Host opened. Subclasses log in through the real login
 * presenter and wait with bounded polling on the main looper.
 */
package com.prirara.gre;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyterix.lib_base_java.util.EncryptUtils;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.mvp.contract.AccountLoginContract;
import com.prirara.gre.mvp.presenter.AccountLoginPresenterImpl;
import com.prirara.gre.ui.activity.MainActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/** What the job tests share: the stand-in backend up for the class, a fresh one and no login each test, small helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    /**
     * The seeded user's phone number, which login sends.
     */
    static final String PHONE = "13800000001";

    @BeforeClass
    public static void startStandIn() {
        StandIn.start();
    }

    @AfterClass
    public static void stopStandIn() {
        StandIn.stop();
    }

    @Before
    public void resetStandIn() {
        // Each test starts from the seeded data, so changes made by an earlier test do not carry
        // over.
        StandIn.reset();
        Apphelper.removeAll();
    }

    @After
    public void endActivities() {
        Calls.idle(0);
        Host.destroyAll();
    }

    /** Logged in as the seeded user through the login presenter. */
    static void login(String password) {
        Calls calls = new Calls();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", PHONE);
        // The server receives the MD5 of the password, not the plain text.
        map.put("password", EncryptUtils.encodeByMd5(password));
        new AccountLoginPresenterImpl(calls.view(AccountLoginContract.View.class)).pLogin(map);
        // This blocks until the presenter calls vLogin, so the token is saved before the caller
        // goes on.
        calls.await("vLogin");
    }

    /** Started as the launcher does, past the splash: the main screen. */
    static MainActivity main() {
        Host.launch();
        // The splash hands over to the main screen after 1000 ms of looper time.
        later(1000);
        return Host.next();
    }

    static void until(String what, BooleanSupplier ok) {
        // The check fails the test after 500 failed tries, with Calls.idle(20) between tries.
        for (int i = 0; !ok.getAsBoolean(); i++) {
            assertTrue(what, i < 500);
            Calls.idle(20);
        }
    }

    /**
     * Returns the first non-null value; each round also moves the looper 50 ms, and after 500
     * rounds it fails.
     */
    static <T> T until(Supplier<T> s) {
        for (int n = 0; n < 500; n++) {
            T t = s.get();
            if (t != null) return t;
            Calls.idle(20);
            later(50);
        }
        throw new AssertionError("timed out");
    }

    static void later(long ms) {
        // This moves the main looper's clock forward and runs whatever falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void tap(View v) {
        v.performClick();
        // Work caused by the click is run before the caller checks anything.
        Calls.idle(0);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int i) {
        // The position must be laid out: otherwise findViewHolderForAdapterPosition returns null
        // and this throws.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
