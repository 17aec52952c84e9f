/*
 * Runs speed mode from the home screen: thirty strikes of equal power half a second apart, then a
 * pause, and checks the strike count on the strike screen and the count and speed format in the
 * result dialog.
 */
package com.example.playtabtest.student;

import android.widget.TextView;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.Screens;
import com.example.playtabtest.WithServer;
import com.example.playtabtest.foot.CountActivity;
import com.example.playtabtest.foot.DialogActivity;
import com.example.playtabtest.foot.ForceActivity;
import com.example.playtabtest.foot.SpeedActivity;
import com.example.playtabtest.stubs.SensorStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FootSpeedModeTest extends WithServer {

	@Test
	public void twentySecondsOfStrikesGiveTheSpeed() throws Exception {
		SensorStandIn sensor = new SensorStandIn("zhinengjiaoba-1", "00:11:22:33:44:01");
		MainActivity main = Screens.studentHome();
		Screens.connect(main, sensor);

		main.findViewById(R.id.foot_speedMode).performClick();
		SpeedActivity speed = Screens.next(main, SpeedActivity.class);
		speed.findViewById(R.id.foot_speed_bt1).performClick();
		CountActivity count = Screens.next(speed, CountActivity.class);
		ForceActivity force = Screens.nextAfterTimer(count, ForceActivity.class, 6);

		// 30 strikes × 500 ms is 15 s of looper time, and the 5 s idle below brings the round to
		// the 20 s the comment names.
		for (int i = 0; i < 30; i++) { // 20秒里30次
			sensor.strike(150);
			Screens.idleFor(500);
		}
		Screens.idleFor(5000);
		// The live count carries the 次 suffix, while the dialog below shows the bare number.
		assertEquals("30次", ((TextView) force.findViewById(R.id.tv_real_number)).getText().toString());

		DialogActivity dialog = Screens.nextAfterTimer(force, DialogActivity.class, 6);
		assertEquals("30", ((TextView) dialog.findViewById(R.id.tv)).getText().toString());
		// 速度按真实时间算（System.currentTimeMillis），只看它的样子
		assertEquals(dialog.getString(R.string.average_speed),
				((TextView) dialog.findViewById(R.id.numerical)).getText().toString());
		// Only the format is checked: digits, a point, exactly two decimals, a space and the unit
		// string, for example "1.50 " followed by the unit.
		String shown = ((TextView) dialog.findViewById(R.id.dl_powler)).getText().toString().trim();
		assertTrue(shown, shown.matches("\\d+\\.\\d\\d " + dialog.getString(R.string.speed_value)));
	}
}
