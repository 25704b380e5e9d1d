package com.prirara.gre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.prirara.gre.ui.activity.MainActivity;
import com.prirara.gre.ui.activity.SplashActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as a user starts the app: the launcher activity, then after its second the main screen with the
 * home tab and the stand-in's data. Run alone (README) it prints the screen and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends StandInTest {
    @Test
    public void appStartsToTheHomeTabWithTheStandInsData() throws Exception {
        Activity splash = Host.launch();
        assertTrue(splash instanceof SplashActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(splash.isFinishing());
        MainActivity main = Host.next();

        ViewPager pager = main.findViewById(R.id.mUnScrollViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        List<String> texts = null;
        for (int i = 0; i < 200; i++) {
            Calls.idle(20);
            texts = Host.texts(main.getWindow().getDecorView());
            if (texts.contains("0 /8 词")) {
                break;
            }
        }
        System.out.println("screen: " + texts);
        System.out.println("screenshot: " + Host.screenshot(main, "start").getAbsolutePath());
        // the thesaurus cards give the stand-in's word counts (8 words a thesaurus), the option row its article
        assertTrue(texts.toString(), texts.contains("0 /8 词") && texts.contains("如何安排 GRE 备考时间"));
        assertTrue(texts.containsAll(java.util.Arrays.asList("首页", "活动", "我的")));
    }
}
