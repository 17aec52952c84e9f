package com.example.playtabtest.leader;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.example.playtabtest.R;
import com.example.playtabtest.WithServer;
import com.example.playtabtest.utils.ClubServerHelper;
import com.example.playtabtest.utils.HttpUtil;

import cn.smssdk.SMSSDK;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.example.playtabtest.Screens.coachHome;
import static com.example.playtabtest.Screens.idleFor;
import static com.example.playtabtest.Screens.openTile;
import static com.example.playtabtest.Screens.smsCode;
import static com.example.playtabtest.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 教练端的短信验证码：登录 → 道馆首页 → 管理中心（改手机号、改密码）/ 学员信息（添加学员）。
 * 验证码取自短信替身打印的日志行，服务器是替身（种子 stubs/seed.json：道馆1的手机13800000001，密码123456；
 * 学员4 13900000004 不属任何道馆）。
 */
@RunWith(RobolectricTestRunner.class)
public class CoachSmsCodeTest extends WithServer {

	/**
	 * The hall's current phone; hallLogin with it and 123456 returns code 0 until the phone change
	 * succeeds.
	 */
	private static final String HALL_PHONE = "13800000001";
	/**
	 * Target of the phone change; hallLogin with it gives a nonzero code until a correct code is
	 * submitted.
	 */
	private static final String NEW_HALL_PHONE = "13800000009";
	/**
	 * Phone looked up by the add-student dialog; user id 4 must appear in hall 1's list only after
	 * a correct code.
	 */
	private static final String FREE_STUDENT_PHONE = "13900000004";

	@Before
	public void noSmsHandlers() {
		// 短信回调是静态登记的：别的测试类留着没关的画面（其回调还在）不该收到这里的短信事件，
		// 像应用刚启动时一样从没有回调开始
		SMSSDK.unregisterAllEventHandler();
	}

	/**
	 * A wrong code changes nothing, and the right code moves the login to the number the code was
	 * sent to, even if the field was edited afterwards.
	 */
	@Test
	public void phoneChangeIsRefusedWithAWrongCodeAndFinishesWithTheGivenOne() throws Exception {
		ManagerCenter center = openTile(coachHome(), R.id.leader_manager, ManagerCenter.class);

		Dialog dialog = askCode(center, R.id.ll_manager_center_phone, R.id.leader_et_phone, NEW_HALL_PHONE);
		// otherThan yields a four-digit code that is never equal to the real one.
		submit(dialog, R.id.leader_et_code, otherThan(smsCode(NEW_HALL_PHONE)));
		settle();
		// A refused code shows no new toast, so the latest toast is still the code-sent one from
		// askCode.
		assertEquals(center.getString(R.string.get_verification), ShadowToast.getTextOfLatestToast());
		// Code 0 means the login succeeded, so the old phone still works and the new one does not.
		assertEquals(0, hallLoginCode(HALL_PHONE, "123456"));
		assertNotEquals(0, hallLoginCode(NEW_HALL_PHONE, "123456"));

		// 取了验证码后手机号框又改了：改成的是收到验证码的号码
		dialog = askCode(center, R.id.ll_manager_center_phone, R.id.leader_et_phone, NEW_HALL_PHONE);
		((EditText) dialog.findViewById(R.id.leader_et_phone)).setText("13800000008");
		// The code belongs to NEW_HALL_PHONE while the field now shows 13800000008.
		submit(dialog, R.id.leader_et_code, smsCode(NEW_HALL_PHONE));
		waitForToast("修改成功!");
		assertEquals(0, hallLoginCode(NEW_HALL_PHONE, "123456"));
		assertNotEquals(0, hallLoginCode(HALL_PHONE, "123456"));
		// The edited number must not have become the login.
		assertNotEquals(0, hallLoginCode("13800000008", "123456"));
		// 管理中心显示新号码，改密码用它
		assertEquals(NEW_HALL_PHONE, ((TextView) center.findViewById(R.id.manager_phone)).getText().toString());
	}

