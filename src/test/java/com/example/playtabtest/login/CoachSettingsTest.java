package com.example.playtabtest.login;

import static com.example.playtabtest.Screens.click;
import static com.example.playtabtest.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.playtabtest.R;
import com.example.playtabtest.Screens;
import com.example.playtabtest.WithServer;
import com.example.playtabtest.leader.AdviceActivity;
import com.example.playtabtest.leader.SetActivity;
import com.example.playtabtest.leader.TosActivity;
import com.example.playtabtest.stubs.server.ClubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoachSettingsTest extends WithServer {

    @Test
    public void coachOpensSettingsSendsFeedbackThatTheServerHoldsAndReadsTheTerms() throws Exception {
        SetActivity set = Screens.openTile(Screens.coachHome(), R.id.leader_set, SetActivity.class);
        click(set, R.id.setting_advice);
        // Screens.next returns the activity that the click started from set.
        AdviceActivity advice = Screens.next(set, AdviceActivity.class);

        type(advice, R.id.advice_text, "希望增加夜间训练课");
        click(advice, R.id.advice_submit);
        Screens.waitForToast("提交成功!");
        // Takes the first stored opinion as the one just sent.
        Object opinion = opinions(server).get(0);
        // The coach's login phone is stored with the feedback.
        assertEquals("13800000001", field(opinion, "phone"));
        assertEquals("希望增加夜间训练课", field(opinion, "content"));

        click(set, R.id.about_terms_service);
        Screens.next(set, TosActivity.class);

        // Back on the settings title bar finishes the settings screen.
        click(set, R.id.title_back);
        assertTrue(set.isFinishing());
    }

    // the server stand-in's stored opinions
    private static List<?> opinions(ClubServer server) throws Exception {
        // The opinions list is read through reflection.
        return (List<?>) field(server, "opinions");
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own class, so a field declared in a
        // superclass is not found here.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
