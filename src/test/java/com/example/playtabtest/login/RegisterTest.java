package com.example.playtabtest.login;

import static com.example.playtabtest.Screens.click;
import static com.example.playtabtest.Screens.text;
import static com.example.playtabtest.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.Screens;
import com.example.playtabtest.WithServer;
import com.example.playtabtest.leader.TosActivity;
import com.example.playtabtest.utils.ClubServerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends WithServer {

    /**
     * Set by each test before readTerms runs, since readTerms clicks on it.
     */
    private RegisterActivity register;

    @Test
    public void newPhoneRegistersAndLogsIn() throws Exception {
        // The register link opens RegisterActivity in register mode, titled 注册账号.
        register = fromLogin(R.id.login_register);
        assertEquals("注册账号", text(register, R.id.register_title));
        type(register, R.id.register_et_phone, "13700000001");
        click(register, R.id.register_bt_getcode);
        final Button getCode = (Button) register.findViewById(R.id.register_bt_getcode);
        ClubServerHelper.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The button shows the countdown, which starts at 60, once the code request has
                // gone out.
                return "60".equals(getCode.getText().toString());
            }
        });
        // The button stays disabled during the countdown.
        assertFalse(getCode.isEnabled());
        String code = Screens.smsCode("13700000001");
        // Registration is refused until the terms have been read, as the last test shows.
        readTerms();
        type(register, R.id.register_et_code, code);
        type(register, R.id.register_password, "abc123");
        click(register, R.id.register_login);

        // Waits for the server's reply, then for login to start.
        LoginActivity login = Screens.nextAfterReply(register, LoginActivity.class);
        assertEquals("13700000001", text(login, R.id.login_user));
        // Login comes back with the phone filled and the password empty.
        assertEquals("", text(login, R.id.login_password));
        type(login, R.id.login_password, "abc123");
        click(login, R.id.student_login);
        Screens.nextAfterReply(login, MainActivity.class);
    }

    @Test
    public void resetPasswordThenTheNewOneLogsIn() throws Exception {
        // The reset link opens the same activity, titled 重置密码.
        register = fromLogin(R.id.reset);
        assertEquals("重置密码", text(register, R.id.register_title));
        type(register, R.id.register_et_phone, "13900000002");
        click(register, R.id.register_bt_getcode);
        type(register, R.id.register_et_code, Screens.smsCode("13900000002"));
        type(register, R.id.register_password, "newpass9");
        click(register, R.id.register_login);

        LoginActivity login = Screens.nextAfterReply(register, LoginActivity.class);
        type(login, R.id.login_password, "newpass9");
        click(login, R.id.student_login);
        Screens.nextAfterReply(login, MainActivity.class);
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        register = fromLogin(R.id.reset);
        type(register, R.id.register_et_phone, "13900000003");
        click(register, R.id.register_bt_getcode);
        String code = Screens.smsCode("13900000003");
        // Picks whichever of "0000" and "1111" is not the real code.
        type(register, R.id.register_et_code, code.equals("0000") ? "1111" : "0000");
        type(register, R.id.register_password, "newpass9");
        click(register, R.id.register_login);

        Screens.waitForToast("验证码错误!");
        assertNull(shadowOf(register).getNextStartedActivity());
        // The screen stays open for another try.
        assertFalse(register.isFinishing());
    }

    @Test
    public void afterARefusedResetANewCodeCanBeAskedFor() throws Exception {
        register = fromLogin(R.id.reset);
        // The reset for this number is refused, and the tests go on to show that a new code can
        // still be requested.
        type(register, R.id.register_et_phone, "13700000009");
        click(register, R.id.register_bt_getcode);
        type(register, R.id.register_et_code, Screens.smsCode("13700000009"));
        type(register, R.id.register_password, "newpass9");
        click(register, R.id.register_login);
        Screens.waitForToast("重置失败!");

        // 号码改对，重新获取验证码
        Button getCode = (Button) register.findViewById(R.id.register_bt_getcode);
        assertTrue(getCode.isEnabled());
        // After the refusal, the button is enabled again and its label returns to gain_captcha.
        assertEquals(register.getString(R.string.gain_captcha), getCode.getText().toString());
        type(register, R.id.register_et_phone, "13900000003");
        click(register, R.id.register_bt_getcode);
        // The password field still holds newpass9 from the first attempt.
        type(register, R.id.register_et_code, Screens.smsCode("13900000003"));
        click(register, R.id.register_login);
        Screens.nextAfterReply(register, LoginActivity.class);
    }

    @Test
    public void termsOpenFromRegisterAndComeBackRead() throws Exception {
        register = fromLogin(R.id.login_register);
        type(register, R.id.register_et_phone, "13700000002");
        // The code is never checked, because the unread terms stop the submit first.
        type(register, R.id.register_et_code, "1234");
        type(register, R.id.register_password, "abc123");
        click(register, R.id.register_login);
        assertEquals("请先阅读服务条款!", ShadowToast.getTextOfLatestToast());

        readTerms();
        // Once the terms are read, the clause icon shows the login_read drawable.
        assertEquals(R.drawable.login_read,
                shadowOf(((android.widget.ImageView) register.findViewById(R.id.read_clause_logo)).getDrawable())
                        .getCreatedFromResId());
    }

    // 登录页的链接打开注册页
    private static RegisterActivity fromLogin(int link) throws Exception {
        LoginActivity login = Screens.open(LoginActivity.class, new Intent());
        click(login, link);
        // Returns the RegisterActivity that the clicked link started from login.
        return Screens.next(login, RegisterActivity.class);
    }

    // 打开服务条款，返回即为已阅读
    private void readTerms() throws Exception {
        click(register, R.id.read_clause);
        // startActivityForResult is also recorded as a plain started activity; popping it here
        // stops a later Screens.next from taking it.
        shadowOf(register).getNextStartedActivity();
        Intent request = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(TosActivity.class.getName(), request.getComponent().getClassName());
        // The terms screen is told that it was opened from register.
        assertEquals("register", request.getStringExtra("register"));
        TosActivity tos = Screens.open(TosActivity.class, request);
        click(tos, R.id.title_back);
        assertTrue(tos.isFinishing());
        // Going back from terms sets result code 110, which register treats as read.
        assertEquals(110, shadowOf(tos).getResultCode());
        // The terms screen's result is delivered to register's onActivityResult.
        shadowOf(register).receiveResult(request, shadowOf(tos).getResultCode(), shadowOf(tos).getResultIntent());
    }
}
