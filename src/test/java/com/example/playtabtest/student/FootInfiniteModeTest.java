/*
 * Starts infinite mode from the student home with a sensor connected, passes the CountActivity
 * countdown into ForceActivity, and feeds four strikes. It then idles for more than a minute to
 * show that nothing ends the round by itself, presses end, and checks the DialogActivity result.
 * Time and speed depend on the wall clock, so only their format is checked.
 */
package com.example.playtabtest.student;

import android.view.View;
import android.widget.TextView;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.Screens;
import com.example.playtabtest.WithServer;
import com.example.playtabtest.foot.CountActivity;
import com.example.playtabtest.foot.DialogActivity;
import com.example.playtabtest.foot.ForceActivity;
import com.example.playtabtest.stubs.SensorStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 脚靶无限模式：倒数后靶处于无限击模式（画面显示模式图标），击打一直计数，按“结束”才收尾，上传后出成绩。
 */
@RunWith(RobolectricTestRunner.class)
public class FootInfiniteModeTest extends WithServer {

	@Test
	public void strikesCountUntilTheUserEnds() throws Exception {
		SensorStandIn sensor = new SensorStandIn("zhinengjiaoba-1", "00:11:22:33:44:01");
		MainActivity main = Screens.studentHome();
		Screens.connect(main, sensor);

		main.findViewById(R.id.foot_infiniteMode).performClick();
		CountActivity count = Screens.next(main, CountActivity.class);
		// nextAfterTimer takes the ForceActivity that the countdown screen starts once its timer
		// has run.
		ForceActivity force = Screens.nextAfterTimer(count, ForceActivity.class, 6);
		// The mode icon and the end button are both visible while the round runs.
		assertEquals(View.VISIBLE, force.findViewById(R.id.bluetooth_mode).getVisibility());
		assertEquals(View.VISIBLE, force.findViewById(R.id.infinite_end).getVisibility());

		int[] powers = { 120, 340, 260, 180 };
		for (int p : powers) {
			sensor.strike(p);
			Screens.idleFor(1000);
		}
		Screens.idleFor(61000); // 比最长的速度模式（60秒）还久，也不会自己结束
		assertEquals("4次", ((TextView) force.findViewById(R.id.tv_real_number)).getText().toString());
		// tv_number shows the last strike, 180, not the largest one, 340.
		assertEquals("180", ((TextView) force.findViewById(R.id.tv_number)).getText().toString());
		// Nothing was started during the long idle, so the round is still open.
		assertNull(shadowOf(force).peekNextStartedActivity());

		force.findViewById(R.id.infinite_end).performClick();
		// Pressing end hides the mode icon at once, before the result screen opens.
		assertEquals(View.INVISIBLE, force.findViewById(R.id.bluetooth_mode).getVisibility());
		DialogActivity dialog = Screens.nextAfterTimer(force, DialogActivity.class, 6);
		assertEquals("4", ((TextView) dialog.findViewById(R.id.tv)).getText().toString());
		// 时间与速度按真实时间算（System.currentTimeMillis），只看它们的样子
		String cost = ((TextView) dialog.findViewById(R.id.tv_cost_time)).getText().toString();
		// Cost time has three decimals followed by " s".
		assertTrue(cost, cost.matches("\\d+\\.\\d{3} s"));
		assertEquals(dialog.getString(R.string.average_speed),
				((TextView) dialog.findViewById(R.id.numerical)).getText().toString());
		String speed = ((TextView) dialog.findViewById(R.id.dl_powler)).getText().toString().trim();
		assertTrue(speed, speed.matches("\\d+\\.\\d\\d " + dialog.getString(R.string.speed_value)));
		assertEquals("1", ((TextView) dialog.findViewById(R.id.dl_powler_rank)).getText().toString());
	}
}
