/*
 * Checks the app's launch path under Robolectric, with no server. The first launch opens the guide
 * pager, whose third page reveals the go view and leads to login. A later launch finishes the
 * guide at once, and the splash screen starts login after 3 seconds. swipeLeft fakes a drag and
 * draws frames so the pager settles, and shownPage finds the page now on screen.
 */
package com.example.playtabtest.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.playtabtest.R;
import com.example.playtabtest.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private Intent launcher() {
        // Uses the manifest's launcher entry, the same intent a home-screen tap would send.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    @After
    public void closeScreens() {
        // Screens opened in one test are closed so they cannot affect the next.
        Screens.closeAll();
    }

    @Test
    public void firstLaunchShowsThreeGuidePagesAndTheThirdOpensLogin() throws Exception {
        GauidActivity guide = Screens.open(GauidActivity.class, launcher());
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        View go = guide.findViewById(R.id.gauid_go);
        // The go view stays hidden until the last page.
        assertEquals(View.GONE, go.getVisibility());

        swipeLeft(pager);
        assertEquals(View.GONE, go.getVisibility());
        swipeLeft(pager);
        assertEquals(View.VISIBLE, go.getVisibility());
        // The shown page itself is clicked, not the go view.
        shownPage(pager).performClick();

        Screens.next(guide, LoginActivity.class);
        // The guide finishes after it hands over to login.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterLaunchGoesFromSplashToLogin() throws Exception {
        // Opening and finishing the guide once counts as the first launch.
        Screens.open(GauidActivity.class, launcher()).finish();

        GauidActivity again = Screens.open(GauidActivity.class, launcher());
        assertTrue(again.isFinishing());
        StartActivity splash = Screens.next(again, StartActivity.class);
        // The splash starts nothing right away.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // After 3 seconds of main-looper time, the splash moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Screens.next(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    // a finger's swipe to the next page
    private static void swipeLeft(ViewPager pager) {
        pager.beginFakeDrag();
        // A drag of 60% of the width moves the pager past the halfway point, which a plain swipe
        // would also do.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        // Robolectric draws no frames by itself; the pager settles on the page as frames are drawn
        View screen = pager.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames at 16 ms each give about 0.96 s of simulated animation.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }

    // the page the pager shows now
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The child whose left edge matches the scroll offset is the one filling the viewport.
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page shown");
    }
}
