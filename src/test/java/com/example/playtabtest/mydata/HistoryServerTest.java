package com.example.playtabtest.mydata;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.bean.Strike;
import com.example.playtabtest.foot.DetailsActivity;
import com.example.playtabtest.login.LoginActivity;
import com.example.playtabtest.stubs.server.ClubServer;
import com.example.playtabtest.utils.ClubServerHelper;
import com.example.playtabtest.utils.HttpUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 学生登录和他的历史记录（HistoryActivity）对着服务器替身：上拉翻页、下拉重新取第1页、行打开详情；
 * HttpUtil上传的data_package经历史记录和详情解包。
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryServerTest {

	private ClubServer server;

	// 每个测试从种子数据开始（有的测试往服务器存了记录）
	@Before
	public void startServer() throws Exception {
		server = ClubServerHelper.start();
	}

	@After
	public void closeScreensAndStopServer() {
		for (int i = opened.size() - 1; i >= 0; i--) {
			opened.get(i).pause().stop().destroy();
		}
		opened.clear();
		ClubServerHelper.stop(server);
	}

	@Test
	public void aStudentLogsInToHisHome() throws Exception {
		studentHome("13900000001");
		// 登录时存下服务器给的学员资料，主页和上传都用它
		SharedPreferences logindata = RuntimeEnvironment.getApplication().getSharedPreferences("logindata", 0);
		assertEquals("1", logindata.getString("userId", null));
		assertEquals("张小明", logindata.getString("my_name", null));
		assertEquals("12", logindata.getString("times", null));
	}

	@Test
	public void pullUpAppendsTheOlderPagePullDownReloadsTheFirstAndARowOpensItsDetails() throws Exception {
		HistoryActivity history = openHistory("13900000001");
		final PullToRefreshListView pull = (PullToRefreshListView) history.findViewById(R.id.pull_refresh_list);
		final ListView list = pull.getRefreshableView();
		ClubServerHelper.waitFor(() -> rows(list) == 10);
		// 新的在前：本周的力量模式（平均135）在本周的双靶（平均0）前面
		assertEquals("135", text(list, 0, R.id.history_average));
		assertEquals("0", text(list, 1, R.id.history_average));
		long newest = ((com.example.playtabtest.bean.HistoryBean) wrapped(list).getItem(0)).getInsert_time();
		assertEquals(new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(new Date(newest * 1000L)),
				text(list, 0, R.id.history_time));

		pullUp(pull);
		// 第2页的2条接在后面，最后一条是最早的记录（五周前，平均118）
		ClubServerHelper.waitFor(() -> rows(list) == 12);
		assertEquals("118", text(list, 11, R.id.history_average));

		// 服务器上新存了一条（平均160）；下拉重新取第1页，新的在最上面
		String reply = HttpUtil.uploadStudentData("uploadStudentData", "1", "zhinengjiaoba", "liliang", "0.700", "10.0",
				"170", "150", "160", "170", strikes(150, "0.300", 170, "0.700"), "zhinengjiaoba_liliang_0");
		assertEquals(0, new JSONObject(new JSONObject(reply).getString("uploadStudentData")).getInt("code"));
		pullDown(pull);
		ClubServerHelper.waitFor(() -> rows(list) == 10 && !pull.isRefreshing());
		assertEquals("160", text(list, 0, R.id.history_average));
		assertEquals("135", text(list, 1, R.id.history_average));

		// 点第3行（双靶：红2击、蓝1击）
		int position = list.getHeaderViewsCount() + 2;
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		DetailsActivity details = next(history, DetailsActivity.class);
		assertEquals("2", ((TextView) details.findViewById(R.id.de_count)).getText().toString());
		ListView strikes = (ListView) details.findViewById(R.id.de_list);
		View first = strikes.getAdapter().getView(0, null, strikes);
		assertEquals("88", ((TextView) first.findViewById(R.id.de_item_power1)).getText().toString());
		assertEquals("75", ((TextView) first.findViewById(R.id.de_item_power2)).getText().toString());
	}

	@Test
	public void aTwoSensorUploadUnpacksInTheHistoryDetails() throws Exception {
		ArrayList<Strike> red = strikes(5000, "0.500", 5300, "1.200");
		ArrayList<Strike> blue = strikes(4800, "0.900");
		// 赵小燕（4号）还没有记录；如挑战（CombatActivity）那样上传红蓝两组
		String reply = HttpUtil.uploadStudentData("uploadStudentData", "4", "zhinengjiaoba_pk_0", "pk", "1.200", "0",
				"0", "0", "0", "1", "PT-RED", red, "PT-BLUE", blue, "zhinengjiaoba_pk_0");
		assertEquals(0, new JSONObject(new JSONObject(reply).getString("uploadStudentData")).getInt("code"));

		HistoryActivity history = openHistory("13900000004");
		final ListView list = ((PullToRefreshListView) history.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		ClubServerHelper.waitFor(() -> rows(list) == 1);
		int position = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		DetailsActivity details = next(history, DetailsActivity.class);

		assertEquals("1.200", ((TextView) details.findViewById(R.id.de_total_time)).getText().toString());
		ListView rows = (ListView) details.findViewById(R.id.de_list);
		assertEquals(2, rows.getAdapter().getCount());
		View first = rows.getAdapter().getView(0, null, rows);
		assertEquals("5000", ((TextView) first.findViewById(R.id.de_item_power1)).getText().toString());
		assertEquals("0.500s", ((TextView) first.findViewById(R.id.de_item_time1)).getText().toString());
		assertEquals("4800", ((TextView) first.findViewById(R.id.de_item_power2)).getText().toString());
		View second = rows.getAdapter().getView(1, null, rows);
		assertEquals("5300", ((TextView) second.findViewById(R.id.de_item_power1)).getText().toString());
		assertEquals(View.INVISIBLE, second.findViewById(R.id.de_item_power2).getVisibility());
	}

	/** 学生用手机号和密码（种子里都是123456）登录，到主页 */
	private static MainActivity studentHome(String phone) throws Exception {
		LoginActivity login = open(LoginActivity.class, new Intent());
		((EditText) login.findViewById(R.id.login_user)).setText(phone);
		((EditText) login.findViewById(R.id.login_password)).setText("123456");
		login.findViewById(R.id.student_login).performClick();
		ClubServerHelper.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		return next(login, MainActivity.class);
	}

	/** 学生登录后从主页侧滑菜单的“我的数据”打开历史记录 */
	private static HistoryActivity openHistory(String phone) throws Exception {
		MainActivity main = studentHome(phone);
		main.findViewById(R.id.icon_Menu).performClick();
		main.findViewById(R.id.history).performClick();
		return next(main, HistoryActivity.class);
	}

	/** 打开的画面，测试后都关掉（它们登记的短信回调随之注销，不留给别的测试） */
	private static final List<ActivityController<?>> opened = new ArrayList<>();

	private static <T extends Activity> T open(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return open(cls, intent);
	}

	private static ListAdapter wrapped(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static int rows(ListView list) {
		return wrapped(list).getCount();
	}

	private static String text(ListView list, int row, int id) {
		return ((TextView) wrapped(list).getView(row, null, list).findViewById(id)).getText().toString();
	}

	/** 列表已在底部时，手指向上拖再松开 */
	private static void pullUp(PullToRefreshListView pull) {
		ListView list = pull.getRefreshableView();
		list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // 等重新布局
		float x = pull.getWidth() / 2f;
		float y = pull.getHeight() * 0.9f;
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
		assertTrue("the pull did not start a refresh", pull.isRefreshing());
	}

	/** 列表已在顶部时，手指向下拖再松开 */
	private static void pullDown(PullToRefreshListView pull) {
		ListView list = pull.getRefreshableView();
		list.setSelection(0);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // 等重新布局
		float x = pull.getWidth() / 2f;
		float y = pull.getHeight() * 0.1f;
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 60, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 600, 0));
		assertTrue("the pull did not start a refresh", pull.isRefreshing());
	}

	private static ArrayList<Strike> strikes(Object... powerAndTime) {
		ArrayList<Strike> list = new ArrayList<>();
		for (int i = 0; i < powerAndTime.length; i += 2) {
			Strike strike = new Strike();
			strike.power = (Integer) powerAndTime[i];
			strike.create_time = (String) powerAndTime[i + 1];
			list.add(strike);
		}
		return list;
	}
}
