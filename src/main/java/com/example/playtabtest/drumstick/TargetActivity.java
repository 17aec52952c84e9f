/*
 * Runs a timed strike session on two to four Bluetooth LE drums and shows power, hit count and
 * hits per second for each one. The user checks devices in a picker, and each device fills a slot
 * with its own GATT connection and callback. After service discovery each slot enables
 * notifications on its characteristic and registers a receiver that repeats that setup whenever
 * the slot's action is broadcast. Starting sends slot one's action, and hand cases 6–9 then pass
 * the chain on slot by slot until the last slot starts the countdown. Notifications are decoded
 * into a power value and rebroadcast as ACTION_DATA_AVAILABLE for mGattUpdateReceiver, which
 * updates the screen and records strikes. Stopping, from the button or from the timer's end,
 * resets the display and may upload the strikes, while a disconnect on any slot tears down all of
 * them.
 */
package com.example.playtabtest.drumstick;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.bean.Strike;
import com.example.playtabtest.utils.BaseApplication;
import com.example.playtabtest.utils.HttpUtil;
import com.example.playtabtest.utils.SampleGattAttributes;
import com.example.playtabtest.utils.ToDecimal;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi") 
public class TargetActivity extends Activity implements View.OnClickListener {
	private static final int REQUEST_ENABLE_BT1 = 1;
	/**
	 * One GATT per slot, filled in Dialog in the order devices are checked; each is driven by the
	 * callback field of the same number and used again by that slot's receiver.
	 */
	private BluetoothGatt firstBluetoothGatt,secondBluetoothGatt,threeBluetoothGatt,fourBluetoothGatt;
	private static final long SCAN_PERIOD = 5000;
	/**
	 * Views for slots three and four are bound only in onCreate for the three- and four-drum
	 * layouts, so with two drums they stay null; hand cases 3 and 4 test for that.
	 */
	private RelativeLayout target_button, title_background;
	private TextView target_start, target_time, firstBluetooth, secondBluetooth, threeBluetooth, fourBluetooth, first_power,
	second_power, three_power, four_power, first_number, second_number, three_number, four_number, first_speed, second_speed, three_speed,
	four_speed;
	/**
	 * Slots taken so far. Its size picks the next slot in Dialog, and closeBluetooth closes and
	 * clears it. Being a set, the re-add in each onConnectionStateChange leaves the size
	 * unchanged.
	 */
	private Set<BluetoothGatt> deviceSet;
	private boolean mScanning;
	/**
	 * The dialog passed to the last checkbox click, kept so Dialog and closeBluetooth can dismiss
	 * it; null until the first click.
	 */
	private DialogInterface isDialog;
	private Handler mHandler;
	/**
	 * Index of the most recently checked picker item.
	 */
	private int shichId;
	private BluetoothDevice device;
	private static final int STATE_DISCONNECTED = 0;
	private static final int STATE_CONNECTED = 2;
	private ImageView firstBluetooth_logo, secondBluetooth_logo, threeBluetooth_logo, fourBluetooth_logo;
	private AlertDialog.Builder builder;
	/**
	 * Static, so one timer is shared by every instance of this activity; downTime replaces it, and
	 * stopping, closeCount and onDestroy cancel it.
	 */
	private static CountDownTimer time = null;
	/**
	 * Total length of the running countdown in ms, set in downTime so each tick can turn time left
	 * into time elapsed.
	 */
	private long costTime;
	/**
	 * Session mode text from the intent, shown as the screen title.
	 */
	private String mode;
	/**
	 * Sent by the GATT callbacks through broadcastUpdate; of these four, mGattUpdateReceiver
	 * listens only for ACTION_DATA_AVAILABLE.
	 */
	public final static String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
	public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
	public final static String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
	public final static String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
	/**
	 * Written by all four callbacks, so it holds whichever slot changed state last.
	 */
	private int mConnectionState = STATE_DISCONNECTED;
	/**
	 * Per-slot reply mode. displayGattServices sets it to "energy" 500 ms after setup, the next
	 * notification is then taken as the energy reply and sets it back to "other", and any later
	 * notification is strike data.
	 */
	private String first = "other";
	private String second = "other";
	private String three = "other";
	private String four = "other";
	private double start; // 各鼓的计时从它自己的第一击开始：第一个鼓用 start
	private double second_start, three_start, four_start;
	/**
	 * Shared by all four slots: each non-first hit on any slot overwrites it before that slot's
	 * speed is worked out.
	 */
	private double end;
	/**
	 * Session length in seconds; 60 when the intent has no time extra, otherwise mapped from the
	 * chosen text in onCreate.
	 */
	private int select_time = 60;
	/**
	 * True while idle. offorNo clears it on start and hand case 10 sets it again, and cases 6–9
	 * read it to choose between the start and stop paths.
	 */
	private boolean isStart = true;
	/**
	 * True means the next tap on show_actionbar reveals the title bar; false means it hides it.
	 */
	private boolean isShow = true;
	/**
	 * Static and rebuilt in initMusic each time the activity is created; released in onKeyDown and
	 * onDestroy.
	 */
	public static SoundPool sp;
	public static int bluetooth_dis, bluetooth_con;
	/**
	 * Set when a slot's connection comes up and cleared for all slots together in closeCount;
	 * onClick needs every slot the layout uses to be true before it will start or stop.
	 */
	private boolean isFirstConnect = false;
	private boolean isSecondConnect = false;
	private boolean isThreeConnect = false;
	private boolean isFourConnect = false;
	/**
	 * True while a slot is free for a new connectGatt. A check that fills the slot sets it false
	 * so a second check at the same set size does not connect again; Dialog and unchecking reset
	 * all four to true.
	 */
	private boolean isAssignment = true;
	private boolean isAssignment2 = true;
	private boolean isAssignment3 = true;
	private boolean isAssignment4 = true;
	/**
	 * Strikes recorded per slot for the upload. New lists are made on each start, so
	 * mGattUpdateReceiver relies on a start having happened; slot four has no list.
	 */
	private ArrayList<Strike> firstList, secondList, threeList;
	/**
	 * Device names for slots one to three, set by hand cases 1–3 and sent with the upload.
	 */
	private String firstName, secondName,threeName;
	private String userId;// 用户id
	private int bluetoothCount; // 打鼓的个数
	/**
	 * Set true by Dialog and cleared by closeCount and onDestroy; the notification paths test it
	 * before raising hand cases 6–9.
	 */
	private boolean isExit;
	/**
	 * Hits per slot since the last start; offorNo zeroes them and mGattUpdateReceiver adds one per
	 * accepted strike.
	 */
	private int first_count;
	private int second_count;
	private int three_count;
	private int four_count;
	private boolean isBluetooth;  // true 表示当前数据来自第一个鼓
	// 各鼓发现服务时登记的 action_*_infinite 接收者：登记在应用上，因 onDestroy 发出的关闭广播还要由它们处理；
	// closeBluetooth 关连接时（重新挑选、断开后、退出 800ms 后）注销
	private List<BroadcastReceiver> kindReceivers = new CopyOnWriteArrayList<BroadcastReceiver>();