	/**
	 * Same pattern for the password dialog, whose code goes to the hall's own phone.
	 */
	@Test
	public void passwordChangeIsRefusedWithAWrongCodeAndFinishesWithTheGivenOne() throws Exception {
		ManagerCenter center = openTile(coachHome(), R.id.leader_manager, ManagerCenter.class);

		Dialog dialog = askPasswordCode(center, "654321");
		submit(dialog, R.id.leader_code, otherThan(smsCode(HALL_PHONE)));
		settle();
		assertEquals(center.getString(R.string.get_verification), ShadowToast.getTextOfLatestToast());
		// The old password still logs in after the refused code.
		assertEquals(0, hallLoginCode(HALL_PHONE, "123456"));

		// 先取验证码，再填新密码
		dialog = askPasswordCode(center, "");
		((EditText) dialog.findViewById(R.id.leader_password)).setText("654321");
		submit(dialog, R.id.leader_code, smsCode(HALL_PHONE));
		waitForToast("修改成功!");
		assertEquals(0, hallLoginCode(HALL_PHONE, "654321"));
		assertNotEquals(0, hallLoginCode(HALL_PHONE, "123456"));
	}

	/**
	 * Adding a student needs the looked-up student id and a matching code; a stale id from an
	 * earlier lookup must not be used.
	 */
	@Test
	public void addStudentIsRefusedWithAWrongCodeAndFinishesWithTheGivenOne() throws Exception {
		StuInfoActivity stuInfo = openTile(coachHome(), R.id.leader_stu_info, StuInfoActivity.class);

		Dialog dialog = askCode(stuInfo, R.id.stu_info_add, R.id.leader_et_phone, FREE_STUDENT_PHONE);
		// Submitting before the id lookup's reply reaches the main thread would test nothing about
		// the id.
		waitForStudentId(1);
		submit(dialog, R.id.leader_et_code, otherThan(smsCode(FREE_STUDENT_PHONE)));
		settle();
		assertEquals(stuInfo.getString(R.string.get_verification), ShadowToast.getTextOfLatestToast());
		// A refused code must not put user 4 into hall 1.
		assertFalse(hallStudentIds(1).contains(4));

		// 不是学员的手机号，验证码对：不把上次查到的学员加进来
		dialog = askCode(stuInfo, R.id.stu_info_add, R.id.leader_et_phone, "13700000000");
		// The log count covers the whole test, so the second lookup is reply number 2.
		waitForStudentId(2);
		submit(dialog, R.id.leader_et_code, smsCode("13700000000"));
		settle();
		// A correct code for a non-student number must not reuse the id found for 13900000004
		// earlier.
		assertFalse(hallStudentIds(1).contains(4));

		dialog = askCode(stuInfo, R.id.stu_info_add, R.id.leader_et_phone, FREE_STUDENT_PHONE);
		waitForStudentId(3);
		submit(dialog, R.id.leader_et_code, smsCode(FREE_STUDENT_PHONE));
		waitForToast("添加成功!");
		// Only the third round, with the right phone and code, adds user 4.
		assertTrue(hallStudentIds(1).contains(4));
	}

	// ------------------------------------------------------------ 画面

	/** 点开验证码弹窗，填手机号，点“获取验证码” */
	private Dialog askCode(Activity screen, int opener, int phoneField, String phone) throws Exception {
		// The click shows the dialog, and getLatestDialog returns the one just opened.
		screen.findViewById(opener).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		usable(dialog, phoneField, R.id.leader_et_code);
		((EditText) dialog.findViewById(phoneField)).setText(phone);
		// Clearing the toasts makes the following wait match only the toast caused by this click,
		// not one left from an earlier round.
		ShadowToast.reset();
		dialog.findViewById(R.id.get_code).performClick();
		// Later asserts compare the latest toast against this same get_verification text.
		waitForToast(screen.getString(R.string.get_verification));
		return dialog;
	}

