/*
 * Plays the first earthbag game level and checks that strikes are counted, that the result dialog
 * shows count and average, and that the star count is saved in the game_speed preferences. The
 * level screen is kept alive under the game through its own controller, and when it comes back it
 * must show the first level passed with two stars.
 */
package com.example.playtabtest.student;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.Screens;
import com.example.playtabtest.WithServer;
import com.example.playtabtest.earthbags.GameActivity;
import com.example.playtabtest.earthbags.SpeedGameActivity;
import com.example.playtabtest.stubs.SensorStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EarthbagGameTest extends WithServer {

	@Test
	public void theFirstLevelCountsStrikesAndGivesStars() throws Exception {
		SensorStandIn sensor = new SensorStandIn("zhinengjiaoba-1", "00:11:22:33:44:01");
		MainActivity main = Screens.studentHome();
		Screens.connect(main, sensor);

		main.findViewById(R.id.earthbags_title).performClick();
		Screens.idle();
		main.findViewById(R.id.earthbags_power).performClick();
		// 选关画面：游戏画面盖住它（停下），关掉后它又回到前台
		ActivityController<SpeedGameActivity> levelScreen = Robolectric.buildActivity(SpeedGameActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		// The level screen is built from the intent MainActivity started, under a controller the
		// test holds, so it can be stopped and later restarted the way it would be when the game
		// covers it.
		SpeedGameActivity levels = levelScreen.get();
		levels.findViewById(R.id.game_first).performClick();
		// Pausing and stopping it copies what happens when the game opens on top.
		levelScreen.pause().stop();
		GameActivity game = Screens.next(levels, GameActivity.class);

		Screens.idleFor(1000); // 读提示
		Dialog hint = ShadowDialog.getLatestDialog();
		// The yes button on the hint dialog starts the five-second round.
		hint.findViewById(R.id.yes).performClick(); // 开始：5秒
		// Twelve strikes 300 ms apart take 3.6 s, which stays inside the five seconds.
		for (int i = 0; i < 12; i++) {
			sensor.strike(200);
			Screens.idleFor(300);
		}
		assertEquals("12", ((TextView) game.findViewById(R.id.game_content_count)).getText().toString());
		// Two more seconds pass the five-second limit, so the result dialog opens.
		Screens.idleFor(2000);

		Dialog result = ShadowDialog.getLatestDialog();
		assertEquals("12", ((TextView) result.findViewById(R.id.dialog_game_count)).getText().toString());
		// Every strike was 200, so the average is 200.
		assertEquals("200", ((TextView) result.findViewById(R.id.dialog_game_average)).getText().toString());
		// 12次：第一关两星（10次）
		assertEquals(2, game.getSharedPreferences("game_speed", 0).getInt("1", 0));

		// 返回仍在的选关画面：第一关已通过，两颗星
		levelScreen.restart().resume();
		// After restart and resume the level screen reflects the saved stars: game_first_lork
		// hidden and game_first_tv shown.
		assertEquals(View.INVISIBLE, levels.findViewById(R.id.game_first_lork).getVisibility());
		assertEquals(View.VISIBLE, levels.findViewById(R.id.game_first_tv).getVisibility());
		assertEquals(R.drawable.game_gain_star, shadowOf(((ImageView) levels.findViewById(R.id.game_first_twostar)).getDrawable()).getCreatedFromResId());
		// The test built this activity itself, so it also destroys it.
		levelScreen.pause().stop().destroy();
	}
}