	/**
	 * Reads the session settings from the intent, picks the layout for the drum count, then loads
	 * the user id, sounds and views before listening for decoded strikes.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Defaults to 1 when the extra is missing; only 2, 3 and 4 select a layout below.
		bluetoothCount = intent.getIntExtra("bluetoothCount", 1);
		String select = intent.getStringExtra("time");
		mode = intent.getStringExtra("mode");
		Log.d("", "----select_time == " + select);
		Log.d("", "----mode == " + mode);
		// With no time extra select_time keeps 60. With one, text that matches none of the listed
		// string resources becomes 180 seconds; for example the two_minute string gives 120.
		if (select != null) {
			select_time = 3 * 60;
			if (select.equals(getString(R.string.thirty))) {
				select_time = 30;
			} else if (select.equals(getString(R.string.one_minute))) {
				select_time = 60;
			} else if (select.equals(getString(R.string.two_minute))) {
				select_time = 120;
			} else if (select.equals(getString(R.string.three_minutes))) {
				select_time = 3 * 60;
			} else if (select.equals(getString(R.string.five_minutes))) {
				select_time = 5 * 60;
			} else if (select.equals(getString(R.string.eight_minutes))) {
				select_time = 8 * 60;
			} else if (select.equals(getString(R.string.ten_minutes))) {
				select_time = 10 * 60;
			}
		}
		Log.d("", "----select_time == " + select_time);
		// 判断现在使用的是几鼓
		if (bluetoothCount == 2) {
			Log.d("", "----BothTarget == " + bluetoothCount);
			setContentView(R.layout.activity_both_target);
		} else if (bluetoothCount == 3) {
			Log.d("", "----ThreeTarget == " + bluetoothCount);
			setContentView(R.layout.activity_three_target);
			threeBluetooth_logo = (ImageView) findViewById(R.id.threeBluetooth_logo);
			threeBluetooth = (TextView) findViewById(R.id.threeBluetooth);
			three_power = (TextView) findViewById(R.id.three_power);
			three_number = (TextView) findViewById(R.id.three_num);
			three_speed = (TextView) findViewById(R.id.three_speed);
		} else if (bluetoothCount == 4) {
			Log.d("", "----FourTarget == " + bluetoothCount);
			setContentView(R.layout.activity_four_target);
			threeBluetooth_logo = (ImageView) findViewById(R.id.threeBluetooth_logo);
			fourBluetooth_logo = (ImageView) findViewById(R.id.fourBluetooth_logo);
			threeBluetooth = (TextView) findViewById(R.id.threeBluetooth);
			fourBluetooth = (TextView) findViewById(R.id.fourBluetooth);
			three_power = (TextView) findViewById(R.id.three_power);
			four_power = (TextView) findViewById(R.id.four_power);
			three_number = (TextView) findViewById(R.id.three_num);
			four_number = (TextView) findViewById(R.id.four_num);
			three_speed = (TextView) findViewById(R.id.three_speed);
			four_speed = (TextView) findViewById(R.id.four_speed);
		}
		// initView has to run after setContentView because it looks up views of the chosen layout.
		initData();  // 初始化需要传送的userId
		initMusic();
		initView();
		// Registered on the activity and unregistered in onDestroy; it gets the
		// ACTION_DATA_AVAILABLE broadcasts sent by the four ...broadcastUpdate methods.
		registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
	}

	// 初始化需要传送的userId
	private void initData() {
		SharedPreferences share = getSharedPreferences("logindata", Context.MODE_PRIVATE);
		userId = share.getString("userId", "");
	}

	// 加载连接和断开的提示音
	private void initMusic() {
		// At most one stream plays at a time; load returns a sound id that the GATT callbacks
		// later pass to play.
		sp = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
		bluetooth_dis = sp.load(this, R.raw.bluetoothdis, 1);
		bluetooth_con = sp.load(this, R.raw.bluetoothcon, 1);
	}

	private void initView() {
		mHandler = new Handler();
		firstBluetooth_logo = (ImageView) findViewById(R.id.firstBluetooth_logo);
		secondBluetooth_logo = (ImageView) findViewById(R.id.secondBluetooth_logo);
		firstBluetooth = (TextView) findViewById(R.id.firstBluetooth);
		secondBluetooth = (TextView) findViewById(R.id.secondBluetooth);
		target_start = (TextView) findViewById(R.id.target_start);
		target_button = (RelativeLayout) findViewById(R.id.target_button);
		// The same button both opens the device picker and starts or stops the session, depending
		// on connection state.
		target_button.setOnClickListener(this);
		target_time = (TextView) findViewById(R.id.target_time);
		first_power = (TextView) findViewById(R.id.first_power);
		second_power = (TextView) findViewById(R.id.second_power);
		first_number = (TextView) findViewById(R.id.first_num);
		second_number = (TextView) findViewById(R.id.second_num);
		first_speed = (TextView) findViewById(R.id.first_speed);
		second_speed = (TextView) findViewById(R.id.second_speed);
		title_background = (RelativeLayout) findViewById(R.id.title_background);
		ImageView title_back = (ImageView) findViewById(R.id.title_back);
		title_back.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(mode);
		LinearLayout show_actionbar = (LinearLayout) findViewById(R.id.show_actionbar);
		show_actionbar.setOnClickListener(this);
		// Hand case 5 hides the title bar two seconds after the screen opens.
		Message message = hand.obtainMessage();
		message.what = 5;
		hand.sendEmptyMessageDelayed(5, 2000);
	}

	// 发送第一个鼓的 action_first_infinite 广播
	private void SetFirstConnection() {
		// Slot one's receiver, built in firstGattCallback.displayGattServices, reacts by enabling
		// notifications, writing the characteristic and reading it 500 ms later. Both starting and
		// stopping begin here.
		Intent intent = new Intent("action_first_infinite");
		sendBroadcast(intent);
		
	}
	// 发送第二个鼓的 action_second_infinite 广播
	private void SetSecondConnection() {
		Intent intent = new Intent("action_second_infinite");
		sendBroadcast(intent);
	}
	// 发送第三个鼓的 action_three_infinite 广播
	private void SetThreeConnection() {
		Intent intent = new Intent("action_three_infinite");
		sendBroadcast(intent);
	}
	// 发送第四个鼓的 action_four_infinite 广播
	private void SetFourConnection() {
		Intent intent = new Intent("action_four_infinite");
		sendBroadcast(intent);
	}
	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;
		// Starts or stops the session only when every slot the layout needs is connected;
		// otherwise it drops all connections and opens the picker so the user can choose again.
		case R.id.target_button:
			// Needs at least two devices in MainActivity.bluetooth_list; with fewer only a toast
			// appears.
			if (MainActivity.bluetooth_list.size() > 1) {
				if (bluetoothCount == 2) {
					if (isFirstConnect && isSecondConnect) {
						offorNo();
					} else {
						Log.d("", "----Dialog");
						// closeBluetooth runs first so the picker begins with no open connections
						// and no receivers left from earlier ones.
						closeBluetooth();
						Dialog();
					}
				} else if (bluetoothCount == 3) {
					if (isFirstConnect && isSecondConnect && isThreeConnect) {
						offorNo();
					} else {
						Log.d("", "----Dialog");
						closeBluetooth();
						Dialog();
					}
				} else if (bluetoothCount == 4) {
					
					if (isFirstConnect && isSecondConnect && isThreeConnect && isFourConnect) {
						offorNo();
					} else {
						Log.d("", "----Dialog");
						closeBluetooth();
						Dialog();
					}
				}
			} else {
				Toast.makeText(this, "打开蓝牙设备并进行搜索", Toast.LENGTH_SHORT).show();
			}
			break;
		// A tap while isShow is true shows the title bar and schedules hand case 5 to hide it
		// after 2 s; a tap while it is false hides it at once.
		case R.id.show_actionbar:
			if (isShow) {
				title_background.setVisibility(View.VISIBLE);
				Message message = hand.obtainMessage();
				message.what = 5;
				hand.sendEmptyMessageDelayed(5, 2000);
				isShow = false;
			} else {
				title_background.setVisibility(View.INVISIBLE);
				isShow = true;
			}
			break;

		default:
			break;
		}
	}

	// 点击开始和停止后执行的方法
	private void offorNo() {
		// Toggles the session: from idle it starts, from running it stops and may upload. Starting
		// only sends slot one's action; the countdown starts later, when the hand chain reaches
		// the last slot.
		if (isStart) {
			// Fresh lists and zero counts each start, so an upload covers only the session just
			// stopped.
			firstList = new ArrayList<Strike>();
			secondList = new ArrayList<Strike>();
			threeList = new ArrayList<Strike>();
			first_count = 0;
			second_count = 0;
			three_count = 0;
			four_count = 0;
			// isStart goes false before the broadcast so hand cases 6–9 show the slot logos and
			// move toward the countdown.
			isStart = false;
			Log.d("", "----start");
			target_start.setText("");
			target_start.setTextColor(Color.RED);
			SetFirstConnection();
		} else {
			// Stopping path, reached from the button or from the countdown's onFinish.
			if (time != null) {
				time.cancel();
			}
			// Case 10 runs later on the main thread, so isStart is still false for the rest of
			// this branch.
			Message message = hand.obtainMessage();
			message.what = 10;
			hand.sendEmptyMessage(10);
			// Stopping also sends slot one's action, so its receiver sets up the characteristic
			// again and the chain through cases 6–9 runs with isStart back to true.
			SetFirstConnection();
			// Uploads only when at least one of the first three slots recorded a strike and
			// BaseApplication.isNetwork reports a connection.
			if ((firstList.size() != 0 || secondList.size() != 0 || threeList.size() != 0)
					&& BaseApplication.isNetwork(this)) {
				String product_sign = "jituiba";
				String usage_mode = null;
				String page_name = null;
				// usage_mode and page_name are set for two and three drums only; with four they
				// stay null.
				if (2 == bluetoothCount) {
					usage_mode = "shuangba";
					page_name = "jituiba_sudu_shuangba";
				} else if (3 == bluetoothCount) {
					usage_mode = "sanba";
					page_name = "jituiba_sudu_sanba";
				}
				String endTime = null;
				// endTime is slot one's last create_time with three decimals, for example
				// "12.3456" becomes "12.346".
				if (firstList.size() > 0 || firstList.size() > 0) {
					double ct = Double.valueOf(firstList.get(firstList.size() - 1).create_time);
					DecimalFormat def = new DecimalFormat("0.000");
					endTime = def.format(ct);
				}

				// Fixed values sent with each upload: limit time, max and min all 0, average "0"
				// and mode_data "1".
				int limit_time = 0;
				int max = 0, min = 0;
				String average = "0";
				String mode_data = "1";
				new MyDataTask(product_sign, usage_mode, endTime, limit_time, max, min, average, mode_data, page_name).execute();
			}
		}
	}

	/**
	 * Uploads a stopped session off the main thread and reports the server's answer with a toast.
	 * The constructor turns the numeric arguments into strings because HttpUtil takes them as
	 * text.
	 */
	private class MyDataTask extends AsyncTask<String, Void, String> {
		private String product_sign;
		private String usage_mode;
		private String timeSize;
		private String endTime;
		private String max;
		private String min;
		private String average;
		private String mode_data;
		private String page_name;

		public MyDataTask(String product_sign, String usage_mode, String endTime, int timeSize, int max, int min, String average,
				String mode_data, String page_name) {
			this.product_sign = product_sign;
			this.usage_mode = usage_mode;
			this.endTime = endTime;
			this.timeSize = String.valueOf(timeSize);
			this.max = String.valueOf(max);
			this.min = String.valueOf(min);
			this.average = average;
			this.mode_data = mode_data;
			this.page_name = page_name;
		}

