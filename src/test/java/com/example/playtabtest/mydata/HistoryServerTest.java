/*
 * Drives a student's login and HistoryActivity against the server that WithServer provides. Login
 * must store the profile, the history list loads a first page of ten rows, pull-up appends the
 * older page, pull-down reloads page one, failed or offline loads end the spinner, and a tapped
 * row opens DetailsActivity. Records uploaded with HttpUtil are unpacked from their data_package,
 * both by DataPackage directly and by the details screen. failedPulls hands back a server that is
 * stored in the shared server field, and the private strikes helper builds the Strike lists used
 * for uploads.
 */
package com.example.playtabtest.mydata;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.WithServer;
import com.example.playtabtest.bean.HistoryBean;
import com.example.playtabtest.bean.Strike;
import com.example.playtabtest.foot.DetailsActivity;
import com.example.playtabtest.utils.ClubServerHelper;
import com.example.playtabtest.utils.HttpUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import static com.example.playtabtest.Screens.failedPulls;
import static com.example.playtabtest.Screens.history;
import static com.example.playtabtest.Screens.idleFor;
import static com.example.playtabtest.Screens.network;
import static com.example.playtabtest.Screens.list;
import static com.example.playtabtest.Screens.next;
import static com.example.playtabtest.Screens.pull;
import static com.example.playtabtest.Screens.rows;
import static com.example.playtabtest.Screens.studentHome;
import static com.example.playtabtest.Screens.text;
import static com.example.playtabtest.Screens.wrapped;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * 学生登录和他的历史记录（HistoryActivity）对着服务器替身：上拉翻页、下拉重新取第1页、行打开详情；
 * HttpUtil上传的data_package经历史记录和详情解包。
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryServerTest extends WithServer {

	@Test
	public void aStudentLogsInToHisHome() throws Exception {
		// studentHome logs in with this account, and the preferences read below are what that
		// login wrote.
		studentHome("13900000001");
		// 登录时存下服务器给的学员资料，主页和上传都用它
		SharedPreferences logindata = RuntimeEnvironment.getApplication().getSharedPreferences("logindata", 0);
		assertEquals("1", logindata.getString("userId", null));
		assertEquals("张小明", logindata.getString("my_name", null));
		// Values are stored as strings, so the count comes back as "12" rather than an int.
		assertEquals("12", logindata.getString("times", null));
		// 密码不存
		assertNull(logindata.getString("password", null));
	}

	@Test
	public void failedPullsKeepTheRowsAndThePageNotFetched() throws Exception {
		// The first page is requested as the screen opens, so the list is waited on instead of
		// read at once.
		HistoryActivity history = history(studentHome("13900000001"));
		PullToRefreshListView pull = (PullToRefreshListView) history.findViewById(R.id.pull_refresh_list);
		// Ten rows is one page, so page one is fully loaded before the failing pulls begin.
		ClubServerHelper.waitFor(() -> rows(pull.getRefreshableView()) == 10);
		// failedPulls returns a server object that replaces the shared field, so anything using
		// server afterwards works on the one failedPulls left in place.
		server = failedPulls(pull, server, 10, 12);
	}

	@Test
	public void offlineOrWithoutRecordsTheLoadingEnds() throws Exception {
		MainActivity main = studentHome("13900000004");
		// The network is switched off before history opens, so the very first page request fails.
		network(false);
		HistoryActivity history = history(main);
		// Three seconds of idle time let the failed request finish and its toast appear.
		idleFor(3000);
		// GONE shows that the failure path hides the loading view instead of leaving it spinning.
		assertEquals(View.GONE, history.findViewById(R.id.infoOperating).getVisibility());
		assertEquals("加载失败请检查网络!", ShadowToast.getTextOfLatestToast());
		// The network is restored before the pull so the request reaches the server.
		network(true);
		// 没有记录：服务器答code 4
		PullToRefreshListView pull = (PullToRefreshListView) history.findViewById(R.id.pull_refresh_list);
		pull(pull, false);
		// Only the end of the refresh is checked: an answer with no records must still stop the
		// spinner.
		ClubServerHelper.waitFor(() -> !pull.isRefreshing());
	}

	@Test
	public void aPackageWithEscapedQuotesUnpacks() {
		HistoryBean bean = new HistoryBean();
		bean.setProduct_sign("zhinengjiaoba");
		bean.setUsage_mode("liliang");
		// The quotes are backslash-escaped, so getDataPackage has to strip them before parsing;
		// the inner arrays pair up by index, power 150 with time 0.300 and power 170 with 0.700.
		bean.setData_package("{\\\"zhinengjiaoba_liliang_0\\\":{\\\"0\\\":[[150,170],[\\\"0.300\\\",\\\"0.700\\\"]]}}");
		ArrayList<Strike> strikes = new DataPackage().getDataPackage(bean);
		assertEquals(2, strikes.size());
		// Index 1 is the second pair, so its power is 170.
		assertEquals(170, strikes.get(1).power);
	}

	@Test
	public void pullUpAppendsTheOlderPagePullDownReloadsTheFirstAndARowOpensItsDetails() throws Exception {
		HistoryActivity history = history(studentHome("13900000001"));
		final PullToRefreshListView pull = (PullToRefreshListView) history.findViewById(R.id.pull_refresh_list);
		final ListView list = pull.getRefreshableView();
		ClubServerHelper.waitFor(() -> rows(list) == 10);
		// 新的在前：本周的力量模式（平均135）在本周的双靶（平均0）前面
		assertEquals("135", text(list, 0, R.id.history_average));
		assertEquals("0", text(list, 1, R.id.history_average));
		// 种子里的挑战记录如应用上传的那样解包：红蓝两组
		assertEquals("2", text(list, 5, R.id.history_count));
		// insert_time is in seconds, so it is multiplied by 1000 for Date; the expected text comes
		// from the row's own bean, so the seeded time need not be known.
		long newest = ((com.example.playtabtest.bean.HistoryBean) wrapped(list).getItem(0)).getInsert_time();
		assertEquals(new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(new Date(newest * 1000L)),
				text(list, 0, R.id.history_time));

		// true means pull-up, which asks for the next, older page.
		pull(pull, true);
		// 第2页的2条接在后面，最后一条是最早的记录（五周前，平均118）
		ClubServerHelper.waitFor(() -> rows(list) == 12);
		assertEquals("118", text(list, 11, R.id.history_average));
		// 最后一页之后再上拉：没有新行，刷新结束
		pull(pull, true);
		// No rows arrive on this pull, so the wait is on the refresh ending rather than on a row
		// count.
		ClubServerHelper.waitFor(() -> !pull.isRefreshing());
		assertEquals(12, rows(list));

		// 服务器上新存了一条（平均160）；下拉重新取第1页，新的在最上面
		String reply = HttpUtil.uploadStudentData("uploadStudentData", "1", "zhinengjiaoba", "liliang", "0.700", "10.0",
				"170", "150", "160", "170", strikes(150, "0.300", 170, "0.700"), "zhinengjiaoba_liliang_0");
		// The reply wraps a JSON string under uploadStudentData, so it is parsed twice; code 0
		// means the record was stored.
		assertEquals(0, new JSONObject(new JSONObject(reply).getString("uploadStudentData")).getInt("code"));
		pull(pull, false);
		// Pull-down replaces the list with page one, so the count drops back to ten and the new
		// record sits on top.
		ClubServerHelper.waitFor(() -> rows(list) == 10 && !pull.isRefreshing());
		assertEquals("160", text(list, 0, R.id.history_average));
		assertEquals("135", text(list, 1, R.id.history_average));

		// 点第3行（双靶：红2击、蓝1击）
		int position = list.getHeaderViewsCount() + 2;
		// Positions include the pull list's header views, so the third data row is at header count
		// plus two; getView builds that row so performItemClick has a view to pass.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		DetailsActivity details = next(history, DetailsActivity.class);
		assertEquals("2", ((TextView) details.findViewById(R.id.de_count)).getText().toString());
		ListView strikes = (ListView) details.findViewById(R.id.de_list);
		View first = strikes.getAdapter().getView(0, null, strikes);
		// The first detail row pairs the red group's first power (88) with the blue group's first
		// (75).
		assertEquals("88", ((TextView) first.findViewById(R.id.de_item_power1)).getText().toString());
		assertEquals("75", ((TextView) first.findViewById(R.id.de_item_power2)).getText().toString());
	}

	@Test
	public void aTwoSensorUploadUnpacksInTheHistoryDetails() throws Exception {
		// Red gets two strikes and blue one, so the details list has two rows and the second row
		// has no blue value.
		ArrayList<Strike> red = strikes(5000, "0.500", 5300, "1.200");
		ArrayList<Strike> blue = strikes(4800, "0.900");
		// 赵小燕（4号）还没有记录；如挑战（CombatActivity）那样上传红蓝两组
		String reply = HttpUtil.uploadStudentData("uploadStudentData", "4", "zhinengjiaoba_pk_0", "pk", "1.200", "0",
				"0", "0", "0", "1", "PT-RED", red, "PT-BLUE", blue, "zhinengjiaoba_pk_0");
		assertEquals(0, new JSONObject(new JSONObject(reply).getString("uploadStudentData")).getInt("code"));

		// Opened only after the upload, so the first page already holds this one record.
		HistoryActivity history = history(studentHome("13900000004"));
		final ListView list = list(history, R.id.pull_refresh_list);
		ClubServerHelper.waitFor(() -> rows(list) == 1);
		// The only data row sits directly after the headers.
		int position = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		DetailsActivity details = next(history, DetailsActivity.class);

		// The total time shows the 1.200 value exactly as it was uploaded.
		assertEquals("1.200", ((TextView) details.findViewById(R.id.de_total_time)).getText().toString());
		ListView rows = (ListView) details.findViewById(R.id.de_list);
		assertEquals(2, rows.getAdapter().getCount());
		View first = rows.getAdapter().getView(0, null, rows);
		assertEquals("5000", ((TextView) first.findViewById(R.id.de_item_power1)).getText().toString());
		// Detail times carry an "s" suffix.
		assertEquals("0.500s", ((TextView) first.findViewById(R.id.de_item_time1)).getText().toString());
		assertEquals("4800", ((TextView) first.findViewById(R.id.de_item_power2)).getText().toString());
		View second = rows.getAdapter().getView(1, null, rows);
		assertEquals("5300", ((TextView) second.findViewById(R.id.de_item_power1)).getText().toString());
		// Blue has no second strike, so its power cell is hidden while still keeping its space.
		assertEquals(View.INVISIBLE, second.findViewById(R.id.de_item_power2).getVisibility());
	}

	/**
	 * Takes alternating power and time values, for example (150, "0.300", 170, "0.700") gives two
	 * strikes; an odd count ends in an index error and a wrong type in a ClassCastException.
	 */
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
