/*
 * Runs a two-target drumstick round. The student id is written to preferences, two sensors are
 * found from the home screen and both are picked in TargetActivity's dialog. Strikes on each
 * target update their own count, power and speed, and stopping the round uploads both groups,
 * which are then read back from the server by sensor name. It also checks that picking again after
 * one target drops keeps one receiver per target, and that closing the screens unregisters them
 * all.
 */
package com.example.playtabtest.student;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.Screens;
import com.example.playtabtest.WithServer;
import com.example.playtabtest.drumstick.DrumstickActivity;
import com.example.playtabtest.drumstick.TargetActivity;
import com.example.playtabtest.stubs.SensorStandIn;
import com.example.playtabtest.utils.HttpUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import static com.example.playtabtest.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 双靶鸡腿靶：从鼓棒页进入双人模式，选两个靶，开始，各自计数，停止后上传两组击打。
 */
@RunWith(RobolectricTestRunner.class)
public class DrumstickRoundTest extends WithServer {

	/**
	 * Runs before the test so MainActivity finds this user id; commit writes synchronously, so the
	 * value is there when the screen opens.
	 */
	@Before
	public void loggedIn() {
		// 学生已登录（seed 里的学生 2）
		RuntimeEnvironment.getApplication().getSharedPreferences("logindata", Context.MODE_PRIVATE).edit()
				.putString("userId", "2").commit();
	}

	@Test
	public void twoTargetsCountTheirStrikesAndUploadThem() throws Exception {
		SensorStandIn left = new SensorStandIn("jituiba-1", "00:11:22:33:44:21");
		SensorStandIn right = new SensorStandIn("jituiba-2", "00:11:22:33:44:22");
		MainActivity main = Screens.open(MainActivity.class, new Intent());
		// search hands both sensors to the home screen's device search.
		Screens.search(main, left, right);

		main.findViewById(R.id.drumstick_title).performClick();
		Screens.idle();
		main.findViewById(R.id.drumstick_power).performClick();
		DrumstickActivity drumstick = Screens.next(main, DrumstickActivity.class);
		drumstick.findViewById(R.id.drumstick_bt1).performClick();
		TargetActivity target = Screens.next(drumstick, TargetActivity.class);

		target.findViewById(R.id.target_button).performClick();
		// 第一个靶还没连上就勾第二个
		ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
		// populateItems builds the dialog's rows so that performItemClick can tick items 0 and 1.
		shadowOf(choices).populateItems();
		shadowOf(choices).performItemClick(0);
		shadowOf(choices).performItemClick(1);
		// Idle time lets both connections complete and their names appear.
		Screens.idleFor(600);
		assertEquals("jituiba-1", text(target, R.id.firstBluetooth));
		assertEquals("jituiba-2", text(target, R.id.secondBluetooth));

		target.findViewById(R.id.target_button).performClick(); // 开始
		Screens.idleFor(600);
		int[] leftPowers = { 300, 420, 510 };
		int[] rightPowers = { 260, 380 };
		for (int i = 0; i < leftPowers.length; i++) {
			left.strike(leftPowers[i]);
			if (i > 0) {
				// Right starts one step later, so left strikes three times and right twice.
				right.strike(rightPowers[i - 1]); // 两个靶几乎同时击打，右靶晚一步开始
			}
			Screens.idleFor(200);
			// Strike times come from the wall clock, so a real sleep is needed between strikes;
			// idle time alone would not move that clock.
			Thread.sleep(300); // 击打时刻按真实时间
		}
		assertEquals("3", text(target, R.id.first_num));
		// Each target shows its own last power: 510 on the left and 380 on the right.
		assertEquals("510", text(target, R.id.first_power));
		assertEquals("2", text(target, R.id.second_num));
		assertEquals("380", text(target, R.id.second_power));
		// 各靶的速度从自己的第一击算起：左靶3击用了两段间隔，右靶2击用了一段，右靶的快
		assertTrue(Double.parseDouble(text(target, R.id.first_speed)) < Double.parseDouble(text(target, R.id.second_speed)));

		target.findViewById(R.id.target_button).performClick(); // 停止并上传
		// waitForToast blocks until the success toast shows, so the record is on the server before
		// it is queried.
		Screens.waitForToast("数据上传成功!");

		// 服务器上这个学生最新的一条：双靶，两组击打按靶的名字
		JSONObject reply = new JSONObject(HttpUtil.getStudentHistoryData("getStudentHistoryData", "student_id", "2", 10, 1));
		JSONObject newest = new JSONObject(reply.getString("getStudentHistoryData")).getJSONObject("data").getJSONArray("list").getJSONObject(0);
		assertEquals("jituiba", newest.getString("product_sign"));
		assertEquals("shuangba", newest.getString("usage_mode"));
		// data_package is a JSON string inside the record, so it is parsed again; under the group
		// key each sensor name maps to an array whose first element is that target's powers.
		JSONObject groups = new JSONObject(newest.getString("data_package")).getJSONObject("jituiba_sudu_shuangba");
		assertEquals("[300,420,510]", groups.getJSONArray("jituiba-1").getJSONArray(0).toString());
		assertEquals("[260,380]", groups.getJSONArray("jituiba-2").getJSONArray(0).toString());

		// 左靶断开后重新挑选两个靶：每个靶只留一个接收者
		left.switchOff();
		// Idle time lets the screen notice the left sensor's disconnect before the picker opens
		// again.
		Screens.idleFor(1000);
		target.findViewById(R.id.target_button).performClick();
		Screens.pickSensors(2);
		assertEquals("jituiba-1", text(target, R.id.firstBluetooth));
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Two registrations for this action after picking twice show that the second pick did not
		// add duplicates.
		assertEquals(2, app.getReceiversForIntent(new Intent("action_first_infinite")).size());

		// 离开画面：它登记的接收者都注销
		Screens.closeAll();
		// Idle time after closing lets each screen's teardown run before the receivers are
		// counted.
		Screens.idleFor(1000);
		assertEquals(0, app.getReceiversForIntent(new Intent("action_first_infinite")).size());
		// The data action must have no receivers left either.
		assertEquals(0, app.getReceiversForIntent(new Intent(TargetActivity.ACTION_DATA_AVAILABLE)).size());
	}
}
