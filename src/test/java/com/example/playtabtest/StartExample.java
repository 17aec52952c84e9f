/*
 * Starts the app from its launcher intent against the test server and follows each activity it
 * starts on its own until one starts nothing more. For the final screen it prints every visible
 * text or hint, depth first, and draws the decor view into a PNG file. The native graphics mode
 * makes drawing produce real pixels.
 */
package com.example.playtabtest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.playtabtest.stubs.server.ClubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Start example, not a test (its name matches none of surefire's test patterns):
 * mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 * With the server stand-in running and fresh preferences, starts the app's launcher activity as
 * Android would, follows the screens it opens by itself, prints the visible texts of the screen it
 * reaches and writes that screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Stopped in the finally block whether or not the walk through the screens succeeds.
        ClubServer server = ClubServer.startForTests();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The intent a launcher would send, resolved from the manifest's launcher activity.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = null;
            while (intent != null) {
                System.out.println("start " + intent.getComponent().getClassName());
                // Loads the class named in the intent and runs it through create, start and resume
                // with that same intent.
                activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                // Gives timers and delayed posts three seconds of main-looper time before asking
                // what the screen started.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                // Takes the started intent; null ends the loop with activity left at the last
                // screen.
                intent = shadowOf(activity).getNextStartedActivity();
            }
            View screen = activity.getWindow().getDecorView();
            System.out.println("screen " + activity.getClass().getName() + ", visible texts:");
            if (printTexts(screen) == 0) {
                System.out.println("  (none)");
            }

            // The bitmap has the decor view's laid-out size, and the view draws itself onto its
            // canvas.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            // Creates target/ if it is missing so the stream can open.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("png " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static int printTexts(View view) {
        // INVISIBLE and GONE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int count = 0;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, as a user sees an empty field's hint.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
                count++;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are counted recursively, so the total covers the whole visible tree.
                count += printTexts(group.getChildAt(i));
            }
        }
        return count;
    }
}