	/** 改密码的弹窗：填道馆手机号和新密码，点“获取验证码”（发到道馆的手机） */
	private Dialog askPasswordCode(ManagerCenter center, String newPassword) throws Exception {
		center.findViewById(R.id.ll_manager_center_password).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Unlike askCode, the password dialog has three input fields to check.
		usable(dialog, R.id.leader_phone, R.id.leader_password, R.id.leader_code);
		((EditText) dialog.findViewById(R.id.leader_phone)).setText(HALL_PHONE);
		((EditText) dialog.findViewById(R.id.leader_password)).setText(newPassword);
		ShadowToast.reset();
		dialog.findViewById(R.id.get_code).performClick();
		waitForToast(center.getString(R.string.get_verification));
		return dialog;
	}

	/** 弹窗显示后，各输入框和按钮都有可用的宽度（验证码框和“获取验证码”在一行） */
	private static void usable(Dialog dialog, int... fields) {
		// The dialog gets time to lay out first; an unmeasured view reports width 0.
		idleFor(100);
		for (int field : fields) {
			// Each input must be at least 150 px wide.
			assertTrue(dialog.findViewById(field).getWidth() >= 150);
		}
		// get_code shares a row with the code field, so any nonzero width is enough for it.
		assertTrue(dialog.findViewById(R.id.get_code).getWidth() > 0);
		assertTrue(dialog.findViewById(R.id.complete).getWidth() >= 150);
	}

	/**
	 * Only fills and presses; callers wait afterwards.
	 */
	private void submit(Dialog dialog, int codeField, String code) {
		((EditText) dialog.findViewById(codeField)).setText(code);
		dialog.findViewById(R.id.complete).performClick();
	}

	// ------------------------------------------------------------ 等待

	private static String otherThan(String code) {
		// Adds 1 and wraps to four digits: "0999" gives "1000", and "9999" gives 10000 % 10000 =
		// 0, formatted as "0000".
		return String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
	}

	/** 学员信息页按手机号查学员id：第 n 次的结果已到主线程（getStudentIdTask 记下它） */
	private static void waitForStudentId(final int n) throws Exception {
		// Polls until enough lookup replies have been logged.
		ClubServerHelper.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				int replies = 0;
				for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("wcs")) {
					// A lookup reply is a "wcs" line that starts with the result prefix and
					// contains studentInformation.
					if (item.msg.startsWith("----result == ") && item.msg.contains("studentInformation")) {
						replies++;
					}
				}
				// Uses >= so replies logged before the poll starts still count.
				return replies >= n;
			}
		});
	}

	/** 提交之后：短信回调和它引起的请求都有时间回到主线程 */
	private static void settle() throws Exception {
		// A refused code raises no toast to wait for, so the main looper is run for a fixed 1.5 s
		// in 20 ms steps.
		long end = System.currentTimeMillis() + 1500;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	// ------------------------------------------------------------ 服务器替身上的结果

	private static int hallLoginCode(final String phone, final String password) throws Exception {
		// The request runs on its own executor thread instead of the thread that runs the main
		// looper.
		String reply = offMainThread(new Callable<String>() {
			@Override
			public String call() throws Exception {
				return HttpUtil.userLogin("hallLogin", phone, password);
			}
		});
		// The "hallLogin" value is itself a JSON string, so it is parsed a second time to read
		// code.
		return new JSONObject(new JSONObject(reply).getString("hallLogin")).getInt("code");
	}

	private static List<Integer> hallStudentIds(final int hallId) throws Exception {
		String reply = offMainThread(new Callable<String>() {
			@Override
			public String call() throws Exception {
				return HttpUtil.getStudentHistoryData("getStudentByHallId", "hall_id", hallId + "", 100, 1);
			}
		});
		// The value is parsed twice in the same way, and the student entries are read from
		// data.list.
		JSONArray list = new JSONObject(new JSONObject(reply).getString("getStudentByHallId"))
				.getJSONObject("data").getJSONArray("list");
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; i < list.length(); i++) {
			ids.add(list.getJSONObject(i).getInt("user_id"));
		}
		return ids;
	}

	private static String offMainThread(Callable<String> call) throws Exception {
		// A new single-thread executor serves each call and is shut down in finally, so no thread
		// outlives the call whether get returns or throws.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		try {
			return executor.submit(call).get();
		} finally {
			executor.shutdown();
		}
	}
}
