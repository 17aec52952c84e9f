package com.example.playtabtest.login;

import static com.example.playtabtest.login.RegisterTest.click;
import static com.example.playtabtest.login.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.playtabtest.R;
import com.example.playtabtest.leader.AdviceActivity;
import com.example.playtabtest.leader.LeaderActivity;
import com.example.playtabtest.leader.SetActivity;
import com.example.playtabtest.leader.TosActivity;
import com.example.playtabtest.stubs.server.ClubServer;
import com.example.playtabtest.utils.ClubServerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CoachSettingsTest {

    @Test
    public void coachOpensSettingsSendsFeedbackThatTheServerHoldsAndReadsTheTerms() throws Exception {
        ClubServer server = ClubServerHelper.start();
        try {
            LoginActivity login = Screens.open(LoginActivity.class, new Intent());
            type(login, R.id.login_user, "13800000001");
            type(login, R.id.login_password, "123456");
            click(login, R.id.leader_login);
            LeaderActivity leader = Screens.next(login, LeaderActivity.class);

            click(leader, R.id.leader_set);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            SetActivity set = Screens.next(leader, SetActivity.class);
            click(set, R.id.setting_advice);
            AdviceActivity advice = Screens.next(set, AdviceActivity.class);

            type(advice, R.id.advice_text, "希望增加夜间训练课");
            click(advice, R.id.advice_submit);
            ClubServerHelper.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "提交成功!".equals(ShadowToast.getTextOfLatestToast());
                }
            });
            Object opinion = opinions(server).get(0);
            assertEquals("13800000001", field(opinion, "phone"));
            assertEquals("希望增加夜间训练课", field(opinion, "content"));

            click(set, R.id.about_terms_service);
            Screens.next(set, TosActivity.class);

            click(set, R.id.title_back);
            assertTrue(set.isFinishing());
        } finally {
            ClubServerHelper.stop(server);
        }
    }

    // the server stand-in's stored opinions
    private static List<?> opinions(ClubServer server) throws Exception {
        return (List<?>) field(server, "opinions");
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
