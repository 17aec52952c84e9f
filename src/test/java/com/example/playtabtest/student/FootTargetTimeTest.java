/*
 * Takes three found pads through the foot-target menu, changes the time on a wheel picker by
 * dragging, and starts a three-pad match. Strikes are sent round by round across the pads, and
 * each pad's count and power on screen are checked. Stopping uploads the match, and the test reads
 * the newest history record back from the server to check each pad's power list in strike order.
 */
package com.example.playtabtest.student;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.Screens;
import com.example.playtabtest.WithServer;
import com.example.playtabtest.drumstick.FootTargetActivity;
import com.example.playtabtest.drumstick.TargetActivity;
import com.example.playtabtest.stubs.SensorStandIn;
import com.example.playtabtest.utils.HttpUtil;
import com.example.playtabtest.view.WheelView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.example.playtabtest.Screens.text;
import static org.junit.Assert.assertEquals;

/**
 * 多人脚靶（三人对战）：在滚轮里选时间，按钮显示所选；开始后三个靶各自计数，停止后上传三组击打。
 */
@RunWith(RobolectricTestRunner.class)
public class FootTargetTimeTest extends WithServer {

	@Test
	public void threeTargetsAfterPickingATime() throws Exception {
		SensorStandIn[] pads = { new SensorStandIn("zhinengjiaoba-1", "00:11:22:33:44:31"),
				new SensorStandIn("zhinengjiaoba-2", "00:11:22:33:44:32"),
				new SensorStandIn("zhinengjiaoba-3", "00:11:22:33:44:33") };
		MainActivity main = Screens.studentHome();
		// All three pads must be found before the match screen asks for sensors.
		Screens.search(main, pads);
		main.findViewById(R.id.drumstick_title).performClick();
		// The idle lets the drumstick menu open so its foot item can take the click.
		Screens.idle();
		main.findViewById(R.id.drumstick_foot).performClick();
		FootTargetActivity foot = Screens.next(main, FootTargetActivity.class);

		// 滚轮停在“3分钟”，手指向下拖两行，停下后对齐到“1分钟”，确定
		foot.findViewById(R.id.wheel_second).performClick();
		Screens.idle();
		AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		WheelView wheel = (WheelView) picker.findViewById(R.id.wheel_view_wv);
		// A row is a fifth of the wheel height, so two fifths is two rows; adding the touch slop
		// makes the movement past the slop still cover two full rows.
		drag(wheel, 2 * wheel.getHeight() / 5 + ViewConfiguration.get(foot).getScaledTouchSlop());
		// The short idle lets the wheel settle on a row before the dialog closes.
		Screens.idleFor(100);
		// This dialog applies the choice through its negative button, as the next assertion
		// confirms.
		picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		assertEquals(foot.getString(R.string.one_minute), text(foot, R.id.wheel_second));

		foot.findViewById(R.id.foottarget_bt2).performClick();
		TargetActivity target = Screens.next(foot, TargetActivity.class);
		assertEquals("三人对战", text(target, R.id.title));
		target.findViewById(R.id.target_button).performClick();
		// pickSensors(3) ticks three entries, which assigns a pad to each target slot.
		Screens.pickSensors(3);

		target.findViewById(R.id.target_button).performClick(); // 开始
		// The 600 ms idle lets the start take effect so the first strike counts.
		Screens.idleFor(600);
		// Row i holds pad i's powers. The loops go round by round, so the order is 300, 260, 310,
		// then 420, 150, then 480, and a pad with no strike left is skipped.
		int[][] powers = { { 300, 420 }, { 260 }, { 310, 150, 480 } };
		for (int round = 0; round < 3; round++) {
			for (int pad = 0; pad < 3; pad++) {
				if (round < powers[pad].length) {
					pads[pad].strike(powers[pad][round]);
					Screens.idleFor(200);
				}
			}
		}
		// Counts are 2, 1 and 3. Each shown power is the pad's last strike, which here is also its
		// largest.
		assertEquals("2", text(target, R.id.first_num));
		assertEquals("420", text(target, R.id.first_power));
		assertEquals("1", text(target, R.id.second_num));
		assertEquals("260", text(target, R.id.second_power));
		assertEquals("3", text(target, R.id.three_num));
		assertEquals("480", text(target, R.id.three_power));

		target.findViewById(R.id.target_button).performClick(); // 停止并上传
		Screens.waitForToast("数据上传成功!");
		// The arguments ask for student 1's history, ten rows of page 1. The reply wraps the
		// payload as a JSON string under the method's name, so it is parsed twice.
		JSONObject reply = new JSONObject(HttpUtil.getStudentHistoryData("getStudentHistoryData", "student_id", "1", 10, 1));
		JSONObject newest = new JSONObject(reply.getString("getStudentHistoryData")).getJSONObject("data")
				.getJSONArray("list").getJSONObject(0);
		assertEquals("sanba", newest.getString("usage_mode"));
		// data_package is itself a JSON string. Each pad name maps to a list of groups, and group
		// 0 holds that pad's powers in strike order.
		JSONObject groups = new JSONObject(newest.getString("data_package")).getJSONObject("jituiba_sudu_sanba");
		assertEquals("[300,420]", groups.getJSONArray("zhinengjiaoba-1").getJSONArray(0).toString());
		assertEquals("[260]", groups.getJSONArray("zhinengjiaoba-2").getJSONArray(0).toString());
		assertEquals("[310,150,480]", groups.getJSONArray("zhinengjiaoba-3").getJSONArray(0).toString());
	}

	/** 手指按住滚轮中间，慢慢向下拖 distance 像素后抬起 */
	private static void drag(WheelView wheel, int distance) {
		long t = SystemClock.uptimeMillis();
		float x = wheel.getWidth() / 2f;
		// The press starts a quarter of the way down, so a drag of two-plus rows stays inside the
		// wheel.
		float y = wheel.getHeight() / 4f;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten moves, each 100 ms apart, each adding a tenth of the distance keep the speed low
			// so the wheel snaps to a row instead of flinging.
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y + distance * i / 10f, 0));
		}
		// The finger lifts 100 ms after the last move at the full distance.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, y + distance, 0));
	}
}
