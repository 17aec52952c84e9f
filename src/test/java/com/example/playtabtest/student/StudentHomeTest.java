/*
 * Covers the student home screen: a mode tap with no sensor opens the connect menu and starts
 * nothing, and the history entry loads the student's first page. It also checks that switching the
 * sensor off clears the isConnect flag, that mode broadcasts each write once to the sensor, and
 * that a second connection takes over the link.
 */
package com.example.playtabtest.student;

import android.content.Intent;
import android.widget.ListView;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.Screens;
import com.example.playtabtest.WithServer;
import com.example.playtabtest.mydata.HistoryActivity;
import com.example.playtabtest.stubs.SensorStandIn;
import com.example.playtabtest.utils.ClubServerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudentHomeTest extends WithServer {

	@Test
	public void aTapWithoutASensorOpensTheMenuAndAsksToConnect() throws Exception {
		MainActivity main = Screens.studentHome();
		assertFalse(main.findViewById(R.id.search_Bluetooth).isShown());

		// Tapping a mode with no sensor must show the menu and a toast instead of opening a
		// screen, as the three assertions below check.
		main.findViewById(R.id.foot_powerMode).performClick();

		assertTrue(main.findViewById(R.id.search_Bluetooth).isShown());
		assertEquals("请先连接蓝牙设备", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void theHistoryEntryShowsTheStudentsRecords() throws Exception {
		HistoryActivity history = Screens.history(Screens.studentHome());

		final ListView list = Screens.list(history, R.id.pull_refresh_list);
		// 张小明有12条记录，第一页10条
		ClubServerHelper.waitFor(() -> Screens.rows(list) == 10);
	}

	@Test
	public void aSwitchedOffSensorCountsAsNotConnected() throws Exception {
		SensorStandIn sensor = new SensorStandIn("zhinengjiaoba-1", "00:11:22:33:44:01");
		MainActivity main = Screens.studentHome();
		Screens.connect(main, sensor);
		assertTrue(MainActivity.sharedPreferences.getBoolean("isConnect", false));

		sensor.switchOff();
		// The idle lets the main screen handle the dropped link before the flag is read.
		Screens.idle();

		assertFalse(MainActivity.sharedPreferences.getBoolean("isConnect", false));
		main.findViewById(R.id.foot_speedMode).performClick();
		assertTrue(main.findViewById(R.id.search_Bluetooth).isShown());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void modeBroadcastsWriteToTheSensorAndInfiniteFlips() throws Exception {
		SensorStandIn sensor = new SensorStandIn("zhinengjiaoba-1", "00:11:22:33:44:01");
		MainActivity main = Screens.studentHome();
		Screens.connect(main, sensor);
		// The write count is taken after connect, so writes made while connecting do not count.
		int writes = sensor.writes();

		main.sendBroadcast(new Intent("action_kind_infinite"));
		Screens.idle();
		// One broadcast gives one write and sets infinite mode.
		assertEquals(writes + 1, sensor.writes());
		assertTrue(MainActivity.isInfinite);

		main.sendBroadcast(new Intent("action_kind_speed_1"));
		main.sendBroadcast(new Intent("action_kind_infinite"));
		Screens.idle();
		// Two more broadcasts give two more writes, 3 in all, and the second infinite broadcast
		// leaves isInfinite false.
		assertEquals(writes + 3, sensor.writes());
		assertFalse(MainActivity.isInfinite);
	}

	@Test
	public void aSecondSensorPickedInTheMenuTakesOverTheLink() throws Exception {
		SensorStandIn first = new SensorStandIn("zhinengjiaoba-1", "00:11:22:33:44:01");
		SensorStandIn second = new SensorStandIn("zhinengjiaoba-2", "00:11:22:33:44:02");
		MainActivity main = Screens.studentHome();
		Screens.connect(main, first);
		Screens.connect(main, second);
		int firstWrites = first.writes();
		int secondWrites = second.writes();

		main.sendBroadcast(new Intent("action_kind_speed_1"));
		Screens.idle();

		// The first sensor gets no writes after the second connects, and the shared GATT link now
		// names the second sensor.
		assertEquals(firstWrites, first.writes());
		assertEquals(secondWrites + 1, second.writes());
		assertTrue(MainActivity.sharedPreferences.getBoolean("isConnect", false));
		assertEquals("zhinengjiaoba-2", MainActivity.bluetoothGatt.getDevice().getName());
	}
}
