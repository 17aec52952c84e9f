package com.example.playtabtest.student;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.foot.CombatActivity;
import com.example.playtabtest.login.LoginActivity;
import com.example.playtabtest.stubs.SensorStandIn;
import com.example.playtabtest.utils.ClubServerHelper;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试用：学生端画面之间的走法（打开下一个画面、等计时器、从菜单连接蓝牙靶替身）。
 */
public class Screens {

	/** 静态的连接状态在一个JVM里跨测试保留：每个测试从没有连接开始 */
	public static void noLink() {
		MainActivity.bluetoothGatt = null;
		MainActivity.bluetooth_list.clear();
		MainActivity.isInfinite = false;
		CombatActivity.isCombat = false;
	}

	/** 学生张小明（服务器替身种子里的1号）从登录画面登录，到主页 */
	public static MainActivity studentHome() throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_user)).setText("13900000001");
		((EditText) login.findViewById(R.id.login_password)).setText("123456");
		login.findViewById(R.id.student_login).performClick();
		ClubServerHelper.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		return next(login, MainActivity.class);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 主线程的时钟向前走 */
	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** from 刚打开的画面：应是 cls，创建并显示它 */
	public static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen opened from " + from.getClass().getSimpleName(), intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** 等 from 用真实时间的计时器（java.util.Timer）打开下一个画面，最多 seconds 秒；主线程的时钟跟着走 */
	public static <T extends Activity> T nextAfterTimer(Activity from, Class<T> cls, int seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (shadowOf(from).peekNextStartedActivity() == null) {
			if (System.currentTimeMillis() > end) {
				fail(cls.getSimpleName() + " not opened from " + from.getClass().getSimpleName());
			}
			idleFor(20);
			Thread.sleep(20);
		}
		return next(from, cls);
	}

	/** 从主页的侧滑菜单：搜索，看到替身，点它连接 */
	public static void connect(MainActivity main, SensorStandIn sensor) {
		main.findViewById(R.id.icon_Menu).performClick();
		main.findViewById(R.id.search_Bluetooth).performClick();
		sensor.advertise();
		idle();
		ListView list = (ListView) main.findViewById(R.id.listView);
		int position = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (sensor.getName().equals(MainActivity.bluetooth_list.get(i).getName())) {
				position = i;
			}
		}
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(position);
		idle();
		idleFor(600); // 连接后半秒读电量
	}
}