		/**
		 * Chooses the two- or three-drum form of HttpUtil.uploadStudentData from bluetoothCount.
		 * Any other count, an empty reply or a JSONException returns null, and onPostExecute then
		 * does nothing.
		 */
		@Override
		protected String doInBackground(String... params) {
			try {
				String result = null;
				if (2 == bluetoothCount) {
					 result = HttpUtil
							.uploadStudentData("uploadStudentData", userId, product_sign, usage_mode, endTime, timeSize, max, min, average,
									mode_data, firstName, firstList, secondName, secondList, page_name);
				} else if (3 == bluetoothCount) {
					 result = HttpUtil
							.uploadStudentData("uploadStudentData", userId, product_sign, usage_mode, endTime, timeSize, max, min, average,
									mode_data, firstName, firstList, secondName, secondList,threeName,threeList, page_name);
				}
				if (!TextUtils.isEmpty(result)) {
					return result;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Expects a JSON object whose "uploadStudentData" member is itself JSON text holding an
		 * integer "code". Code 0 shows the success toast, any other code the failure toast, and a
		 * parse error only prints a stack trace.
		 */
		@Override
		protected void onPostExecute(String result) {
			Log.d("", "----result  " + result);
			if (result != null) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(result);
					String students_data = jsonObject.getString("uploadStudentData");
					JSONObject jj = new JSONObject(students_data);
					int code = jj.getInt("code");
					Log.i("", "----code = " + code);
					if (code == 0) {
						Toast.makeText(TargetActivity.this, "数据上传成功!", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(TargetActivity.this, "击打数据上传失败!", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * Starts the session countdown for the given seconds and stores it in the static time; the 9
	 * ms tick makes the elapsed-time label refresh often.
	 */
	private void downTime(int seconds) {
		// costTime keeps the full length, for example 60 s gives 60000 ms, so each tick can show
		// time elapsed rather than time left.
		time = new CountDownTimer(costTime = seconds * 1000, 9) {
			@Override
			public void onTick(long millisUntilFinished) {
				target_time.setText(getStringTime(millisUntilFinished));

			}

			private String getStringTime(long millisUntilFinished) {
				// Example: costTime 60000 with 45250 ms left gives times 14750, so min 0, second
				// 14 and ms 750.
				long times = costTime - millisUntilFinished;

				long second = times / 1000 % 60;
				long min = (times / 1000) / 60;
				long ms = times % 1000;
				return String.format(Locale.CHINA, "", min, second, ms);
			}

			// When time runs out offorNo is called while isStart is false, so it takes the stop
			// branch and may upload.
			@Override
			public void onFinish() {
				offorNo();
			}
		}.start();

	}

	/**
	 * Tears down every connection and every slot receiver: dismisses the picker, closes each GATT
	 * in deviceSet, empties the set and unregisters kindReceivers. Called before a new pick, when
	 * an item is unchecked, and from hand case 0 after a disconnect or onDestroy.
	 */
	private void closeBluetooth() {
		if (isDialog != null) {
			isDialog.dismiss();
		}
		if (deviceSet != null) {
			// Works on an array copy, so the loop doesn't walk the set that is cleared afterward.
			Object[] objects = deviceSet.toArray();
			Log.d("", "----set  objects==  " + objects.length);
			for (int i = 0; i < objects.length; i++) {
				BluetoothGatt gatt = (BluetoothGatt) objects[i];
				if (gatt != null) {
					gatt.close();
				}
			}
			deviceSet.clear();
		}
		// A CopyOnWriteArrayList iterator walks a snapshot, so removing each receiver inside the
		// loop doesn't throw ConcurrentModificationException.
		for (BroadcastReceiver receiver : kindReceivers) {
			// Unregistered on the application context because that is where displayGattServices
			// registered them.
			getApplicationContext().unregisterReceiver(receiver);
			kindReceivers.remove(receiver);
		}
	}
		

		// 带有对勾的dialog
		private void Dialog() {
			// From here on the notification paths may raise hand cases 6–9.
			isExit = true;
			// A new empty set, so the first check fills slot one.
			deviceSet = new HashSet<BluetoothGatt>();
			// 重新挑选（如断开后）：closeBluetooth 已关掉全部连接，各位置都空出来
			isAssignment = true;
			isAssignment2 = true;
			isAssignment3 = true;
			isAssignment4 = true;
			builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.ic_launcher);
			builder.setTitle(getString(R.string.select));
			// Item i is the name of bluetooth_list entry i, so the click index "which" points
			// straight into that list.
			String[] add = new String[MainActivity.bluetooth_list.size()];
			for (int i = 0; i < MainActivity.bluetooth_list.size(); i++) {
				add[i] = MainActivity.bluetooth_list.get(i).getName();
			}

			// A null checked array starts the list with no item checked.
			builder.setMultiChoiceItems(add, null, new DialogInterface.OnMultiChoiceClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which, boolean isChecked) {
					// Kept for the dismiss calls below and for closeBluetooth.
					isDialog = dialog;
					Log.d("", "----isChecked  ==  " + isChecked);

					if (isChecked) {
						shichId = which;
						Log.d("", "----shichId == " + shichId);
						Log.d("", "----deviceSet.size() == " + deviceSet.size());
						// The slot comes from how many GATTs deviceSet already holds, so the order
						// of checks sets the slot order. With three drums, checking C, then A,
						// then B puts C in slot one, A in two and B in three, and the third check
						// closes the dialog.
						if (deviceSet.size() == 0) {
							if (isAssignment) {
								Log.d("", "----which  ==  " + which);
								device = MainActivity.bluetooth_list.get(which);
								firstBluetoothGatt = device.connectGatt(TargetActivity.this, false, firstGattCallback);
								deviceSet.add(firstBluetoothGatt); // 勾选即占这个位置，不等连接完成
								isAssignment = false;
							}
						} else if (deviceSet.size() == 1) {
							if (isAssignment2) {
								Log.d("", "----which  ==  " + which);
								device = MainActivity.bluetooth_list.get(which);
								secondBluetoothGatt = device.connectGatt(TargetActivity.this, false, secondGattCallback);
								deviceSet.add(secondBluetoothGatt); // 勾选即占这个位置，不等连接完成
								isAssignment2 = false;
							}
							// The dialog closes once the layout's slot count is filled; with four
							// drums it stays open here and closes after the fourth check.
							if (bluetoothCount == 2) {
								isDialog.dismiss();
							}
						} else if (deviceSet.size() == 2) {
							if (isAssignment3) {
								Log.d("", "----which  ==  " + which);
								device = MainActivity.bluetooth_list.get(which);
								threeBluetoothGatt = device.connectGatt(TargetActivity.this, false, threeGattCallback);
								deviceSet.add(threeBluetoothGatt); // 勾选即占这个位置，不等连接完成
								isAssignment3 = false;
							}
							if (bluetoothCount == 3) {
								isDialog.dismiss();
							}
						} else if (deviceSet.size() == 3) {
							if (isAssignment4) {
								Log.d("", "----which  ==  " + which);
								device = MainActivity.bluetooth_list.get(which);
								fourBluetoothGatt = device.connectGatt(TargetActivity.this, false, fourGattCallback);
								deviceSet.add(fourBluetoothGatt); // 勾选即占这个位置，不等连接完成
								isAssignment4 = false;
							}
							if (bluetoothCount == 4) {
								isDialog.dismiss();
							}
						}

					} else {
						// Unchecking any item drops every connection and frees all slots;
						// closeBluetooth also dismisses this dialog, so the user opens the picker
						// again to choose.
						closeBluetooth();
						isAssignment = true;
						isAssignment2 = true;
						isAssignment3 = true;
						isAssignment4 = true;
						Log.d("", "----isAssignment  ==  " + isAssignment);
						Log.d("", "----isAssignment2  ==  " + isAssignment2);
						Log.d("", "----isAssignment3  ==  " + isAssignment3);
						Log.d("", "----isAssignment4  ==  " + isAssignment4);
					}
				}
			});
			builder.show();
		}

		/**
		 * Handles slot one's GATT events. A connect starts service discovery, discovery sets up
		 * the characteristic and the slot receiver, and notifications are either the one energy
		 * reply or strike data passed to firstbroadcastUpdate. The other three callbacks repeat
		 * these steps for their own slot.
		 */
		public BluetoothGattCallback firstGattCallback = new BluetoothGattCallback() {
			// 十六进制转换用的字符表
			byte[] hex = "0123456789abcdef".getBytes();

			// GATT callbacks don't run on the main thread, so the name label is changed through
			// hand case 1, with the device's index in bluetooth_list as arg1.
			@Override
			public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
				super.onConnectionStateChange(gatt, status, newState);
				String intentAction;
				if (newState == BluetoothProfile.STATE_CONNECTED) {
					Log.i("doubles", "");
					intentAction = ACTION_GATT_CONNECTED;
					mConnectionState = STATE_CONNECTED;
					broadcastUpdate(intentAction);
					sp.play(bluetooth_con, 1, 1, 0, 0, 1);
					isFirstConnect = true;
					// deviceSet already holds this GATT from Dialog, so this add leaves its size
					// unchanged.
					deviceSet.add(firstBluetoothGatt);
					Message message = hand.obtainMessage();
					message.arg1 = MainActivity.bluetooth_list.indexOf(gatt.getDevice());
					message.what = 1;
					hand.sendMessage(message);
					// Leads to onServicesDiscovered, which sets up the characteristic for strike
					// data.
					gatt.discoverServices();
					
				} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
					// A disconnect on this slot resets the whole session through closeCount, which
					// later closes every connection, not only this one.
					intentAction = ACTION_GATT_DISCONNECTED;
					mConnectionState = STATE_DISCONNECTED;
					broadcastUpdate(intentAction);
					sp.play(bluetooth_dis, 1, 1, 0, 0, 1);
					// deviceSet is null only before the first Dialog has run.
					if (deviceSet != null) {
						closeCount();
						
					}
					Log.i("", "disconnected");
				}

			}

			@Override
			public void onServicesDiscovered(BluetoothGatt gatt, int status) {
				// Only a successful discovery sets up the characteristic and receiver; other
				// statuses just write a log line.
				if (status == BluetoothGatt.GATT_SUCCESS) {
					broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
					Log.i("", "");
					Log.i("", "" + "----gatt.getServices()  " + gatt.getServices().toString());
					Log.i("", "" + "----status  " + status);
					displayGattServices(gatt.getServices());

				} else {
					Log.i("", "discoverServices未完成");
				}
			}

			public final static String ACTION_FIRST_INFINITE = "action_first_infinite";

			// Finds characteristics whose UUID string equals
			// SampleGattAttributes.DEVICE_ZHIZHEN_SERVICE. For each one it enables notifications
			// and writes a zero-length value at once, then 500 ms later sets first to "energy" and
			// reads it. It also builds the receiver that repeats the enable, write and delayed
			// read whenever action_first_infinite arrives.
			public void displayGattServices(List<BluetoothGattService> gattServices) {
				BroadcastReceiver firstReceiver = null;
				for (BluetoothGattService gattService : gattServices) {
					final List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
					for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {

						Log.i("doubles", "----gattCharacteristic.getUuid()   " + gattCharacteristic.getUuid().toString());
						if (firstBluetoothGatt != null && SampleGattAttributes.DEVICE_ZHIZHEN_SERVICE.equals(gattCharacteristic.getUuid()
								.toString())) {
							Log.i("doubles", "----连接成功的蓝牙设备--gattCharacteristic.getUuid()   " + gattCharacteristic.getUuid().toString());

							// Registered with getKindIntentFilter, so it gets all four slot
							// actions but acts only on its own.
							firstReceiver = new BroadcastReceiver() {

								@Override
								public void onReceive(Context context, Intent intent) {
									if (intent.getAction().equals(ACTION_FIRST_INFINITE)) {
										// The read waits 500 ms behind the notification setup and
										// write; the runnable runs on the main looper.
										Handler handler = new Handler(Looper.getMainLooper());
										handler.postDelayed(new Runnable() {
											public void run() {
												firstBluetoothGatt.readCharacteristic(gattCharacteristic);
											}
										}, 500);
										firstBluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);
										gattCharacteristic.setValue(new byte[] {});
										firstBluetoothGatt.writeCharacteristic(gattCharacteristic);
									}

								}
							};

							// The "energy" mode is set just before this read, so the next
							// notification is taken as the energy reply.
							Handler handler = new Handler(Looper.getMainLooper());
							handler.postDelayed(new Runnable() {
								public void run() {
									first = "energy";
									firstBluetoothGatt.readCharacteristic(gattCharacteristic);
									Log.i("doubles", "----这个执行完了，执行onCharacteristicRead");
								}
							}, 500);

							firstBluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);
							gattCharacteristic.setValue(new byte[] {});
							firstBluetoothGatt.writeCharacteristic(gattCharacteristic);

						}
					}
				}
				// Only a non-null receiver is put into kindReceivers, the list closeBluetooth
				// unregisters.
				getApplicationContext().registerReceiver(firstReceiver, getKindIntentFilter());
				if (firstReceiver != null) {
					kindReceivers.add(firstReceiver);
				}
			}

			// Read results are only logged, once as uppercase hex and once through
			// bytesToHexString; a failed read is ignored.
			@Override
			public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
				if (status == BluetoothGatt.GATT_SUCCESS) {
					byte[] data = characteristic.getValue();
					if (data != null && data.length > 0) {
						final StringBuilder stringBuilder = new StringBuilder(data.length);
						for (byte byteChar : data)
							stringBuilder.append(String.format("%02X", byteChar));
						Log.i("doubles", "onCharacteristicRead接收到的Value值" + stringBuilder.toString());
					}
					String things = bytesToHexString(characteristic.getValue());
					Log.i("doubles", "" + things);
				}
			}

