package cn.smssdk;

import android.content.Context;
import android.util.Log;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Mob's SMS verification SDK (cn.smssdk), which this project can't get. Own code,
 * written from its callers (leader/ManagerCenter, leader/StuInfoActivity, login/RegisterActivity);
 * only the members they call.
 *
 * No text message is sent from here: getVerificationCode makes a random 4-digit code for that
 * phone and shows it to the person at this machine as a log line (tag "SMSSDK", text
 * "验证码 +<country> <phone>: <code>"). submitVerificationCode checks a code against the last one
 * made for that phone; a right code is used up. Every outcome reaches the registered handlers on
 * a background thread: RESULT_COMPLETE, or RESULT_ERROR with a Throwable as data.
 */
public class SMSSDK {

	public static final int EVENT_GET_VERIFICATION_CODE = 1;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 2;
	public static final int RESULT_COMPLETE = 1;
	public static final int RESULT_ERROR = 2;

	private static final String TAG = "SMSSDK";
	private static final SecureRandom random = new SecureRandom();
	private static final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
	// "country phone" -> the last code made for it
	private static final Map<String, String> codes = new ConcurrentHashMap<String, String>();

	public static void initSDK(Context context, String appKey, String appSecret, boolean option) {
		Log.i(TAG, "initSDK " + appKey);
	}

	public static void registerEventHandler(EventHandler handler) {
		handlers.add(handler);
	}

	public static void unregisterAllEventHandler() {
		handlers.clear();
	}

	public static void getVerificationCode(String country, String phone) {
		if (phone == null || phone.trim().length() == 0) {
			post(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new Throwable("手机号为空"));
			return;
		}
		String code = String.format("%04d", random.nextInt(10000));
		codes.put(key(country, phone), code);
		Log.i(TAG, "验证码 +" + country + " " + phone + ": " + code);
		post(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, phone);
	}

	public static void submitVerificationCode(String country, String phone, String code) {
		String k = key(country, phone);
		String expected = codes.get(k);
		if (expected == null) {
			post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("未获取该手机号的验证码: " + phone));
		} else if (!expected.equals(code == null ? null : code.trim())) {
			post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("验证码错误: " + phone));
		} else {
			codes.remove(k);
			post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, phone);
		}
	}

	private static String key(String country, String phone) {
		return country + " " + (phone == null ? "" : phone.trim());
	}

	// 在后台线程通知已注册的全部回调
	private static void post(final int event, final int result, final Object data) {
		final EventHandler[] targets = handlers.toArray(new EventHandler[0]);
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				for (EventHandler handler : targets) {
					handler.afterEvent(event, result, data);
				}
			}
		}, "SMSSDK-event");
		thread.start();
	}
}
