/*
 * Takes one power round from the student home screen through power mode, the countdown and the
 * strike screen to the result dialog and the details list, then tries both share buttons. One
 * connected sensor sends ten strikes, and the main looper runs after each one so the screen and
 * the speech engine handle them in order. The share helper finds a platform by its label in the
 * latest dialog, clicks it, and checks the toast that names the platform and the shared content.
 */
package com.example.playtabtest.student;

import android.app.AlertDialog;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;
import android.widget.TextView;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.Screens;
import com.example.playtabtest.WithServer;
import com.example.playtabtest.foot.CountActivity;
import com.example.playtabtest.foot.DetailsActivity;
import com.example.playtabtest.foot.DialogActivity;
import com.example.playtabtest.foot.ForceActivity;
import com.example.playtabtest.foot.PowerActivity;
import com.example.playtabtest.stubs.SensorStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FootPowerRoundTest extends WithServer {

	@Test
	public void tenStrikesReachTheScoreAndTheDetailsAndAreShared() throws Exception {
		// The sensor is created before Screens.connect links the home screen to it; all later
		// strikes go through this object.
		SensorStandIn sensor = new SensorStandIn("zhinengjiaoba-1", "00:11:22:33:44:01");
		MainActivity main = Screens.studentHome();
		Screens.connect(main, sensor);

		main.findViewById(R.id.foot_powerMode).performClick();
		PowerActivity power = Screens.next(main, PowerActivity.class);
		power.findViewById(R.id.foot_power_bt1).performClick();
		CountActivity count = Screens.next(power, CountActivity.class);
		// The count screen moves on to the strike screen only when its timer runs out, and
		// Screens.nextAfterTimer drives that timer.
		ForceActivity force = Screens.nextAfterTimer(count, ForceActivity.class, 6);

		// 系统的语音引擎准备好了
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// onInit is called with SUCCESS by hand so the screen sees a ready engine before the first
		// strike arrives.
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);

		// Ten powers rising by 20 sum to 1900, so their mean is 1900 / 10 = 190, the value the
		// result dialog shows below.
		int[] powers = { 100, 120, 140, 160, 180, 200, 220, 240, 260, 280 };
		for (int p : powers) {
			sensor.strike(p);
			// The looper runs between strikes, so each strike is shown and spoken before the next
			// one arrives.
			Screens.idle();
		}
		// The big number holds the latest strike, 280, not a total or a mean.
		assertEquals("280", ((TextView) force.findViewById(R.id.tv_number)).getText().toString());
		Screens.idle();
		// Each power is spoken exactly once, in strike order, so a dropped or repeated utterance
		// fails here.
		assertEquals(Arrays.asList("100", "120", "140", "160", "180", "200", "220", "240", "260", "280"),
				shadowOf(tts).getSpokenTextList());

		DialogActivity dialog = Screens.nextAfterTimer(force, DialogActivity.class, 6);
		assertEquals("10", ((TextView) dialog.findViewById(R.id.tv)).getText().toString());
		// trim drops padding around the shown mean of 190.
		assertEquals("190", ((TextView) dialog.findViewById(R.id.dl_powler)).getText().toString().trim());
		assertEquals("1", ((TextView) dialog.findViewById(R.id.dl_powler_rank)).getText().toString());

		dialog.findViewById(R.id.show).performClick(); // 分享成绩
		share("QQ", dialog.getString(R.string.artifact));
		// ShareParams lists its keys in the toast, so the imageData key shows that this share
		// carries a bitmap and not only text.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("imageData")); // 分享的是截图

		dialog.findViewById(R.id.bt_see).performClick();
		DetailsActivity details = Screens.next(dialog, DetailsActivity.class);
		assertEquals("10", ((TextView) details.findViewById(R.id.de_count)).getText().toString());
		assertEquals(10, ((ListView) details.findViewById(R.id.de_list)).getAdapter().getCount());

		details.findViewById(R.id.de_share).performClick();
		// The details screen shares a link rather than a screenshot, so this checks the URL in the
		// toast.
		share("微信", "http://sharesdk.cn");
	}

	/** 在分享面板里点一个平台：应用给这个平台填的内容出现在提示里 */
	private static void share(String platform, String content) {
		Screens.idle();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		ListView platforms = picker.getListView();
		// position stays -1 when no label matches, and if a label appears twice the later match
		// wins.
		int position = -1;
		for (int i = 0; i < platforms.getAdapter().getCount(); i++) {
			if (platform.equals(String.valueOf(platforms.getAdapter().getItem(i)))) {
				position = i;
			}
		}
		shadowOf(platforms).performItemClick(position);
		Screens.idle();
		String told = ShadowToast.getTextOfLatestToast();
		// The toast itself is the failure message; it must start with 分享到, the label and a
		// full-width colon, and contain the expected content.
		assertTrue(told, told.startsWith("分享到" + platform + "：") && told.contains(content));
	}
}