			@Override
			public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			}

			// Two lowercase hex digits per byte, high nibble first. The mask after the shift drops
			// sign extension: byte 0xA5 is -91, shifting right by 4 gives -6, and & 0x0f leaves
			// 10, so the pair is "a5".
			private String bytesToHexString(byte[] b) {
				byte[] buff = new byte[2 * b.length];
				for (int i = 0; i < b.length; i++) {
					buff[2 * i] = hex[(b[i] >> 4) & 0x0f];
					buff[2 * i + 1] = hex[b[i] & 0x0f];
				}
				return new String(buff);
			}

			// While first is "energy" the notification is taken as the energy reply: its hex is
			// logged, one hex digit from it is logged, and the mode goes back to "other". Any
			// other notification is strike data.
			@Override
			public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
				final byte[] data = characteristic.getValue();
				if (first.equals("energy")) {
					if (data != null && data.length > 0) {
						StringBuilder stringBuilder = new StringBuilder(data.length);
						for (byte byteChar : data)
							stringBuilder.append(String.format("%02X", byteChar));
						Log.i("", "" + stringBuilder.toString());
						Log.i("", "----first isExit" + isExit);
						if (isExit && !TextUtils.isEmpty(stringBuilder.toString()) && "".equals(stringBuilder.toString())) {
							Message message = hand.obtainMessage();
							message.what = 6;
							hand.sendEmptyMessage(6);
						}
						first = "other";
						// substring(13, 14) needs at least 14 hex characters, which is 7 bytes; a
						// shorter value throws here.
						String energy_power = stringBuilder.substring(13, 14);
						Log.i("doubles", "onCharacteristicChanged接收到的Value值" + energy_power);
					}
				}else {
					// Marks slot one as the source of the current data; the other three callbacks
					// set it false.
					isBluetooth=true;
					// Passes the raw value on with facility "first", which mGattUpdateReceiver
					// uses to pick slot one's views and list.
					firstbroadcastUpdate(ACTION_DATA_AVAILABLE, characteristic,"first");
					Log.i("doubles", "");
				}

			}
		};

		/**
		 * Slot two's copy of firstGattCallback: the same steps on secondBluetoothGatt, with hand
		 * case 2 for its name, case 7 after its energy reply, second as its mode, and facility
		 * "second" for strike data.
		 */
		public BluetoothGattCallback secondGattCallback = new BluetoothGattCallback() {
			private final byte[] hex = "0123456789abcdef".getBytes();

			@Override
			public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
				super.onConnectionStateChange(gatt, status, newState);
				String intentAction;
				if (newState == BluetoothProfile.STATE_CONNECTED) {
					Log.i("doubles", "");
					intentAction = ACTION_GATT_CONNECTED;
					mConnectionState = STATE_CONNECTED;
					broadcastUpdate(intentAction);
					sp.play(bluetooth_con, 1, 1, 0, 0, 1);
					isSecondConnect = true;
					Message message = hand.obtainMessage();
					message.arg1 = MainActivity.bluetooth_list.indexOf(gatt.getDevice());
					message.what = 2;
					hand.sendMessage(message);
					// The GATT is already in deviceSet from Dialog, so adding it again does not
					// change the slot count.
					deviceSet.add(secondBluetoothGatt);
					gatt.discoverServices();
				} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
					intentAction = ACTION_GATT_DISCONNECTED;
					mConnectionState = STATE_DISCONNECTED;
					broadcastUpdate(intentAction);

					sp.play(bluetooth_dis, 1, 1, 0, 0, 1);
					if (deviceSet != null) {
						// Any slot's disconnect resets the whole session, the same as in slot one.
						closeCount();
						
					}
					Log.i("", "disconnected");
				}

			}

			@Override
			public void onServicesDiscovered(BluetoothGatt gatt, int status) {
				if (status == BluetoothGatt.GATT_SUCCESS) {
					broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
					Log.i("", "");
					Log.i("", "" + "----22gatt.getServices()  " + gatt.getServices().toString());
					Log.i("", "" + status);
					displayGattServices(gatt.getServices());
				} else {
					Log.i("", "discoverServices未完成");
				}
			}

			public final static String ACTION_SECOND_INFINITE = "action_second_infinite";

			public void displayGattServices(List<BluetoothGattService> gattServices) {
				BroadcastReceiver secondReceiver = null;
				for (BluetoothGattService gattService : gattServices) {
					final List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
					for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {

						Log.i("doubles", "----222gattCharacteristic.getUuid()   " + gattCharacteristic.getUuid().toString());
						// The callback field is set by the time discovery runs, so the UUID
						// comparison is what selects the characteristic.
						if (secondGattCallback != null && SampleGattAttributes.DEVICE_ZHIZHEN_SERVICE.equals(gattCharacteristic.getUuid()
								.toString())) {
							Log.i("doubles", "----222连接成功的蓝牙设备--gattCharacteristic.getUuid()   " + gattCharacteristic.getUuid().toString());
							// Acts only on action_second_infinite, which case 6 sends once slot
							// one has answered.
							secondReceiver = new BroadcastReceiver() {

								@Override
								public void onReceive(Context context, Intent intent) {
									if (intent.getAction().equals(ACTION_SECOND_INFINITE)) {
										Handler handler = new Handler(Looper.getMainLooper());
										handler.postDelayed(new Runnable() {
											public void run() {
												secondBluetoothGatt.readCharacteristic(gattCharacteristic);
											}
										}, 500);
										secondBluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);
										gattCharacteristic.setValue(new byte[] {});
										secondBluetoothGatt.writeCharacteristic(gattCharacteristic);
									}
								}
							};

							// The "energy" mode is set just before the delayed read, so the next
							// notification is slot two's energy reply.
							Handler handler = new Handler(Looper.getMainLooper());
							handler.postDelayed(new Runnable() {
								public void run() {
									second = "energy";
									secondBluetoothGatt.readCharacteristic(gattCharacteristic);
									Log.i("doubles", "----这个执行完了，执行onCharacteristicRead");
								}
							}, 500);
							secondBluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);
							gattCharacteristic.setValue(new byte[] {});
							secondBluetoothGatt.writeCharacteristic(gattCharacteristic);
						}
					}
				}
				// Registered on the application context, like slot one's receiver; only a non-null
				// one is tracked.
				getApplicationContext().registerReceiver(secondReceiver, getKindIntentFilter());
				if (secondReceiver != null) {
					kindReceivers.add(secondReceiver);
				}
			}

			@Override
			public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
				if (status == BluetoothGatt.GATT_SUCCESS) {
					byte[] data = characteristic.getValue();
					if (data != null && data.length > 0) {
						final StringBuilder stringBuilder = new StringBuilder(data.length);
						for (byte byteChar : data)
							stringBuilder.append(String.format("%02X", byteChar));
						Log.i("doubles", "onCharacteristicRead接收到的Value值" + stringBuilder.toString());
					}
					String things = bytesToHexString(characteristic.getValue());
					Log.i("doubles", "" + things);
				}
			}

			@Override
			public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			}

			private String bytesToHexString(byte[] b) {
				byte[] buff = new byte[2 * b.length];
				for (int i = 0; i < b.length; i++) {
					buff[2 * i] = hex[(b[i] >> 4) & 0x0f];
					buff[2 * i + 1] = hex[b[i] & 0x0f];
				}
				return new String(buff);
			}

			@Override
			public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
				final byte[] data = characteristic.getValue();
				// The energy reply may raise case 7, which moves the chain to slot three or starts
				// the countdown.
				if (second.equals("energy")) {
					if (data != null && data.length > 0) {
						StringBuilder stringBuilder = new StringBuilder(data.length);
						for (byte byteChar : data)
							stringBuilder.append(String.format("%02X", byteChar));
						Log.i("", "" + stringBuilder.toString());
						if (isExit && !TextUtils.isEmpty(stringBuilder.toString()) && "".equals(stringBuilder.toString())) {
							Message message = hand.obtainMessage();
							message.what = 7;
							hand.sendEmptyMessage(7);
						}
						second = "other";
						// Needs at least 7 bytes, as in slot one.
						String energy_power = stringBuilder.substring(13, 14);
						Log.i("doubles", "onCharacteristicChanged接收到的Value值" + energy_power);
					}
				}else{
				// False marks data as coming from a slot other than the first.
				isBluetooth = false;
				// Facility "second" makes mGattUpdateReceiver update slot two's views and
				// secondList.
				secondbroadcastUpdate(ACTION_DATA_AVAILABLE, characteristic,"second");
				Log.i("doubles", "");
			}
		}
		};

		/**
		 * Slot three's copy of firstGattCallback: hand case 3 for its name, case 8 after its
		 * energy reply, three as its mode, and threebroadcastUpdate with facility "three" for
		 * strike data.
		 */
		public BluetoothGattCallback threeGattCallback = new BluetoothGattCallback() {
			private final byte[] hex = "0123456789abcdef".getBytes();

			@Override
			public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
				super.onConnectionStateChange(gatt, status, newState);
				String intentAction;
				if (newState == BluetoothProfile.STATE_CONNECTED) {
					Log.i("doubles", "");
					intentAction = ACTION_GATT_CONNECTED;
					mConnectionState = STATE_CONNECTED;
					broadcastUpdate(intentAction);
					sp.play(bluetooth_con, 1, 1, 0, 0, 1);
					// Counted by onClick only when the layout has three or four drums.
					isThreeConnect = true;
					Message message = hand.obtainMessage();
					message.arg1 = MainActivity.bluetooth_list.indexOf(gatt.getDevice());
					message.what = 3;
					hand.sendMessage(message);
					deviceSet.add(threeBluetoothGatt);
					gatt.discoverServices();
				} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
					intentAction = ACTION_GATT_DISCONNECTED;
					mConnectionState = STATE_DISCONNECTED;
					broadcastUpdate(intentAction);
					sp.play(bluetooth_dis, 1, 1, 0, 0, 1);
					if (deviceSet != null) {
						// A disconnect here also resets all slots through closeCount.
						closeCount();
						
					}
					Log.i("", "disconnected");
				}

			}

			@Override
			public void onServicesDiscovered(BluetoothGatt gatt, int status) {
				if (status == BluetoothGatt.GATT_SUCCESS) {
					broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
					Log.i("", "");
					Log.i("", "" + "----22gatt.getServices()  " + gatt.getServices().toString());
					Log.i("", "" + status);
					displayGattServices(gatt.getServices());
				} else {
					Log.i("", "discoverServices未完成");
				}
			}

			public final static String ACTION_THREE_INFINITE = "action_three_infinite";

			public void displayGattServices(List<BluetoothGattService> gattServices) {
				BroadcastReceiver threeReceiver = null;
				for (BluetoothGattService gattService : gattServices) {
					final List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
					for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {

						Log.i("doubles", "----222gattCharacteristic.getUuid()   " + gattCharacteristic.getUuid().toString());
						if (threeGattCallback != null && SampleGattAttributes.DEVICE_ZHIZHEN_SERVICE.equals(gattCharacteristic.getUuid()
								.toString())) {
							Log.i("doubles", "----222连接成功的蓝牙设备--gattCharacteristic.getUuid()   " + gattCharacteristic.getUuid().toString());

							threeReceiver = new BroadcastReceiver() {

								@Override
								public void onReceive(Context context, Intent intent) {
									// Acts only on action_three_infinite, sent by hand case 7 or
									// by closeCount and onDestroy.
									if (intent.getAction().equals(ACTION_THREE_INFINITE)) {
										Handler handler = new Handler(Looper.getMainLooper());
										handler.postDelayed(new Runnable() {
											public void run() {
												threeBluetoothGatt.readCharacteristic(gattCharacteristic);
											}
										}, 500);
										threeBluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);
										gattCharacteristic.setValue(new byte[] {});
										threeBluetoothGatt.writeCharacteristic(gattCharacteristic);
									}
								}
							};

							Handler handler = new Handler(Looper.getMainLooper());
							handler.postDelayed(new Runnable() {
								public void run() {
									// The "energy" mode is set just before the delayed read, so
									// the next notification is slot three's energy reply.
									three = "energy";
									threeBluetoothGatt.readCharacteristic(gattCharacteristic);
									Log.i("doubles", "----这个执行完了，执行onCharacteristicRead");
								}
							}, 500);
							threeBluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);
							gattCharacteristic.setValue(new byte[] {});
							threeBluetoothGatt.writeCharacteristic(gattCharacteristic);
						}
					}
				}
				// Only a non-null receiver goes into kindReceivers for later unregistering.
				getApplicationContext().registerReceiver(threeReceiver, getKindIntentFilter());
				if (threeReceiver != null) {
					kindReceivers.add(threeReceiver);
				}
			}

			@Override
			public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
				if (status == BluetoothGatt.GATT_SUCCESS) {
					byte[] data = characteristic.getValue();
					if (data != null && data.length > 0) {
						final StringBuilder stringBuilder = new StringBuilder(data.length);
						for (byte byteChar : data)
							stringBuilder.append(String.format("%02X", byteChar));
					}
					String things = bytesToHexString(characteristic.getValue());
					Log.i("doubles", "" + things);
				}
			}

			@Override
			public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			}

			private String bytesToHexString(byte[] b) {
				byte[] buff = new byte[2 * b.length];
				for (int i = 0; i < b.length; i++) {
					buff[2 * i] = hex[(b[i] >> 4) & 0x0f];
					buff[2 * i + 1] = hex[b[i] & 0x0f];
				}
				return new String(buff);
			}

			@Override
			public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
				final byte[] data = characteristic.getValue();
				if (three.equals("energy")) {
					if (data != null && data.length > 0) {
						StringBuilder stringBuilder = new StringBuilder(data.length);
						for (byte byteChar : data)
							stringBuilder.append(String.format("%02X", byteChar));
						Log.i("", "" + stringBuilder.toString());
						// The energy reply may raise case 8, which moves to slot four or starts
						// the countdown with three drums.
						if (isExit && !TextUtils.isEmpty(stringBuilder.toString()) && "".equals(stringBuilder.toString())) {
							Message message = hand.obtainMessage();
							message.what = 8;
							hand.sendEmptyMessage(8);
						}
						three = "other";
						String energy_power = stringBuilder.substring(13, 14);
						Log.i("doubles", "onCharacteristicChanged接收到的Value值" + energy_power);
					}
				}else{
				isBluetooth = false;
				// Facility "three" makes mGattUpdateReceiver update slot three's views and
				// threeList.
				threebroadcastUpdate(ACTION_DATA_AVAILABLE, characteristic,"three");
				Log.i("doubles", "");
			}
		}
		};
		
		/**
		 * Slot four's copy of firstGattCallback: hand case 4 for its name, case 9 after its energy
		 * reply, four as its mode, and fourbroadcastUpdate with facility "four" for strike data.
		 */
		public BluetoothGattCallback fourGattCallback = new BluetoothGattCallback() {
			private final byte[] hex = "0123456789abcdef".getBytes();

			@Override
			public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
				super.onConnectionStateChange(gatt, status, newState);
				String intentAction;
				if (newState == BluetoothProfile.STATE_CONNECTED) {
					Log.i("doubles", "");
					intentAction = ACTION_GATT_CONNECTED;
					mConnectionState = STATE_CONNECTED;
					broadcastUpdate(intentAction);
					sp.play(bluetooth_con, 1, 1, 0, 0, 1);
					// Counted by onClick only for the four-drum layout.
					isFourConnect = true;
					Message message = hand.obtainMessage();
					message.arg1 = MainActivity.bluetooth_list.indexOf(gatt.getDevice());
					message.what = 4;
					hand.sendMessage(message);
					deviceSet.add(fourBluetoothGatt);
					gatt.discoverServices();
				} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
					intentAction = ACTION_GATT_DISCONNECTED;
					mConnectionState = STATE_DISCONNECTED;
					broadcastUpdate(intentAction);
					sp.play(bluetooth_dis, 1, 1, 0, 0, 1);
					if (deviceSet != null) {
						// A disconnect here also resets all slots through closeCount.
						closeCount();
						
					}
					Log.i("", "disconnected");
				}

			}

			@Override
			public void onServicesDiscovered(BluetoothGatt gatt, int status) {
				if (status == BluetoothGatt.GATT_SUCCESS) {
					broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
					Log.i("", "");
					Log.i("", "" + "----22gatt.getServices()  " + gatt.getServices().toString());
					Log.i("", "" + status);
					displayGattServices(gatt.getServices());
				} else {
					Log.i("", "discoverServices未完成");
				}
			}

			public final static String ACTION_FOUR_INFINITE = "action_four_infinite";

			public void displayGattServices(List<BluetoothGattService> gattServices) {
				BroadcastReceiver fourReceiver = null;
				for (BluetoothGattService gattService : gattServices) {
					final List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
					for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {

						Log.i("doubles", "----222gattCharacteristic.getUuid()   " + gattCharacteristic.getUuid().toString());
						if (fourGattCallback != null && SampleGattAttributes.DEVICE_ZHIZHEN_SERVICE.equals(gattCharacteristic.getUuid()
								.toString())) {
							Log.i("doubles", "----222连接成功的蓝牙设备--gattCharacteristic.getUuid()   " + gattCharacteristic.getUuid().toString());
							fourReceiver = new BroadcastReceiver() {

								@Override
								public void onReceive(Context context, Intent intent) {
									// Acts only on action_four_infinite, sent by hand case 8 or by
									// closeCount and onDestroy.
									if (intent.getAction().equals(ACTION_FOUR_INFINITE)) {
										Handler handler = new Handler(Looper.getMainLooper());
										handler.postDelayed(new Runnable() {
											public void run() {
												fourBluetoothGatt.readCharacteristic(gattCharacteristic);
												Log.i("doubles", "关闭无限击模式");
											}
										}, 500);
										fourBluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);
										gattCharacteristic.setValue(new byte[] {});
										fourBluetoothGatt.writeCharacteristic(gattCharacteristic);
									}
								}
							};
							Handler handler = new Handler(Looper.getMainLooper());
							handler.postDelayed(new Runnable() {
								public void run() {
									// The "energy" mode is set just before the delayed read, so
									// the next notification is slot four's energy reply.
									four = "energy";
									fourBluetoothGatt.readCharacteristic(gattCharacteristic);
									Log.i("doubles", "----这个执行完了，执行onCharacteristicRead");
								}
							}, 500);
							fourBluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);
							gattCharacteristic.setValue(new byte[] {});
							fourBluetoothGatt.writeCharacteristic(gattCharacteristic);
						}
					}
				}
				// Only a non-null receiver goes into kindReceivers for later unregistering.
				getApplicationContext().registerReceiver(fourReceiver, getKindIntentFilter());
				if (fourReceiver != null) {
					kindReceivers.add(fourReceiver);
				}
			}

			@Override
			public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
				if (status == BluetoothGatt.GATT_SUCCESS) {
					byte[] data = characteristic.getValue();
					if (data != null && data.length > 0) {
						final StringBuilder stringBuilder = new StringBuilder(data.length);
						for (byte byteChar : data)
							stringBuilder.append(String.format("%02X", byteChar));
					}
					String things = bytesToHexString(characteristic.getValue());
					Log.i("doubles", "" + things);
				}
			}

			@Override
			public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			}

			private String bytesToHexString(byte[] b) {
				byte[] buff = new byte[2 * b.length];
				for (int i = 0; i < b.length; i++) {
					buff[2 * i] = hex[(b[i] >> 4) & 0x0f];
					buff[2 * i + 1] = hex[b[i] & 0x0f];
				}
				return new String(buff);
			}

			@Override
			public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
				final byte[] data = characteristic.getValue();
				if (four.equals("energy")) {
					if (data != null && data.length > 0) {
						StringBuilder stringBuilder = new StringBuilder(data.length);
						for (byte byteChar : data)
							stringBuilder.append(String.format("%02X", byteChar));
						Log.i("", "" + stringBuilder.toString());
						// The energy reply may raise case 9, the last step, which starts the
						// countdown for four drums.
						if (isExit && !TextUtils.isEmpty(stringBuilder.toString()) && "".equals(stringBuilder.toString())) {
							Message message = hand.obtainMessage();
							message.what = 9;
							hand.sendEmptyMessage(9);
						}
						four = "other";
						String energy_power = stringBuilder.substring(13, 14);
						Log.i("doubles", "onCharacteristicChanged接收到的Value值" + energy_power);
					}
				}else{
				isBluetooth = false;
				// Facility "four" makes mGattUpdateReceiver update slot four's views; no Strike is
				// stored for this slot.
				fourbroadcastUpdate(ACTION_DATA_AVAILABLE, characteristic,"four");
				Log.i("doubles", "");
			}
		}
		};
		
		  /**
		   * Main-thread handler, created with the activity, through which the GATT callbacks and
		   * timers make their UI changes. Cases 1–4 name the slots, 5 hides the title bar, 6–9
		   * step the start or stop chain one slot at a time, 10 resets the display, and 0 closes
		   * all connections.
		   */
		  Handler hand = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					// Sent 800 ms after closeCount or onDestroy, so the receivers' 500 ms delayed
					// reads run before the GATTs are closed.
					case 0:
						closeBluetooth();
						break;
					// arg1 is the device's index in bluetooth_list; the name is also kept for the
					// upload.
					case 1:// 第一只鼓
						if(firstBluetooth != null){
							firstName = MainActivity.bluetooth_list.get(msg.arg1).getName();
							firstBluetooth.setText(MainActivity.bluetooth_list.get(msg.arg1).getName());}
						break;
					case 2:// 第二只鼓
						if (secondBluetooth != null) {
							secondName = MainActivity.bluetooth_list.get(msg.arg1).getName();
							secondBluetooth.setText(MainActivity.bluetooth_list.get(msg.arg1).getName());
						}
						break;
					case 3:// 第三只鼓
						if (threeBluetooth != null) {
							threeName = MainActivity.bluetooth_list.get(msg.arg1).getName();
							threeBluetooth.setText(MainActivity.bluetooth_list.get(msg.arg1).getName());
						}
						break;
					// Slot four's name is shown but not stored, since the upload carries no fourth
					// slot.
					case 4:// 第四只鼓
						if (fourBluetooth != null) {
							fourBluetooth.setText(MainActivity.bluetooth_list.get(msg.arg1).getName());
						}
						break;
					case 5: // 隐藏标题栏
						title_background.setVisibility(View.INVISIBLE);
						break;
					// The logo is shown while running and hidden while idle, and the chain then
					// moves to slot two.
					case 6:
						if (isStart) {
							firstBluetooth_logo.setVisibility(View.INVISIBLE);
						} else {
							firstBluetooth_logo.setVisibility(View.VISIBLE);
						}
						SetSecondConnection();
						break;
					// With two drums and a running session slot two is the last, so the countdown
					// starts here; otherwise the chain moves to slot three. Example: three drums
					// running calls SetThreeConnection, and two drums running calls
					// downTime(select_time).
					case 7:
						if (isStart) {
							secondBluetooth_logo.setVisibility(View.INVISIBLE);
						} else {
							secondBluetooth_logo.setVisibility(View.VISIBLE);
						}
						if (isStart || bluetoothCount != 2) {
							SetThreeConnection();
						}else{
							// A zero select_time falls back to 60 seconds.
							if (select_time != 0) {
								downTime(select_time);
								Log.d("", "----is time == " + select_time);
							} else {
								Log.d("", "----is time == " + select_time);
								downTime(60);
							}
						}
						break;
					// Same pattern for slot three: with three drums and a running session the
					// countdown starts, otherwise the chain moves to slot four.
					case 8:
						if (isStart) {
							threeBluetooth_logo.setVisibility(View.INVISIBLE);
						} else {
							threeBluetooth_logo.setVisibility(View.VISIBLE);
						}
						if (isStart || bluetoothCount != 3) {
							SetFourConnection();
						}else{
							if (select_time != 0) {
								downTime(select_time);
							} else {
								downTime(60);
							}
						}
						break;
					// Last possible slot: the countdown starts only when the session is running
					// with four drums; when idle the chain ends here.
					case 9:
						if (isStart) {
							fourBluetooth_logo.setVisibility(View.INVISIBLE);
						} else {
							fourBluetooth_logo.setVisibility(View.VISIBLE);
						}
						
						if (!isStart && bluetoothCount == 4) {
							if (select_time != 0) {
								downTime(select_time);
							} else {
								downTime(60);
							}
						}
						break;
					// Returns to idle and zeroes power, count and speed for each slot the layout
					// has, so slot three and four views are touched only when their layouts bound
					// them.
					case 10:
						isStart = true;
						target_start.setText("");
						target_start.setTextColor(Color.WHITE);
						target_time.setText("");
						if(bluetoothCount == 2){
							first_power.setText("0");
							first_number.setText("0");
							first_speed.setText("0");
							second_power.setText("0");
							second_number.setText("0");
							second_speed.setText("0");
							firstBluetooth_logo.setVisibility(View.INVISIBLE);
							secondBluetooth_logo.setVisibility(View.INVISIBLE);
						}else if(bluetoothCount == 3){
							first_power.setText("0");
							first_number.setText("0");
							first_speed.setText("0");
							second_power.setText("0");
							second_number.setText("0");
							second_speed.setText("0");
							three_power.setText("0");
							three_number.setText("0");
							three_speed.setText("0");
							firstBluetooth_logo.setVisibility(View.INVISIBLE);
							secondBluetooth_logo.setVisibility(View.INVISIBLE);
							threeBluetooth_logo.setVisibility(View.INVISIBLE);
							
						}else if(bluetoothCount == 4){
							first_power.setText("0");
							first_number.setText("0");
							first_speed.setText("0");
							second_power.setText("0");
							second_number.setText("0");
							second_speed.setText("0");
							three_power.setText("0");
							three_number.setText("0");
							three_speed.setText("0");
							four_power.setText("0");
							four_number.setText("0");
							four_speed.setText("0");
							firstBluetooth_logo.setVisibility(View.INVISIBLE);
							secondBluetooth_logo.setVisibility(View.INVISIBLE);
							threeBluetooth_logo.setVisibility(View.INVISIBLE);
							fourBluetooth_logo.setVisibility(View.INVISIBLE);
							
						}
						break;
					}
				}
			};
			
		/**
		 * All four slot actions in one filter; each slot receiver gets every one of them and
		 * checks the action itself.
		 */
		private static IntentFilter getKindIntentFilter() {
			final IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("action_first_infinite");
			intentFilter.addAction("action_second_infinite");
			intentFilter.addAction("action_three_infinite");
			intentFilter.addAction("action_four_infinite");
			return intentFilter;
		}
			
		/**
		 * 发送只带 action 的广播
		 */
		private void broadcastUpdate(final String action) {
			// makeGattUpdateIntentFilter does not include the connect, disconnect or discovery
			// actions, so mGattUpdateReceiver ignores these broadcasts.
			final Intent intent = new Intent(action);
			sendBroadcast(intent);
		}

		/**
		 * 解析第一个鼓的数据并广播击打力度
		 * 
		 * @param facility 鼓的标识
		 */
		private void firstbroadcastUpdate(final String action, final BluetoothGattCharacteristic characteristic, String facility) {
			// Decodes one strike: hex characters 16–19, which are bytes 8 and 9, each go through
			// ToDecimal.toD and Integer.parseInt, and power = (byte 8 value + byte 9 value × 256)
			// / 20. Example: values 16 and 2 give (16 + 512) / 20 = 26.
			final Intent intent = new Intent(action);
			// 解析蓝牙传过来的数据，计算力度后广播出去
			final byte[] data = characteristic.getValue();
			// A null or zero-length value sends nothing at all.
			if (data != null && data.length > 0) {
				final StringBuilder stringBuilder = new StringBuilder(data.length);
				for (byte byteChar : data) {
					stringBuilder.append(String.format("%02X", byteChar));
				}

				try {
					Log.i("", "" + stringBuilder.toString());
					Log.i("", "----first isExit" + isExit);
					// Case 6 can also be raised from here, under the same isExit test as in the
					// callback.
					if (isExit && !TextUtils.isEmpty(stringBuilder.toString()) && "".equals(stringBuilder.toString())) {
						Message message = hand.obtainMessage();
						message.what = 6;
						hand.sendEmptyMessage(6);
					}

					// Needs at least 10 bytes; a shorter value throws, the catch prints it, and
					// the intent goes out with no extras.
					String high = stringBuilder.substring(16, 18);
					String low = stringBuilder.substring(18, 20);

					Log.i("doubles", "----high  ==  " + high + "" + low);
					String highToD = ToDecimal.toD(high, 16);
					String lowToD = ToDecimal.toD(low, 16);
					int newpower = (Integer.parseInt(highToD) + Integer.parseInt(lowToD) * 16 * 16) / 20;
					intent.putExtra("newpower", newpower);
					intent.putExtra("facility", facility);
					Log.i("doubles", "----CombatActivity中的newpower" + newpower);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Sent even after an exception; without a facility extra mGattUpdateReceiver
					// skips it.
					Log.i("doubles", "----CombatActivity中的broadcastUpdate");
					sendBroadcast(intent);
				}
			}

		}
		
		/**
		 * 解析第二个鼓的数据并广播击打力度
		 * 
		 * @param facility 鼓的标识
		 */
		private void secondbroadcastUpdate(final String action, final BluetoothGattCharacteristic characteristic, String facility) {
			// Same decoding as firstbroadcastUpdate, with hand case 7 and the caller's facility.
			final Intent intent = new Intent(action);
			// 解析蓝牙传过来的数据，计算力度后广播出去
			final byte[] data = characteristic.getValue();
			if (data != null && data.length > 0) {
				final StringBuilder stringBuilder = new StringBuilder(data.length);
				for (byte byteChar : data) {
					stringBuilder.append(String.format("%02X", byteChar));
				}

				try {
					Log.i("", "" + stringBuilder.toString());
					if (isExit && !TextUtils.isEmpty(stringBuilder.toString()) && "".equals(stringBuilder.toString())) {
						Message message = hand.obtainMessage();
						message.what = 7;
						hand.sendEmptyMessage(7);
					}
					String high = stringBuilder.substring(16, 18);
					String low = stringBuilder.substring(18, 20);

					Log.i("doubles", "----high  ==  " + high + "" + low);
					String highToD = ToDecimal.toD(high, 16);
					String lowToD = ToDecimal.toD(low, 16);
					// Integer division drops the remainder: values 16 and 3 give 16 + 768 = 784,
					// and 784 / 20 is 39.
					int newpower = (Integer.parseInt(highToD) + Integer.parseInt(lowToD) * 16 * 16) / 20;
					intent.putExtra("newpower", newpower);
					intent.putExtra("facility", facility);
					Log.i("doubles", "----CombatActivity中的newpower" + newpower);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					Log.i("doubles", "----CombatActivity中的broadcastUpdate");
					sendBroadcast(intent);
				}
			}

		}
		
		/**
		 * 解析第三个鼓的数据并广播击打力度
		 * 
		 * @param facility 鼓的标识
		 */
		private void threebroadcastUpdate(final String action, final BluetoothGattCharacteristic characteristic, String facility) {
			// Same decoding as firstbroadcastUpdate, with hand case 8 and the caller's facility.
			final Intent intent = new Intent(action);
			// 解析蓝牙传过来的数据，计算力度后广播出去
			final byte[] data = characteristic.getValue();
			if (data != null && data.length > 0) {
				final StringBuilder stringBuilder = new StringBuilder(data.length);
				for (byte byteChar : data) {
					stringBuilder.append(String.format("%02X", byteChar));
				}

				try {
					Log.i("", "" + stringBuilder.toString());

					if (isExit && !TextUtils.isEmpty(stringBuilder.toString()) && "".equals(stringBuilder.toString())) {
						Message message = hand.obtainMessage();
						message.what = 8;
						hand.sendEmptyMessage(8);
					}
					String high = stringBuilder.substring(16, 18);
					String low = stringBuilder.substring(18, 20);

					Log.i("doubles", "----high  ==  " + high + "" + low);
					String highToD = ToDecimal.toD(high, 16);
					String lowToD = ToDecimal.toD(low, 16);
					// Worked the same way: values 0 and 1 give 256 / 20 = 12.
					int newpower = (Integer.parseInt(highToD) + Integer.parseInt(lowToD) * 16 * 16) / 20;
					intent.putExtra("newpower", newpower);
					intent.putExtra("facility", facility);
					Log.i("doubles", "----CombatActivity中的newpower" + newpower);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					Log.i("doubles", "----CombatActivity中的broadcastUpdate");
					sendBroadcast(intent);
				}
			}
		
		}
			
		/**
		 * 解析第四个鼓的数据并广播击打力度
		 * 
		 * @param facility 鼓的标识
		 */
		private void fourbroadcastUpdate(final String action, final BluetoothGattCharacteristic characteristic, String facility) {
			// Same decoding as firstbroadcastUpdate, with hand case 9 and the caller's facility.
			final Intent intent = new Intent(action);
			// 解析蓝牙传过来的数据，计算力度后广播出去
			final byte[] data = characteristic.getValue();
			if (data != null && data.length > 0) {
				final StringBuilder stringBuilder = new StringBuilder(data.length);
				for (byte byteChar : data) {
					stringBuilder.append(String.format("%02X", byteChar));
				}

				try {
					Log.i("", "" + stringBuilder.toString());

					if (isExit && !TextUtils.isEmpty(stringBuilder.toString()) && "".equals(stringBuilder.toString())) {
						Message message = hand.obtainMessage();
						message.what = 9;
						hand.sendEmptyMessage(9);
					}
					String high = stringBuilder.substring(16, 18);
					String low = stringBuilder.substring(18, 20);

					Log.i("doubles", "----high  ==  " + high + "" + low);
					String highToD = ToDecimal.toD(high, 16);
					String lowToD = ToDecimal.toD(low, 16);
					int newpower = (Integer.parseInt(highToD) + Integer.parseInt(lowToD) * 16 * 16) / 20;
					intent.putExtra("newpower", newpower);
					intent.putExtra("facility", facility);
					Log.i("doubles", "----CombatActivity中的newpower" + newpower);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					Log.i("doubles", "----CombatActivity中的broadcastUpdate");
					// Sent whether or not decoding succeeded; an intent without extras is skipped
					// by the receiver.
					sendBroadcast(intent);
				}
			}
		
		}
		
		/**
		 * Only ACTION_DATA_AVAILABLE, so this class's receiver reacts to decoded strikes and
		 * nothing else.
		 */
		private static IntentFilter makeGattUpdateIntentFilter() {
			final IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ACTION_DATA_AVAILABLE);
			return intentFilter;
		}

		/**
		 * Turns each decoded strike into screen updates for its slot. It shows the power, counts
		 * the hit, works out hits per second since that slot's first hit, and for slots one to
		 * three stores a Strike with the seconds since that first hit.
		 */
		private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
			// Reused across calls; each branch overwrites df, endSpeed, speed and strike before
			// using them.
			DecimalFormat df = null;
			String endSpeed = null;
			double speed = 0;
			Strike strike;

			@Override
			public void onReceive(Context context, Intent intent) {
				final String action = intent.getAction();
				if (ACTION_DATA_AVAILABLE.equals(action)) {
					String facility = intent.getStringExtra("facility"); // 获取是哪个鼓
					if (facility != null) {
						Log.i("doubles", "----ForceActivity中的facility    " + facility);
						int power = intent.getIntExtra("newpower", 0);
						// Zero, which is also the default for a missing extra, and values of 1500
						// or more are dropped before anything is counted.
						if (power != 0 && power < 1500) {
							if (facility.equals("first")) {
								first_power.setText(power+"");
								first_count = first_count + 1; // 第一个鼓击打次数
								first_number.setText(first_count + "");

								// The first hit sets this slot's start time; later hits set the
								// shared end.
								if (first_count == 1) {
									start = System.currentTimeMillis();
								} else {
									end = System.currentTimeMillis();
								}

								// The counts divide as doubles in ms, so × 1000 gives hits per
								// second. Example: the third hit 2000 ms after the first gives 3 /
								// 2000 × 1000 = 1.50.
								speed = (((first_count / (end - start)) * 1000));
								df = new DecimalFormat("0.00");
								endSpeed = df.format(speed);

								first_speed.setText(endSpeed);
								// On a first hit end comes from some earlier hit, so the label is
								// forced to 0.00.
								if (first_count == 1) {
									first_speed.setText("0.00");
								}
								strike = new Strike();
								strike.power = power;
								// Seconds since this slot's first hit, as text of a double: 2500
								// ms gives "2.5".
								strike.create_time = (System.currentTimeMillis() - start) / 1000 + "";
								// firstList has to exist already; offorNo creates it on start.
								firstList.add(strike);
							} else if(facility.equals("second")){
								second_power.setText(power+"");
								second_count = second_count + 1; // 第二个鼓击打次数
								second_number.setText(second_count + "");

								if (second_count == 1) {
									second_start = System.currentTimeMillis();
								} else {
									end = System.currentTimeMillis();
								}

								// Uses second_start with the shared end, which this hit has just
								// set.
								speed = (((second_count / (end - second_start)) * 1000));
								df = new DecimalFormat("0.00");
								endSpeed = df.format(speed);
								second_speed.setText(endSpeed);
								if (second_count == 1) {
									second_speed.setText("0.00");
								}
								strike = new Strike();
								strike.power = power;
								// Seconds since slot two's first hit, in the same form as slot
								// one's.
								strike.create_time = (System.currentTimeMillis() - second_start) / 1000 + "";
								secondList.add(strike);
							}else if(facility.equals("three")){
								three_power.setText(power+"");
								three_count = three_count + 1; // 第三个鼓击打次数
								three_number.setText(three_count + "");

								if (three_count == 1) {
									three_start = System.currentTimeMillis();
								} else {
									end = System.currentTimeMillis();
								}

								// Uses three_start with the shared end, which this hit has just
								// set.
								speed = (((three_count / (end - three_start)) * 1000));
								df = new DecimalFormat("0.00");
								endSpeed = df.format(speed);
								three_speed.setText(endSpeed);
								if (three_count == 1) {
									three_speed.setText("0.00");
								}
								strike = new Strike();
								strike.power = power;
								strike.create_time = (System.currentTimeMillis() - three_start) / 1000 + "";
								threeList.add(strike);
							}else if(facility.equals("four")){
								four_power.setText(power+"");
								four_count = four_count + 1; // 第四个鼓击打次数
								four_number.setText(four_count + "");

								if (four_count == 1) {
									four_start = System.currentTimeMillis();
								} else {
									end = System.currentTimeMillis();
								}

								speed = (((four_count / (end - four_start)) * 1000));
								df = new DecimalFormat("0.00");
								endSpeed = df.format(speed);
								four_speed.setText(endSpeed);
								if (four_count == 1) {
									four_speed.setText("0.00");
								}
							}
						}
					}
				}

			}

		};


		/**
		 * Called when any slot disconnects. It stops the countdown, marks every slot disconnected
		 * so the next button tap reopens the picker, and resets the display through case 10. If a
		 * session was running it sends all four slot actions so each receiver sets up its
		 * characteristic again, and case 0 closes every connection 800 ms later.
		 */
		private void closeCount() {
			if (time != null) {
				time.cancel();
			}
			
			// Keeps the notification paths from raising cases 6–9 during teardown.
			isExit = false;
			isFirstConnect = false;
			isSecondConnect = false;
			isThreeConnect = false;
			isFourConnect = false;
			Message message = hand.obtainMessage();
			message.what = 10;
			hand.sendEmptyMessage(10);
			// Only a running session sends the slot actions.
			if (!isStart) {
				Intent intent = new Intent("action_first_infinite");
				sendBroadcast(intent);
			
				Intent intent1 = new Intent("action_second_infinite");
				sendBroadcast(intent1);
			
				Intent intent2 = new Intent("action_three_infinite");
				sendBroadcast(intent2);
			
				Intent intent3 = new Intent("action_four_infinite");
				sendBroadcast(intent3);
			}
			// The 800 ms delay lets the receivers' 500 ms delayed reads run before closeBluetooth
			// closes the GATTs.
			hand.sendEmptyMessageDelayed(0, 800);
			Log.d("", "-----tuichu");
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back, on its first press and not a repeat, releases the sound pool and finishes.
			// Other keys return false without calling super.
			if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
				if(sp != null){
					sp.release();
				}
				finish();
				return true;
			}
			return false;
		}

		

		/**
		 * Stops the countdown and, if a session was running, sends all four slot actions; closing
		 * the GATTs is left to hand case 0 through closeBluetooth 800 ms later.
		 */
		@Override
		protected void onDestroy() {
			if (time != null) {
				time.cancel();
			}
			// Keeps the notification paths from raising cases 6–9 while the activity goes away.
			isExit = false;
			if (!isStart) {
				Intent intent = new Intent("action_first_infinite");
				sendBroadcast(intent);
			
				Intent intent1 = new Intent("action_second_infinite");
				sendBroadcast(intent1);
			
				Intent intent2 = new Intent("action_three_infinite");
				sendBroadcast(intent2);
			
				Intent intent3 = new Intent("action_four_infinite");
				sendBroadcast(intent3);
			}
			Message message = hand.obtainMessage();
			message.what = 0;
			hand.sendEmptyMessageDelayed(0, 800);
			// Matches the registerReceiver call in onCreate.
			unregisterReceiver(mGattUpdateReceiver);
			if (sp != null) {
				sp.release(); // initMusic 每次创建都新建一个
			}
			super.onDestroy();
		}
		
}
