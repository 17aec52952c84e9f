package com.example.playtabtest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.playtabtest.foot.CombatActivity;
import com.example.playtabtest.leader.LeaderActivity;
import com.example.playtabtest.login.LoginActivity;
import com.example.playtabtest.mydata.HistoryActivity;
import com.example.playtabtest.stubs.SensorStandIn;
import com.example.playtabtest.stubs.server.ClubServer;
import com.example.playtabtest.utils.ClubServerHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试用：像Android那样在画面之间走（打开的下一个画面创建并显示，测试后都关掉）、从登录页登录、
 * 读短信替身的验证码、等提示、读列表的行、从菜单搜索和连接蓝牙靶替身。
 */
public final class Screens {

	/** 打开的画面，测试后由 closeAll 关掉（它们登记的短信回调随之注销，不留给别的测试） */
	private static final List<ActivityController<?>> opened = new ArrayList<>();

	private Screens() {
	}

	public static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// setup takes the activity through create, start and resume; the idle then runs whatever
		// those callbacks posted to the main looper.
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		opened.add(controller);
		idle();
		return controller.get();
	}

	/** from 刚打开的画面：应是 cls，创建并显示它 */
	public static <T extends Activity> T next(Activity from, Class<T> cls) {
		// getNextStartedActivity takes the intent off the queue, so a second call for the same
		// start returns null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen opened from " + from.getClass().getSimpleName(), intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return open(cls, intent);
	}

	/** 等 from 在服务器的回复到了之后打开下一个画面（最多10秒），应是 cls */
	public static <T extends Activity> T nextAfterReply(Activity from, Class<T> cls) throws Exception {
		// Peeks rather than takes, so next can still take the intent afterwards.
		ClubServerHelper.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from, cls);
	}

	/** 等 from 用真实时间的计时器（java.util.Timer）打开下一个画面，最多 seconds 秒；主线程的时钟跟着走 */
	public static <T extends Activity> T nextAfterTimer(Activity from, Class<T> cls, int seconds) throws Exception {
		// Multiplies in long; e.g. seconds 5 gives a deadline 5000 ms ahead.
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (shadowOf(from).peekNextStartedActivity() == null) {
			if (System.currentTimeMillis() > end) {
				fail(cls.getSimpleName() + " not opened from " + from.getClass().getSimpleName());
			}
			// Moves the looper clock by the same 20 ms that real time moves, so main-thread delays
			// keep pace with the real Timer.
			idleFor(20);
			Thread.sleep(20);
		}
		return next(from, cls);
	}

	/** 离开打开过的每个画面，后开的先关，如离开应用（它们的SDK回调和计时器随之而去） */
	public static void closeAll() {
		// Reverse order closes the most recently opened screen first, the way backing out of an
		// app does.
		for (int i = opened.size() - 1; i >= 0; i--) {
			opened.get(i).pause().stop().destroy();
		}
		opened.clear();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 主线程的时钟向前走 */
	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	// ------------------------------------------------------------ 登录

	/** 登录页填手机号和密码（种子里都是123456），点 button，到服务器回复后打开的画面 */
	private static <T extends Activity> T login(String phone, int button, Class<T> cls) throws Exception {
		// Opens a new login screen each time instead of reusing an earlier one.
		LoginActivity login = open(LoginActivity.class, new Intent());
		type(login, R.id.login_user, phone);
		type(login, R.id.login_password, "123456");
		click(login, button);
		return nextAfterReply(login, cls);
	}

	/** 教练（1号道馆的手机13800000001）点“教练登录”，到他的道馆首页 */
	public static LeaderActivity coachHome() throws Exception {
		return login("13800000001", R.id.leader_login, LeaderActivity.class);
	}

	/** 学生张小明（服务器替身种子里的1号）从登录画面登录，到主页 */
	public static MainActivity studentHome() throws Exception {
		return studentHome("13900000001");
	}

	public static MainActivity studentHome(String phone) throws Exception {
		return login(phone, R.id.student_login, MainActivity.class);
	}

	/** 道馆首页点一块，等它按下的效果过去，打开它的画面 */
	public static <T extends Activity> T openTile(LeaderActivity leader, int tile, Class<T> cls) {
		click(leader, tile);
		idleFor(200);
		return next(leader, cls);
	}

	/** 从主页侧滑菜单的“我的数据”打开历史记录 */
	public static HistoryActivity history(MainActivity main) {
		click(main, R.id.icon_Menu);
		click(main, R.id.history);
		return next(main, HistoryActivity.class);
	}

	// ------------------------------------------------------------ 短信和提示

	/** 短信验证码，如人所读：短信替身为该手机号打印的最后一行日志里的 */
	public static String smsCode(String phone) throws Exception {
		// Only log lines with this exact prefix for the given number count; everything after the
		// prefix is taken as the code.
		String prefix = "验证码 +86 " + phone + ": ";
		// A one-element array lets the lambda store its result, because a captured local must be
		// effectively final.
		String[] code = new String[1];
		ClubServerHelper.waitFor(() -> {
			// Each check rescans every SMSSDK log line and keeps overwriting, so the last matching
			// line wins when several codes were sent.
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
				if (item.type == Log.INFO && item.msg.startsWith(prefix)) {
					code[0] = item.msg.substring(prefix.length());
				}
			}
			return code[0] != null;
		});
		assertNotNull(code[0]);
		return code[0];
	}

	/** 等提示 text 出现（多是服务器的回复到了主线程） */
	public static void waitForToast(String text) throws Exception {
		// Compares only the latest toast, so an earlier toast with the same text also satisfies it
		// until ShadowToast is reset.
		ClubServerHelper.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	// ------------------------------------------------------------ 画面上的控件和列表

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 下拉刷新控件里的列表 */
	public static ListView list(Activity activity, int id) {
		return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
	}

	/** 列表的数据（不含上拉、下拉的头尾） */
	public static ListAdapter wrapped(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// A ListView with headers or footers wraps its data adapter in HeaderViewListAdapter;
		// unwrapping makes row numbers count data rows only.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	public static int rows(ListView list) {
		ListAdapter adapter = wrapped(list);
		// No adapter yet counts as zero rows, so a wait for a row count can begin before the first
		// reply.
		return adapter == null ? 0 : adapter.getCount();
	}

	public static String text(ListView list, int row, int id) {
		// Builds a fresh row view from the adapter instead of reading on-screen children, so rows
		// outside the visible area can be read too.
		return ((TextView) wrapped(list).getView(row, null, list).findViewById(id)).getText().toString();
	}

	/** 列表已在底部（up）或顶部时，手指向上（向下）拖再松开 */
	public static void pull(PullToRefreshListView pull, boolean up) {
		ListView list = pull.getRefreshableView();
		// Up selects the last position before the footers, e.g. 12 positions with one footer
		// selects 10; down selects the top.
		list.setSelection(up ? list.getCount() - list.getFooterViewsCount() - 1 : 0);
		idleFor(100); // 等重新布局
		float x = pull.getWidth() / 2f;
		// An upward pull starts at 90% of the height and moves up; a downward pull starts at 10%
		// and moves down.
		float y = pull.getHeight() * (up ? 0.9f : 0.1f);
		int step = up ? -60 : 60;
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves 60 px apart make a 600 px drag, sent 16 ms apart, with the release at 200 ms.
		for (int i = 1; i <= 10; i++) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 10 * step, 0));
		// Checked right after the release, so a gesture that starts no refresh fails here instead
		// of in a later wait.
		assertTrue("the pull did not start a refresh", pull.isRefreshing());
	}

	/** 断网（false）或连上网（true） */
	public static void network(boolean on) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what NetConUtil.isNetworkAvailable reports as offline; on gives
		// a connected Wi-Fi network.
		shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/**
	 * 列表已有 first 行：断网时上拉，服务器停着时下拉和上拉，都结束刷新，行都留着；服务器重新起来后上拉，
	 * 没取到的那页接上，共 all 行。返回新起的服务器。
	 */
	public static ClubServer failedPulls(PullToRefreshListView pull, ClubServer server, int first, int all)
			throws Exception {
		ListView list = pull.getRefreshableView();
		// First failure: no network while the server is still running.
		network(false);
		pull(pull, true);
		// Runs three seconds of main-looper time so the offline pull's refresh can end before the
		// network returns.
		idleFor(3000);
		network(true);
		// Second and third failures: network back but no server, first on a pull down, then on a
		// pull up.
		server.stop();
		pull(pull, false);
		ClubServerHelper.waitFor(() -> !pull.isRefreshing());
		assertEquals(first, rows(list));
		pull(pull, true);
		ClubServerHelper.waitFor(() -> !pull.isRefreshing());
		// The new server starts from the seed data; returning it lets the caller replace its field
		// so the after-test stop reaches the running server.
		ClubServer again = ClubServerHelper.start();
		pull(pull, true);
		// The retry must fetch the page the failed pull up missed, e.g. from 10 rows to 12.
		ClubServerHelper.waitFor(() -> rows(list) == all);
		return again;
	}

	// ------------------------------------------------------------ 蓝牙靶替身

	/** 静态的连接状态在一个JVM里跨测试保留：每个测试从没有连接开始 */
	public static void noLink() {
		// These statics outlive a test's activities, so WithServer clears them before each test.
		MainActivity.bluetoothGatt = null;
		MainActivity.bluetooth_list.clear();
		MainActivity.isInfinite = false;
		CombatActivity.isCombat = false;
	}

	/** 打开主页的侧滑菜单，点搜索，这些替身出现在列表里 */
	private static void scan(MainActivity main, SensorStandIn... sensors) {
		click(main, R.id.icon_Menu);
		click(main, R.id.search_Bluetooth);
		for (SensorStandIn sensor : sensors) {
			sensor.advertise();
		}
		idle();
	}

	/** 从主页的侧滑菜单搜索到这些替身，再关上菜单（靶在各自的画面里挑） */
	public static void search(MainActivity main, SensorStandIn... sensors) {
		scan(main, sensors);
		// A second click on the menu icon closes the menu that scan opened.
		click(main, R.id.icon_Menu);
	}

	/** 从主页的侧滑菜单：搜索，看到替身，点它连接 */
	public static void connect(MainActivity main, SensorStandIn sensor) {
		scan(main, sensor);
		ListView list = (ListView) main.findViewById(R.id.listView);
		int position = -1;
		// Matches by name against MainActivity.bluetooth_list; with several matches the last one
		// is used, and none leaves -1.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (sensor.getName().equals(MainActivity.bluetooth_list.get(i).getName())) {
				position = i;
			}
		}
		// Creates the row views so performItemClick has a view at that position.
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(position);
		idle();
		idleFor(600); // 连接后半秒读电量
	}

	/** 在弹出的靶列表里依次点前 count 个，各自连接 */
	public static void pickSensors(int count) {
		// Uses the most recently shown alert dialog, so the sensor choice dialog must be the one
		// just opened.
		ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
		shadowOf(choices).populateItems();
		for (int i = 0; i < count; i++) {
			// Each click is followed by idle, so one connection's posted work runs before the next
			// pick.
			shadowOf(choices).performItemClick(i);
			idle();
		}
		idleFor(600); // 连接后半秒读电量
	}
}
