package com.example.playtabtest.login;

import static com.example.playtabtest.login.RegisterTest.click;
import static com.example.playtabtest.login.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.playtabtest.R;
import com.example.playtabtest.stubs.server.ClubServer;
import com.example.playtabtest.utils.ClubServerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LoginToastTest {

    @Test
    public void emptyFieldShortPhoneAndWrongPasswordEachGiveTheirToast() throws Exception {
        ClubServer server = ClubServerHelper.start();
        try {
            LoginActivity login = Screens.open(LoginActivity.class, new Intent());
            type(login, R.id.login_user, "13900000001");
            click(login, R.id.student_login);
            assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());

            type(login, R.id.login_user, "1390000000");
            type(login, R.id.login_password, "123456");
            click(login, R.id.student_login);
            assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());

            type(login, R.id.login_user, "13900000001");
            type(login, R.id.login_password, "654321");
            click(login, R.id.student_login);
            ClubServerHelper.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "账号或密码错误!".equals(ShadowToast.getTextOfLatestToast());
                }
            });
            assertNull(shadowOf(login).getNextStartedActivity());
        } finally {
            ClubServerHelper.stop(server);
        }
    }
}
