package com.example.playtabtest.student;

import android.widget.TextView;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.armor.ArmorActivity;
import com.example.playtabtest.foot.DialogActivity;
import com.example.playtabtest.stubs.SensorStandIn;
import com.example.playtabtest.stubs.server.ClubServer;
import com.example.playtabtest.utils.ClubServerHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ArmorPowerModeTest {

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
	public void strikesBetweenStartAndEndReachTheScore() throws Exception {
		SensorStandIn sensor = new SensorStandIn("shabao-1", "00:11:22:33:44:03");
		MainActivity main = Screens.studentHome();
		Screens.connect(main, sensor);

		main.findViewById(R.id.armor_title).performClick();
		Screens.idle();
		main.findViewById(R.id.armor_power).performClick();
		ArmorActivity armor = Screens.next(main, ArmorActivity.class);

		armor.findViewById(R.id.target_button).performClick(); // 开始
		Screens.idleFor(1000);
		int[] powers = { 90, 160, 260, 210, 130 };
		for (int p : powers) {
			sensor.strike(p);
			Screens.idleFor(300);
		}
		assertEquals("5次", ((TextView) armor.findViewById(R.id.armor_count)).getText().toString());
		assertEquals("260", ((TextView) armor.findViewById(R.id.armor_max)).getText().toString());
		armor.findViewById(R.id.target_button).performClick(); // 结束

		DialogActivity dialog = Screens.nextAfterTimer(armor, DialogActivity.class, 6);
		assertEquals("5", ((TextView) dialog.findViewById(R.id.tv)).getText().toString());
		assertEquals("170", ((TextView) dialog.findViewById(R.id.dl_powler)).getText().toString().trim());
		assertEquals("1", ((TextView) dialog.findViewById(R.id.dl_powler_rank)).getText().toString());
	}
}
