/*
 * Checks that the login screen gives a different toast for each bad input: an empty password, a
 * 10-digit phone and a wrong password. The first two are checked on the screen right after the
 * click. The wrong password needs the server's reply, so the test waits for its toast and then
 * checks that no screen was started.
 */
package com.example.playtabtest.login;

import static com.example.playtabtest.Screens.click;
import static com.example.playtabtest.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.playtabtest.R;
import com.example.playtabtest.Screens;
import com.example.playtabtest.WithServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginToastTest extends WithServer {

    @Test
    public void emptyFieldShortPhoneAndWrongPasswordEachGiveTheirToast() throws Exception {
        // LoginActivity opens directly with an empty intent, not through the launcher.
        LoginActivity login = Screens.open(LoginActivity.class, new Intent());
        type(login, R.id.login_user, "13900000001");
        click(login, R.id.student_login);
        // The phone is filled but the password is not, so the empty-field toast is expected.
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());

        // One digit short of 11 gives the length toast.
        type(login, R.id.login_user, "1390000000");
        type(login, R.id.login_password, "123456");
        click(login, R.id.student_login);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_user, "13900000001");
        type(login, R.id.login_password, "654321");
        click(login, R.id.student_login);
        // A refused login shows its toast only after the server replies.
        Screens.waitForToast("账号或密码错误!");
        // A refused login starts no screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
