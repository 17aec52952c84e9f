package com.example.playtabtest.login;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.example.playtabtest.utils.ClubServerHelper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Moves through the app's screens as Android would: each started intent becomes the next screen. */
final class Screens {

    private static final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    private Screens() {
    }

    /** The screen `from` started next, waited for, then created and shown. */
    static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
        final Intent[] started = new Intent[1];
        ClubServerHelper.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        org.junit.Assert.assertEquals(type.getName(), started[0].getComponent().getClassName());
        return open(type, started[0]);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Closes every screen opened, as leaving the app would (their SDK handlers and timers go). */
    static void closeAll() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** The SMS code as the person reads it: the SMS stand-in's log line for that phone. */
    static String smsCode(final String phone) throws Exception {
        final String prefix = "验证码 +86 " + phone + ": ";
        final String[] code = new String[1];
        ClubServerHelper.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
                    if (item.type == Log.INFO && item.msg.startsWith(prefix)) {
                        code[0] = item.msg.substring(prefix.length());
                    }
                }
                return code[0] != null;
            }
        });
        assertNotNull(code[0]);
        return code[0];
    }
}
