/*
 * Plays two rounds on the armor screen with a sensor connected to the student home: a power round
 * bounded by start and end presses, and a speed round that ends by itself after a minute. Strikes
 * are fed through the sensor object, idle time lets the screen handle each one, and the result
 * DialogActivity is fetched with nextAfterTimer. Count, maximum and average are checked on the
 * armor screen and on the result dialog, and the second test also starts a fresh round on the same
 * screen.
 */
package com.example.playtabtest.student;

import android.widget.TextView;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.Screens;
import com.example.playtabtest.WithServer;
import com.example.playtabtest.armor.ArmorActivity;
import com.example.playtabtest.foot.DialogActivity;
import com.example.playtabtest.stubs.SensorStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ArmorPowerModeTest extends WithServer {

	@Test
	public void strikesBetweenStartAndEndReachTheScore() throws Exception {
		SensorStandIn sensor = new SensorStandIn("shabao-1", "00:11:22:33:44:03");
		MainActivity main = Screens.studentHome();
		// The sensor is connected before any mode opens, so the armor screen receives its strikes.
		Screens.connect(main, sensor);

		main.findViewById(R.id.armor_title).performClick();
		// Idle time lets the title click finish before the mode button is pressed.
		Screens.idle();
		main.findViewById(R.id.armor_power).performClick();
		ArmorActivity armor = Screens.next(main, ArmorActivity.class);

		armor.findViewById(R.id.target_button).performClick(); // 开始
		// A second of idle time after start makes every strike land inside the round.
		Screens.idleFor(1000);
		int[] powers = { 90, 160, 260, 210, 130 };
		for (int p : powers) {
			sensor.strike(p);
			Screens.idleFor(300);
		}
		assertEquals("5次", ((TextView) armor.findViewById(R.id.armor_count)).getText().toString());
		// Five strikes are counted and the maximum is the largest of them, 260.
		assertEquals("260", ((TextView) armor.findViewById(R.id.armor_max)).getText().toString());
		armor.findViewById(R.id.target_button).performClick(); // 结束

		DialogActivity dialog = Screens.nextAfterTimer(armor, DialogActivity.class, 6);
		assertEquals("5", ((TextView) dialog.findViewById(R.id.tv)).getText().toString());
		// Average power is (90+160+260+210+130)/5 = 850/5 = 170.
		assertEquals("170", ((TextView) dialog.findViewById(R.id.dl_powler)).getText().toString().trim());
		assertEquals("1", ((TextView) dialog.findViewById(R.id.dl_powler_rank)).getText().toString());
	}

	@Test
	public void speedRoundEndsWhenItsMinuteIsUp() throws Exception {
		SensorStandIn sensor = new SensorStandIn("shabao-1", "00:11:22:33:44:03");
		MainActivity main = Screens.studentHome();
		Screens.connect(main, sensor);

		main.findViewById(R.id.armor_title).performClick();
		Screens.idle();
		main.findViewById(R.id.armor_speed).performClick();
		ArmorActivity armor = Screens.next(main, ArmorActivity.class);

		armor.findViewById(R.id.target_button).performClick(); // 开始，一分钟倒计时
		int[] powers = { 120, 180, 240, 150 };
		for (int p : powers) {
			// Each strike comes 2.5 s after the previous one, so four strikes fill ten seconds,
			// which matches the 00:10 elapsed time checked below.
			Screens.idleFor(2500);
			sensor.strike(p);
		}
		Screens.idleFor(500);
		assertEquals("240", ((TextView) armor.findViewById(R.id.armor_max)).getText().toString());
		String time = ((TextView) armor.findViewById(R.id.armor_time)).getText().toString();
		// Only the seconds are fixed; the fraction depends on where the timer tick falls.
		assertTrue(time, time.matches("00:10\\.\\d+")); // 已过的时间
		// 速度按真实时间算（System.currentTimeMillis），只看它的样子
		String speed = ((TextView) armor.findViewById(R.id.armor_speed)).getText().toString();
		assertTrue(speed, speed.matches("\\d+\\.\\d\\d"));

		// These 50 seconds plus the 10.5 already passed go beyond the minute, so the round ends
		// without pressing end.
		Screens.idleFor(50000); // 不按结束，时间到了自己收尾
		DialogActivity dialog = Screens.nextAfterTimer(armor, DialogActivity.class, 6);
		assertEquals("4", ((TextView) dialog.findViewById(R.id.tv)).getText().toString());
		assertEquals(dialog.getString(R.string.average_speed),
				((TextView) dialog.findViewById(R.id.numerical)).getText().toString());
		// The dialog repeats the last speed shown on the armor screen, followed by the unit
		// string.
		assertEquals(speed + " " + dialog.getString(R.string.speed_value),
				((TextView) dialog.findViewById(R.id.dl_powler)).getText().toString().trim());

		// 回到这一页，按钮又是“开始”：新的一轮从零记
		assertEquals("开始", ((TextView) armor.findViewById(R.id.target_start)).getText().toString());
		// The same activity is reused, so a maximum of 100 shows that the previous round's values
		// were cleared.
		armor.findViewById(R.id.target_button).performClick();
		Screens.idleFor(1000);
		sensor.strike(100);
		Screens.idleFor(300);
		assertEquals("100", ((TextView) armor.findViewById(R.id.armor_max)).getText().toString());
		armor.findViewById(R.id.target_button).performClick(); // 结束
		dialog = Screens.nextAfterTimer(armor, DialogActivity.class, 6);
		// A count of 1 confirms that the earlier four strikes did not carry over.
		assertEquals("1", ((TextView) dialog.findViewById(R.id.tv)).getText().toString());
	}
}
