/*
 * Plays two PK rounds between a red pad and a blue pad, uploads both, and opens the newest history
 * record's details. Before each test the login preferences are seeded with student 1, because the
 * main screen is opened with an empty Intent instead of through the student home helper. The
 * details must show only round two: blue's eight strikes in its column, red's first strike in the
 * other, and a total time equal to blue's last strike time.
 */
package com.example.playtabtest.student;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.Screens;
import com.example.playtabtest.WithServer;
import com.example.playtabtest.foot.CombatActivity;
import com.example.playtabtest.foot.DetailsActivity;
import com.example.playtabtest.mydata.HistoryActivity;
import com.example.playtabtest.stubs.SensorStandIn;
import com.example.playtabtest.utils.ClubServerHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.example.playtabtest.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * PK：从脚靶页进入，选两个靶；第一局红方胜，再开一局，蓝方先过10000胜，上传；历史记录里这条PK的详情
 * 只列出这一局的每一击。
 */
@RunWith(RobolectricTestRunner.class)
public class PkRoundTest extends WithServer {

	@Before
	public void loggedIn() {
		// 学生已登录（seed 里的学生 1）
		RuntimeEnvironment.getApplication().getSharedPreferences("logindata", Context.MODE_PRIVATE).edit()
				.putString("userId", "1").putString("my_name", "小明").commit();
	}

	@Test
	public void blueWinsASecondRoundAndOnlyItsStrikesShowInTheHistoryDetails() throws Exception {
		SensorStandIn red = new SensorStandIn("zhinengjiaoba-red", "00:11:22:33:44:11");
		SensorStandIn blue = new SensorStandIn("zhinengjiaoba-blue", "00:11:22:33:44:12");
		MainActivity main = Screens.open(MainActivity.class, new Intent());
		Screens.search(main, red, blue);

		main.findViewById(R.id.foot_challengeMode).performClick();
		CombatActivity combat = Screens.next(main, CombatActivity.class);
		combat.findViewById(R.id.addBluetooth).performClick();
		Screens.idleFor(300);
		// The first pick fills the red slot and the second fills the blue slot, as the two
		// assertions check.
		Screens.pickSensors(2); // 红方、蓝方
		assertEquals("zhinengjiaoba-red", text(combat, R.id.redBluetooth));
		assertEquals("zhinengjiaoba-blue", text(combat, R.id.blueBluetooth));

		combat.findViewById(R.id.startGame).performClick();
		// 4 s covers the 3-2-1 countdown.
		Screens.idleFor(4000); // 3、2、1 倒计时后 PK 开始
		// Eleven strikes of 1000 give 11000, past 10000, so red wins round one and the upload
		// follows.
		for (int i = 0; i < 11; i++) { // 第一局：红方 11000 胜
			red.strike(1000);
			Screens.idleFor(100);
		}
		Screens.waitForToast("数据上传成功!");
		// Resetting the toasts makes the next waitForToast need a new upload, not the one from
		// round one.
		ShadowToast.reset();

		combat.findViewById(R.id.startGame).performClick(); // 第二局
		Screens.idleFor(4000);
		// Once the countdown ends, the countdown view shows the PK label.
		assertEquals(combat.getString(R.string.pk), text(combat, R.id.countDown));

		red.strike(900);
		Screens.idleFor(300);
		red.strike(1000);
		Screens.idleFor(300);
		// Strike times come from the real clock, so this sleep puts all of blue's strikes clearly
		// after red's.
		Thread.sleep(20); // 击打时间按真实时钟记：蓝方的击打晚于红方
		// The sum is 1200+1300+1400+1100+1250+1350+1450+1300 = 10350, past 10000 on the eighth
		// strike.
		int[] bluePowers = { 1200, 1300, 1400, 1100, 1250, 1350, 1450, 1300 }; // 共 10350
		for (int p : bluePowers) {
			blue.strike(p);
			Screens.idleFor(300);
		}
		// Red's 900 + 1000 = 1900 shows as 19, while blue's 10350 shows as 100. The grades, 0 and
		// 1, reflect round two only.
		assertEquals("19", text(combat, R.id.redPowerSize));
		assertEquals("100", text(combat, R.id.bluePowerSize));
		assertEquals("0", text(combat, R.id.redGrade));
		assertEquals("1", text(combat, R.id.blueGrade));
		Screens.waitForToast("数据上传成功!");

		// 我的数据：最新的一条就是这场 PK
		main.findViewById(R.id.history).performClick();
		HistoryActivity history = Screens.next(main, HistoryActivity.class);
		final ListView rows = (ListView) history.findViewById(android.R.id.list);
		// The wait runs until the list has more than two entries, so the server's rows have
		// arrived.
		ClubServerHelper.waitFor(() -> rows.getAdapter().getCount() > 2);
		shadowOf(rows).populateItems();
		// Clicking at the header count picks the first data row, the newest record.
		shadowOf(rows).performItemClick(rows.getHeaderViewsCount());
		DetailsActivity details = Screens.next(history, DetailsActivity.class);

		// The count and the rows are blue's eight strikes; round one's eleven red strikes do not
		// appear.
		assertEquals("8", text(details, R.id.de_count));
		ListView strikes = (ListView) details.findViewById(R.id.de_list);
		assertEquals(8, strikes.getAdapter().getCount());
		shadowOf(strikes).populateItems();
		for (int i = 0; i < bluePowers.length; i++) {
			TextView power = (TextView) strikes.getChildAt(i).findViewById(R.id.de_item_power2);
			assertEquals(String.valueOf(bluePowers[i]), power.getText().toString());
		}
		TextView redFirst = (TextView) strikes.getChildAt(0).findViewById(R.id.de_item_power1);
		assertEquals("900", redFirst.getText().toString());
		// 用时是蓝方最后一击的时间
		String blueLast = ((TextView) strikes.getChildAt(7).findViewById(R.id.de_item_time2)).getText().toString();
		// The total time is parsed and the last strike's time loses its "s" suffix; they must
		// agree within 0.0005.
		assertEquals(Double.parseDouble(blueLast.replace("s", "")),
				Double.parseDouble(text(details, R.id.de_total_time)), 0.0005);
	}
}
