package com.example.playtabtest.student;

import android.speech.tts.TextToSpeech;
import android.widget.ListView;
import android.widget.TextView;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.foot.CountActivity;
import com.example.playtabtest.foot.DetailsActivity;
import com.example.playtabtest.foot.DialogActivity;
import com.example.playtabtest.foot.ForceActivity;
import com.example.playtabtest.foot.PowerActivity;
import com.example.playtabtest.stubs.SensorStandIn;
import com.example.playtabtest.stubs.server.ClubServer;
import com.example.playtabtest.utils.ClubServerHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FootPowerRoundTest {

	private static ClubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ClubServerHelper.start();
	}

	@AfterClass
	public static void stopServer() {
		ClubServerHelper.stop(server);
	}

	@Before
	public void setUp() {
		Screens.noLink();
	}

	@Test
	public void tenStrikesReachTheScoreAndTheDetails() throws Exception {
		SensorStandIn sensor = new SensorStandIn("zhinengjiaoba-1", "00:11:22:33:44:01");
		MainActivity main = Screens.studentHome();
		Screens.connect(main, sensor);

		main.findViewById(R.id.foot_powerMode).performClick();
		PowerActivity power = Screens.next(main, PowerActivity.class);
		power.findViewById(R.id.foot_power_bt1).performClick();
		CountActivity count = Screens.next(power, CountActivity.class);
		ForceActivity force = Screens.nextAfterTimer(count, ForceActivity.class, 6);

		// 系统的语音引擎准备好了
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);

		int[] powers = { 100, 120, 140, 160, 180, 200, 220, 240, 260, 280 };
		for (int p : powers) {
			sensor.strike(p);
			Screens.idle();
		}
		assertEquals("280", ((TextView) force.findViewById(R.id.tv_number)).getText().toString());
		Screens.idle();
		assertEquals(Arrays.asList("100", "120", "140", "160", "180", "200", "220", "240", "260", "280"),
				shadowOf(tts).getSpokenTextList());

		DialogActivity dialog = Screens.nextAfterTimer(force, DialogActivity.class, 6);
		assertEquals("10", ((TextView) dialog.findViewById(R.id.tv)).getText().toString());
		assertEquals("190", ((TextView) dialog.findViewById(R.id.dl_powler)).getText().toString().trim());
		assertEquals("1", ((TextView) dialog.findViewById(R.id.dl_powler_rank)).getText().toString());

		dialog.findViewById(R.id.bt_see).performClick();
		DetailsActivity details = Screens.next(dialog, DetailsActivity.class);
		assertEquals("10", ((TextView) details.findViewById(R.id.de_count)).getText().toString());
		assertEquals(10, ((ListView) details.findViewById(R.id.de_list)).getAdapter().getCount());
	}
}
