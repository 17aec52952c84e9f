/*
 * Exercises the coach side of the app end to end against the seeded test server: logging in, the
 * hall overview, the student list, the weekly ranking, a student's details with weekly and monthly
 * history, contacting a student, editing rank, class and remark, and deleting a student by long
 * press. Each test gets a fresh server through WithServer and reaches its screen through the coach
 * login, using the private helpers at the end. Tests that stop or restart the server write the new
 * one back into the server field so the after-test step stops it.
 */
package com.example.playtabtest.leader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.playtabtest.R;
import com.example.playtabtest.WithServer;
import com.example.playtabtest.adapter.StuRankAdapter;
import com.example.playtabtest.bean.StuRankBean;
import com.example.playtabtest.utils.ClubServerHelper;
import com.example.playtabtest.utils.HttpUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import static com.example.playtabtest.Screens.coachHome;
import static com.example.playtabtest.Screens.failedPulls;
import static com.example.playtabtest.Screens.idle;
import static com.example.playtabtest.Screens.idleFor;
import static com.example.playtabtest.Screens.list;
import static com.example.playtabtest.Screens.network;
import static com.example.playtabtest.Screens.next;
import static com.example.playtabtest.Screens.open;
import static com.example.playtabtest.Screens.openTile;
import static com.example.playtabtest.Screens.pull;
import static com.example.playtabtest.Screens.rows;
import static com.example.playtabtest.Screens.text;
import static com.example.playtabtest.Screens.waitForToast;
import static com.example.playtabtest.Screens.wrapped;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 教练登录和他的学员画面，对着服务器替身（种子：1号道馆，学员张小明、李小红、王小刚；赵小燕不在道馆）。
 */
@RunWith(RobolectricTestRunner.class)
public class CoachServerTest extends WithServer {

