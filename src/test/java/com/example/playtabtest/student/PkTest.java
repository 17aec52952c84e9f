/*
 * Tests PK rounds between two pads picked in the combat screen's sensor dialog. The first test
 * alternates red 1000 and blue 900 until red passes 10000, then checks the winner dialog, red's
 * grade and the upload. pickAndStart covers home, search, the sensor dialog, the clicks and the
 * countdown. The other two tests use it to check quick picks without waiting, and a pick that is
 * unticked and then replaced.
 */
package com.example.playtabtest.student;

import android.app.AlertDialog;
import android.widget.TextView;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.Screens;
import com.example.playtabtest.WithServer;
import com.example.playtabtest.foot.CombatActivity;
import com.example.playtabtest.stubs.SensorStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PkTest extends WithServer {

	@Test
	public void theFirstPastTenThousandWins() throws Exception {
		SensorStandIn red = new SensorStandIn("zhinengjiaoba-red", "00:11:22:33:44:0A");
		SensorStandIn blue = new SensorStandIn("zhinengjiaoba-blue", "00:11:22:33:44:0B");
		MainActivity main = Screens.studentHome();
		// Both pads must be found before the combat screen's dialog can list them.
		Screens.search(main, red, blue);

		main.findViewById(R.id.foot_challengeMode).performClick();
		CombatActivity combat = Screens.next(main, CombatActivity.class);
		combat.findViewById(R.id.addBluetooth).performClick();
		Screens.idleFor(300);
		AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
		// Item 0 is the red pad and fills the red slot; item 1 then fills blue.
		shadowOf(pick.getListView()).performItemClick(0); // 红方
		Screens.idleFor(100);
		shadowOf(pick.getListView()).performItemClick(1); // 蓝方
		// The 1000 ms idle lets both picks connect before their names are checked.
		Screens.idleFor(1000);
		assertEquals("zhinengjiaoba-red", ((TextView) combat.findViewById(R.id.redBluetooth)).getText().toString());
		assertEquals("zhinengjiaoba-blue", ((TextView) combat.findViewById(R.id.blueBluetooth)).getText().toString());

		combat.findViewById(R.id.startGame).performClick();
		Screens.idleFor(4000); // 3、2、1 倒数
		// After ten rounds red has exactly 10000, shown as 100, and blue has 9000; reaching 10000
		// alone does not end the PK.
		for (int i = 0; i < 10; i++) {
			red.strike(1000);
			Screens.idleFor(200);
			blue.strike(900);
			Screens.idleFor(200);
		}
		assertEquals("100", ((TextView) combat.findViewById(R.id.redPowerSize)).getText().toString());
		// The eleventh red strike makes 11000, past 10000, so red wins.
		red.strike(1000);
		Screens.idle();

		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		// The result dialog's message is the winning pad's name.
		assertEquals("zhinengjiaoba-red", shadowOf(result).getMessage().toString());
		assertEquals("1", ((TextView) combat.findViewById(R.id.redGrade)).getText().toString());
		Screens.waitForToast("数据上传成功!");
	}

	/** 选靶的对话框里依次点 positions（同一项再点是取消；wait：每点一下等它连上），再 PK 开始 */
	private CombatActivity pickAndStart(SensorStandIn red, SensorStandIn blue, boolean wait, int... positions)
			throws Exception {
		MainActivity main = Screens.studentHome();
		Screens.search(main, red, blue);
		main.findViewById(R.id.foot_challengeMode).performClick();
		CombatActivity combat = Screens.next(main, CombatActivity.class);
		combat.findViewById(R.id.addBluetooth).performClick();
		Screens.idleFor(300);
		AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
		// Ticking a position that is already ticked unticks it, so the order of positions decides
		// which pad goes to which slot.
		for (int position : positions) {
			shadowOf(pick.getListView()).performItemClick(position);
			if (wait) {
				// With wait set, each click gets 300 ms to connect before the next; without it,
				// all clicks land back to back.
				Screens.idleFor(300);
			}
		}
		// This idle lets any connections still pending finish before the start.
		Screens.idleFor(1000);
		combat.findViewById(R.id.startGame).performClick();
		// 4 s covers the countdown, so the returned screen is ready to count strikes.
		Screens.idleFor(4000);
		return combat;
	}

	@Test
	public void twoQuickPicksConnectBothAndSimultaneousHitsBothCount() throws Exception {
		SensorStandIn red = new SensorStandIn("zhinengjiaoba-red", "00:11:22:33:44:0A");
		SensorStandIn blue = new SensorStandIn("zhinengjiaoba-blue", "00:11:22:33:44:0B");
		// Without waits, the second pad is ticked while the first is still connecting; both must
		// still land in their slots.
		CombatActivity combat = pickAndStart(red, blue, false, 0, 1); // 第一个还没连上就勾第二个
		assertEquals("zhinengjiaoba-red", ((TextView) combat.findViewById(R.id.redBluetooth)).getText().toString());
		assertEquals("zhinengjiaoba-blue", ((TextView) combat.findViewById(R.id.blueBluetooth)).getText().toString());

		red.strike(900);
		// Both strikes are queued before the looper runs, so one idle must handle both: 900 shows
		// as 9 and 800 as 8.
		blue.strike(800); // 两只枪几乎同时
		Screens.idle();
		assertEquals("9", ((TextView) combat.findViewById(R.id.redPowerSize)).getText().toString());
		assertEquals("8", ((TextView) combat.findViewById(R.id.bluePowerSize)).getText().toString());
	}

	@Test
	public void aPickUncheckedAndAnotherCheckedConnectsTheOther() throws Exception {
		SensorStandIn red = new SensorStandIn("zhinengjiaoba-red", "00:11:22:33:44:0A");
		SensorStandIn blue = new SensorStandIn("zhinengjiaoba-blue", "00:11:22:33:44:0B");
		// 勾第一个、取消，勾第二个（红方），再勾第一个（蓝方）
		CombatActivity combat = pickAndStart(red, blue, true, 0, 0, 1, 0);
		assertEquals("zhinengjiaoba-blue", ((TextView) combat.findViewById(R.id.redBluetooth)).getText().toString());
		assertEquals("zhinengjiaoba-red", ((TextView) combat.findViewById(R.id.blueBluetooth)).getText().toString());
		blue.strike(900);
		Screens.idle();
		// Blue's 900 counts for the red slot, which holds blue's pad.
		assertEquals("9", ((TextView) combat.findViewById(R.id.redPowerSize)).getText().toString());
	}
}