	@Test
	public void theCoachLogsInToHisHall() throws Exception {
		LeaderActivity leader = coachHome();
		assertEquals("欢迎登陆:精武跆拳道馆", ((TextView) leader.findViewById(R.id.leader_taekwondo)).getText().toString());

		ManagerCenter center = openTile(leader, R.id.leader_manager, ManagerCenter.class);
		assertEquals("北京市海淀区学院路1号", ((TextView) center.findViewById(R.id.manager_address)).getText().toString());
		// 道馆的学员数由服务器算
		assertEquals("3", ((TextView) center.findViewById(R.id.manager_population)).getText().toString());
		// 密码不存
		assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("logindata", 0).getString("password", null));
	}

	@Test
	public void theStudentListShowsTheHallsStudents() throws Exception {
		StuInfoActivity students = coachScreen(StuInfoActivity.class);
		ListView list = list(students, R.id.stu_info_listView);
		// The list fills from an asynchronous reply, so the rows are awaited before anything is
		// read.
		ClubServerHelper.waitFor(() -> rows(list) == 3);

		assertEquals(Arrays.asList("张小明", "李小红", "王小刚"), column(list, R.id.stu_info_name));
		assertEquals("少儿一班", text(list, 0, R.id.stu_info_class));
		assertEquals("腿法好", text(list, 0, R.id.stu_info_remark));
		assertEquals("150cm", text(list, 0, R.id.stu_info_height));

		// 没有网络时回到这个画面：列表照旧
		network(false);
		// Pausing and then resuming acts like returning to the screen; with the network off, the
		// three rows must still be there afterwards.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(students);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(students);
		// Runs 100 ms of posted main-looper work before the rows are read again.
		idleFor(100);
		assertEquals(Arrays.asList("张小明", "李小红", "王小刚"), column(list, R.id.stu_info_name));
	}

	@Test
	public void pullingDownAHallWithoutStudentsOrWithoutAReplyEndsTheRefresh() throws Exception {
		// Removes students 1 to 3 from hall 1 on the server before the screen opens, so its first
		// load finds no students.
		for (int id = 1; id <= 3; id++) {
			HttpUtil.hallDeleteStudent("hallDeleteStudent", id, 1);
		}
		StuInfoActivity students = coachScreen(StuInfoActivity.class);
		PullToRefreshListView pull = (PullToRefreshListView) students.findViewById(R.id.stu_info_listView);
		// The empty view turning visible shows that the first, empty reply has arrived.
		ClubServerHelper.waitFor(() -> students.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
		pull(pull, false);
		ClubServerHelper.waitFor(() -> !pull.isRefreshing());

		// Sets the playtab.url system property to port 1 on localhost so the second pull gets no
		// reply.
		System.setProperty("playtab.url", "http://127.0.0.1:1/");
		pull(pull, false);
		ClubServerHelper.waitFor(() -> !pull.isRefreshing());
	}

	@Test
	public void theRankingListsThisWeeksTrainingsInOrder() throws Exception {
		StuRankActivity rank = coachScreen(StuRankActivity.class);
		ListView list = list(rank, R.id.stu_rank_listView);
		ClubServerHelper.waitFor(() -> rows(list) == 3);

		// 本周：李小红3次，张小明2次，王小刚1次
		assertEquals(Arrays.asList("李小红", "张小明", "王小刚"), column(list, R.id.stu_rank_name));
		assertEquals(Arrays.asList("3", "2", "1"), column(list, R.id.stu_rank_count));
		assertEquals(Arrays.asList("1", "2", "3"), column(list, R.id.stu_rank_what));
	}

	@Test
	public void theRankingEndsAFailedOrEmptyRefreshAndShowsAnyLogo() throws Exception {
		StuRankActivity rank = coachScreen(StuRankActivity.class);
		PullToRefreshListView pull = (PullToRefreshListView) rank.findViewById(R.id.stu_rank_listView);
		ClubServerHelper.waitFor(() -> rows(pull.getRefreshableView()) == 3);
		// 服务器停着：下拉没有回复，行留着
		server.stop();
		pull(pull, false);
		ClubServerHelper.waitFor(() -> !pull.isRefreshing());
		assertEquals(3, rows(pull.getRefreshableView()));
		// 学员都离开道馆：本周没有排名，服务器答code 4
		server = ClubServerHelper.start();
		for (int id = 1; id <= 3; id++) {
			HttpUtil.hallDeleteStudent("hallDeleteStudent", id, 1);
		}
		pull(pull, false);
		ClubServerHelper.waitFor(() -> !pull.isRefreshing());

		// 头像地址里没有public的也能显示
		List<StuRankBean> beans = new ArrayList<>();
		beans.add(new Gson().fromJson("{\"logo\":\"uploads/a.png\",\"nickname\":\"新\"}", StuRankBean.class));
		// Builds the adapter directly around one bean parsed from JSON, so the row is checked
		// without any server reply.
		View row = new StuRankAdapter(rank, pull, beans).getView(0, null, pull.getRefreshableView());
		assertEquals("新", ((TextView) row.findViewById(R.id.stu_rank_name)).getText().toString());
	}

	@Test
	public void aStudentsDetailsShowTheWeekAndMonthHistory() throws Exception {
		StuInfoDetailsActivity details = openStudent(0);
		assertEquals("张小明", ((TextView) details.findViewById(R.id.stu_info_details_name)).getText().toString());
		// 服务器算的训练次数
		assertEquals("12", ((TextView) details.findViewById(R.id.stu_info_details_count)).getText().toString());

		// 两页的第一页各10条，新的在前；上拉接上第11、12条（最早的平均118）
		PullToRefreshListView week = (PullToRefreshListView) details.findViewById(R.id.stu_week_listView);
		// Ten rows are the week tab's first page, before the pull up asks for the next one.
		ClubServerHelper.waitFor(() -> rows(week.getRefreshableView()) == 10);
		assertEquals("135", text(week.getRefreshableView(), 0, R.id.history_average));
		pull(week, true);
		ClubServerHelper.waitFor(() -> rows(week.getRefreshableView()) == 12);
		// Row 11 is the twelfth and oldest record, the last one the second page adds.
		assertEquals("118", text(week.getRefreshableView(), 11, R.id.history_average));
		// Switching to the month tab; idle lets its first load start before the wait for rows.
		details.findViewById(R.id.stu_info_details_month).performClick();
		idle();
		ListView month = list(details, R.id.stu_month_listView);
		ClubServerHelper.waitFor(() -> rows(month) == 10);
		assertEquals("135", text(month, 0, R.id.history_average));
	}

	@Test
	public void theHistoryTabsEndTheirRefreshWithoutRecordsAndKeepRowsAndPageWhenAPullFails() throws Exception {
		// 赵小燕（没有记录）加进道馆，如学员画面添加那样
		HttpUtil.hallDeleteStudent("hallAddStudent", 4, 1);
		StuInfoDetailsActivity details = openStudent(3);
		PullToRefreshListView week = (PullToRefreshListView) details.findViewById(R.id.stu_week_listView);
		// Without records neither tab gets rows, so each pull down only has to end its refresh.
		pull(week, false);
		ClubServerHelper.waitFor(() -> !week.isRefreshing());
		details.findViewById(R.id.stu_info_details_month).performClick();
		idle();
		PullToRefreshListView month = (PullToRefreshListView) details.findViewById(R.id.stu_month_listView);
		pull(month, false);
		ClubServerHelper.waitFor(() -> !month.isRefreshing());

		// A second coach login opens a new details screen for the first student, whose records
		// fill two pages.
		details = openStudent(0);
		PullToRefreshListView week1 = (PullToRefreshListView) details.findViewById(R.id.stu_week_listView);
		ClubServerHelper.waitFor(() -> rows(week1.getRefreshableView()) == 10);
		// Each call may leave a different server running, so the returned one replaces the field.
		server = failedPulls(week1, server, 10, 12);
		details.findViewById(R.id.stu_info_details_month).performClick();
		idle();
		PullToRefreshListView month1 = (PullToRefreshListView) details.findViewById(R.id.stu_month_listView);
		ClubServerHelper.waitFor(() -> rows(month1.getRefreshableView()) == 10);
		server = failedPulls(month1, server, 10, 12);
	}

	@Test
	public void theMessageAndCallButtonsOpenTheStudentsPhone() throws Exception {
		StuInfoDetailsActivity details = openStudent(0);

		details.findViewById(R.id.stu_info_message).performClick();
		confirm();
		// getNextStartedActivity takes the intent off the queue, so the dial check below reads the
		// second start.
		Intent sms = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13900000001", sms.getDataString());

		details.findViewById(R.id.stu_info_call).performClick();
		confirm();
		Intent dial = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000001", dial.getDataString());

		// 没有短信应用的设备（如平板）：点“是”，画面不崩溃
		shadowOf(details.getApplication()).checkActivities(true);
		details.findViewById(R.id.stu_info_message).performClick();
		confirm();
		// The screen still running after the confirm shows the missing handler neither closed nor
		// crashed it.
		assertFalse(details.isFinishing());
	}

	@Test
	public void aSaveThatGetsNoReplyLeavesTheSettingsScreenUp() throws Exception {
		StuInfoDetailsActivity details = openStudent(2);
		details.findViewById(R.id.stu_info_details_rl).performClick();
		StuInfoSettingActivity setting = next(details, StuInfoSettingActivity.class);
		edit(setting, R.id.stu_info_setting_grade_rl, StuInfoGradeActivity.class,
				grade -> grade.findViewById(R.id.student_grade_five).performClick());

		// From here on the app's requests go to a port where no reply is expected.
		System.setProperty("playtab.url", "http://127.0.0.1:1/");
		setting.findViewById(R.id.stu_info_add).performClick();
		// Waits for the app's wcs log line reporting a null result, which shows the save request
		// has ended.
		ClubServerHelper.waitFor(() -> ShadowLog.getLogsForTag("wcs").stream().anyMatch(l -> l.msg.equals("----result = null")));
		assertFalse(setting.isFinishing());
	}

	@Test
	public void savedRankClassAndRemarkAreHeldByTheServerShownInTheDetailsAndKeptByTheNextEdit() throws Exception {
		StuInfoDetailsActivity details = openStudent(2);
		details.findViewById(R.id.stu_info_details_rl).performClick();
		StuInfoSettingActivity setting = next(details, StuInfoSettingActivity.class);

		// 王小刚：三级改五级，少儿二班改竞技班，加备注；各在自己的画面里改，返回
		edit(setting, R.id.stu_info_setting_grade_rl, StuInfoGradeActivity.class,
				grade -> grade.findViewById(R.id.student_grade_five).performClick());
		edit(setting, R.id.stu_info_setting_class_rl, StuInfoClassActivity.class,
				screen -> ((EditText) screen.findViewById(R.id.stu_info_editText_class)).setText("竞技班"));
		edit(setting, R.id.stu_info_setting_remark_rl, StuInfoRemarkActivity.class,
				remark -> ((EditText) remark.findViewById(R.id.stu_info_editText_remark)).setText("步法快"));

		setting.findViewById(R.id.stu_info_add).performClick();
		waitForToast("修改成功!");

		// 保存后返回：结果201把段位和班级带回详情
		setting.findViewById(R.id.stu_info_back).performClick();
		// Delivers the settings screen's result to details as Android would on return; the
		// settings intent is passed as the request intent.
		shadowOf(details).receiveResult(setting.getIntent(), shadowOf(setting).getResultCode(),
				shadowOf(setting).getResultIntent());
		assertEquals("五级蓝绿带", ((TextView) details.findViewById(R.id.stu_info_details_grade)).getText().toString());
		assertEquals("竞技班", ((TextView) details.findViewById(R.id.stu_info_details_class)).getText().toString());

		// 再改一次只改备注：设置画面从保存过的段位、班级、备注开始，保存不把它们改回去
		details.findViewById(R.id.stu_info_details_rl).performClick();
		setting = next(details, StuInfoSettingActivity.class);
		assertEquals("步法快", ((TextView) setting.findViewById(R.id.stu_info_setting_remark)).getText().toString());
		edit(setting, R.id.stu_info_setting_remark_rl, StuInfoRemarkActivity.class,
				remark -> ((EditText) remark.findViewById(R.id.stu_info_editText_remark)).setText("步法更快"));
		// Clears the first save's toast; otherwise waitForToast would match it at once, before the
		// second save answers.
		ShadowToast.reset();
		setting.findViewById(R.id.stu_info_add).performClick();
		waitForToast("修改成功!");

		// 重新打开学员列表：王小刚的段位、班级、备注来自服务器
		StuInfoActivity students = coachScreen(StuInfoActivity.class);
		ListView list = list(students, R.id.stu_info_listView);
		ClubServerHelper.waitFor(() -> rows(list) == 3);
		assertEquals("竞技班", text(list, 2, R.id.stu_info_class));
		assertEquals("步法更快", text(list, 2, R.id.stu_info_remark));
		ImageView rank = (ImageView) wrapped(list).getView(2, null, list).findViewById(R.id.stu_info_rank);
		// The rank image is checked by the drawable resource it was created from.
		assertEquals(R.drawable.student_grade_five, shadowOf(rank.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aLongPressDeletesAStudentFromTheHall() throws Exception {
		StuInfoActivity students = coachScreen(StuInfoActivity.class);
		ListView list = list(students, R.id.stu_info_listView);
		ClubServerHelper.waitFor(() -> rows(list) == 3);

		// 长按李小红（松手不打开他的详情），确认删除
		longPress(list, list.getHeaderViewsCount() + 1);
		// No started activity means the release after the long press did not also count as a click
		// on the row.
		assertNull(shadowOf(students).getNextStartedActivity());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// In this dialog, deleting is on the negative button.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitForToast("删除成功!");
		// 删掉的行马上从屏幕上的列表离开
		idleFor(300);
		// Reads the list's child views rather than the adapter, so the check covers what the
		// screen shows; children without a name view, such as headers, are skipped.
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView name = (TextView) list.getChildAt(i).findViewById(R.id.stu_info_name);
			if (name != null) {
				shown.add(name.getText().toString());
			}
		}
		assertEquals(Arrays.asList("张小明", "王小刚"), shown);

		// A new student list confirms the server removed the student as well.
		StuInfoActivity again = coachScreen(StuInfoActivity.class);
		ListView after = list(again, R.id.stu_info_listView);
		ClubServerHelper.waitFor(() -> rows(after) == 2);
		assertEquals(Arrays.asList("张小明", "王小刚"), column(after, R.id.stu_info_name));
	}

	/** 教练首页上点学员信息或学员排名 */
	private static <T extends Activity> T coachScreen(Class<T> cls) throws Exception {
		// Any class other than StuRankActivity opens the student info tile.
		return openTile(coachHome(), cls == StuRankActivity.class ? R.id.leader_stu_rank : R.id.leader_stu_info, cls);
	}

	/** 学员列表里点第row个学员 */
	private static StuInfoDetailsActivity openStudent(int row) throws Exception {
		StuInfoActivity students = coachScreen(StuInfoActivity.class);
		ListView list = list(students, R.id.stu_info_listView);
		// Waits until the requested row exists; adding the header count turns the data row into a
		// list position.
		ClubServerHelper.waitFor(() -> rows(list) > row);
		int position = list.getHeaderViewsCount() + row;
		// Clicks with a row view built by the adapter rather than an on-screen child.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return next(students, StuInfoDetailsActivity.class);
	}

	/** 设置画面里点一行，在打开的画面里改，点返回，结果交回设置画面 */
	private static <T extends Activity> void edit(Activity setting, int row, Class<T> cls, Consumer<T> change) {
		setting.findViewById(row).performClick();
		// The row click must start an activity; its intent is taken and opened as the editing
		// screen.
		Intent intent = shadowOf(setting).getNextStartedActivity();
		T screen = open(cls, intent);
		change.accept(screen);
		screen.findViewById(R.id.title_back).performClick();
		// Hands the editor's result back to the settings screen, as finishing the editor would on
		// a device.
		shadowOf(setting).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** 手指按住一行，过了长按的时间再抬起 */
	private static void longPress(ListView list, int position) {
		// Children are numbered from the first visible position, so the list position is turned
		// into a child index.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		// Touches the middle of the row; row.getTop is already in list coordinates.
		float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Holds past the tap timeout plus the long-press timeout, with 100 ms to spare, so the
		// long press fires before the lift.
		idleFor(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
		// The lift keeps down time t, so both events belong to one gesture.
		list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	/** 对话框里点“是” */
	private static void confirm() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the confirmed button posted.
		idle();
	}

	private static List<String> column(ListView list, int id) {
		List<String> texts = new ArrayList<>();
		// Reads every data row through the adapter, including rows off screen.
		for (int i = 0; i < rows(list); i++) {
			texts.add(text(list, i, id));
		}
		return texts;
	}
}
