/*
 * Runs a two-player strength contest between two BLE devices picked from
 * MainActivity.bluetooth_list. The add button closes any open GATT connections and opens a
 * multi-choice dialog: the first check connects the red side through firstGattCallback, and the
 * second connects the blue side through secondGattCallback. Once both are connected, the start
 * button plays a countdown, and handler message 3 then opens scoring by setting isValid. Each
 * callback enables notifications on the characteristic matching
 * SampleGattAttributes.DEVICE_ZHIZHEN_SERVICE and turns later notifications into intents carrying
 * facility and newpower, which mGattUpdateReceiver adds to that side's total on the main thread.
 * The first total to pass 10000 wins, shows a result dialog and, with a network, uploads both
 * strike lists through MyDataTask.
 */
package com.example.playtabtest.foot;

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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.bean.Strike;
import com.example.playtabtest.headportrait.RoundedImageView;
import com.example.playtabtest.utils.BaseApplication;
import com.example.playtabtest.utils.HttpUtil;
import com.example.playtabtest.utils.SampleGattAttributes;
import com.example.playtabtest.utils.ToDecimal;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PK界面
 *
 */
@SuppressLint("NewApi")
public class CombatActivity extends Activity implements View.OnClickListener {
	private TextView startGame;
	private TextView addBluetooth;
	/**
	 * Kept so onStop can cancel a running countdown before it posts the PK-start message.
	 */
	private CountDownTimer time = null;
	private TextView blueBluetooth;
	private TextView redBluetooth;
	private TextView countDown;
	private TextView redPowerSize;
	private TextView bluePowerSize;
	private TextView redView;
	private TextView blueView;
	private TextView redGrade;
	private TextView blueGrade;
	private AlertDialog.Builder builder;
	/**
	 * Wall-clock milliseconds when message 3 opened scoring; each strike's create_time is the
	 * seconds since then as a double, so a hit 7500 ms later is stored as "7.5".
	 */
	private double start_time;
	/**
	 * Mode switch for firstGattCallback.onCharacteristicChanged: "energy" makes the next
	 * notification count as an energy reading, after which it returns to "other" and notifications
	 * count as hits.
	 */
	private String first = "other";
	/**
	 * Running sum of red newpower values this round; it is shown divided by 100, and the round
	 * ends once it passes 10000.
	 */
	private int redSize = 0;// 红色等级大小
	private int blueSize = 0;// 篮色等级大小
	/**
	 * Cleared when a countdown starts and set again by message 3, so the start button cannot stack
	 * countdowns while one is running.
	 */
	private boolean isStart = true;// 是否允许点倒计时
	/**
	 * Hits are scored only while this is true; it is false during the countdown and turns true at
	 * message 3.
	 */
	private boolean isValid = false;
	/**
	 * True until the start button has sent the two action_*_infinite intents; while it is false,
	 * onClose and onStop resend them before the connections are closed.
	 */
	private boolean isFirst = true;
	/**
	 * True while the round is open; the first total to pass 10000 clears it so later hits are
	 * ignored, and initialize sets it again.
	 */
	private boolean isEnd = true;
	/**
	 * Set by the matching callback on STATE_CONNECTED; the start button requires both flags, and
	 * the add button checks them before resending the intents.
	 */
	private boolean isRedConnect = false;
	private boolean isBlueConnect = false;
	/**
	 * Sound IDs returned by SoundPool.load in initMusic; they are static and are reloaded on every
	 * onCreate together with sp.
	 */
	public static int bluetooth_dis; // 蓝牙断开音效
	public static int bluetooth_con; // 蓝牙连接音效
	public static int music_count; // 倒计时音效
	public static int combat; // PK音效
	public static int victory; // 胜利音效
	public static boolean isCombat;
	private TextView redBluetooth_state;
	private TextView blueBluetooth_state;
	private ImageView redBluetooth_state_logo;
	private ImageView blueBluetooth_state_logo;
	/**
	 * Pool with a single stream: starting a sound stops a lower-priority one that is playing, so
	 * victory at priority 10 cuts off the looping combat sound at priority 0.
	 */
	public static SoundPool sp;
	/**
	 * Strikes recorded for each side this round; initialize replaces both lists and MyDataTask
	 * uploads them.
	 */
	private ArrayList<Strike> redList = new ArrayList<Strike>();
	private ArrayList<Strike> blueList = new ArrayList<Strike>();
	/**
	 * One hex digit from the latest energy reading of either device; both callbacks write this
	 * same field.
	 */
	private String energy_power;
	/**
	 * Blocks repeat taps on the add button during the 300 ms before message 0 opens the dialog;
	 * message 0 sets it back.
	 */
	private boolean isDialog = true;
	/**
	 * Set when a game starts, so the next add-button tap resends the action_*_infinite intents
	 * before the connections are closed.
	 */
	private boolean isDialogMode = false;
	/**
	 * When true, the next first or second pick in the dialog reloads device from the list; Dialog
	 * and unchecking set both flags back to true.
	 */
	private boolean isAssignment = true;
	private boolean isAssignment2 = true;
	/**
	 * Cleared in onStop and set again in Dialog; gates the state-icon messages 4 and 5.
	 */
	private boolean isExit = true;
	/**
	 * GATT handles opened in the current dialog session. Because it is a HashSet, adding
	 * firstBluetoothGatt again on connect leaves the size unchanged, so a size of 2 means the
	 * second device has connected too.
	 */
	private Set<BluetoothGatt> deviceSet;
	/**
	 * Set true by red data and false by blue data; it is only logged.
	 */
	private boolean isBluetooth;
	/**
	 * Index of the most recently checked dialog item; message 2 uses it to look up the blue side's
	 * name.
	 */
	private int shichId;
	private String red_name;
	private String blue_name;
	private String userId;
	private RoundedImageView red_hand;
	private BluetoothGatt firstBluetoothGatt;
	private BluetoothGatt secondBluetoothGatt;
	private BluetoothDevice device;
	private String second = "other";
	/**
	 * Receivers built by each callback's displayGattServices; the list is only changed and read on
	 * the main thread through hand, and deliverToKindReceivers calls the receivers directly.
	 */
	private final List<BroadcastReceiver> kindReceivers = new ArrayList<BroadcastReceiver>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must follow setContentView because it looks up views from activity_combat;
		// isCombat is cleared for this screen.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_combat);
		isCombat = false;
		initData();
		initMusic();
		initView();
	}

	private void initData() {
		// Reads the stored userId that MyDataTask sends with the upload (empty if none) and resets
		// isConnect to false; commit writes synchronously.
		SharedPreferences logindata = getSharedPreferences("logindata",
				Context.MODE_PRIVATE);
		userId = logindata.getString("userId", "");

		SharedPreferences.Editor editor = logindata.edit();
		editor.putBoolean("isConnect", false);
		editor.commit();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shows the signed-in user's avatar and name on the red side. my_hand holds a Base64 image
		// that is decoded to a bitmap, and any exception falls back to head1 and a blank name;
		// message 1 later replaces the name with the device name.
		try {
			SharedPreferences sharedPreferences = getSharedPreferences(
					"logindata", Context.MODE_PRIVATE);
			String my_image = sharedPreferences.getString("my_hand", "");
			String name = sharedPreferences.getString("my_name", "");
			if (!TextUtils.isEmpty(my_image)) {
				byte[] bytes = Base64.decode(my_image, Base64.DEFAULT);
				Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0,
						bytes.length);
				red_hand.setImageBitmap(bitmap);
			} else {
				red_hand.setImageResource(R.drawable.head1);
			}
			redBluetooth.setText(name);

		} catch (Exception e) {
			red_hand.setImageResource(R.drawable.head1);
			redBluetooth.setText("");
			e.printStackTrace();
		}
	}

	private void initMusic() {
		// One stream on the system audio stream; each load returns the ID that later play calls
		// use.
		sp = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
		bluetooth_dis = sp.load(this, R.raw.bluetoothdis, 1);
		bluetooth_con = sp.load(this, R.raw.bluetoothcon, 1);
		music_count = sp.load(this, R.raw.count, 1);
		victory = sp.load(this, R.raw.victory, 1);
		combat = sp.load(this, R.raw.combat, 1);
	}

	private void initView() {
		// Reads MainActivity.bluetooth_list, so that list must exist before this screen is
		// created.
		Log.d("",
				"----bluetoothList  ==  "
						+ MainActivity.bluetooth_list.size());
		addBluetooth = (TextView) findViewById(R.id.addBluetooth);
		startGame = (TextView) findViewById(R.id.startGame);
		addBluetooth.setOnClickListener(this);
		startGame.setOnClickListener(this);
		blueBluetooth = (TextView) findViewById(R.id.blueBluetooth);
		redBluetooth = (TextView) findViewById(R.id.redBluetooth);
		countDown = (TextView) findViewById(R.id.countDown);
		redPowerSize = (TextView) findViewById(R.id.redPowerSize);
		bluePowerSize = (TextView) findViewById(R.id.bluePowerSize);
		redView = (TextView) findViewById(R.id.redView);
		blueView = (TextView) findViewById(R.id.blueView);
		redGrade = (TextView) findViewById(R.id.redGrade);
		blueGrade = (TextView) findViewById(R.id.blueGrade);
		red_hand = (RoundedImageView) findViewById(R.id.red_hand);
		redBluetooth_state_logo = (ImageView)findViewById(R.id.redBluetooth_state_logo);
		blueBluetooth_state_logo = (ImageView)findViewById(R.id.blueBluetooth_state_logo);
		redBluetooth_state = (TextView)findViewById(R.id.redBluetooth_state);
		blueBluetooth_state = (TextView)findViewById(R.id.blueBluetooth_state);
		
	}

	private void SetFirstConnection() {
		// Sends action_first_infinite as a system broadcast and also directly to kindReceivers;
		// only the red receiver acts on it, re-enabling notification, writing an empty value and
		// reading again 500 ms later.
		Intent intent = new Intent("action_first_infinite");
		sendBroadcast(intent);
		deliverToKindReceivers(intent);
		Log.d("", "----SetFirstConnection");
	}

	private void SetSecondConnection() {
		// Blue counterpart of SetFirstConnection, acted on only by the receiver built in
		// secondGattCallback.
		Intent intent = new Intent("action_second_infinite");
		sendBroadcast(intent);
		deliverToKindReceivers(intent);
	}

	private void addKindReceiver(final BroadcastReceiver receiver) {
		// Null arrives when displayGattServices found no matching characteristic; the add is
		// posted so the list is only changed on the main thread, where deliverToKindReceivers
		// reads it.
		if (receiver == null) {
			return;
		}
		hand.post(new Runnable() {
			@Override
			public void run() {
				kindReceivers.add(receiver);
			}
		});
	}

	private void deliverToKindReceivers(final Intent intent) {
		// Iterates a copy so the loop is not disturbed if the list changes during delivery; each
		// receiver checks the action itself, so both intents can safely go to every receiver.
		hand.post(new Runnable() {
			@Override
			public void run() {
				for (BroadcastReceiver receiver : new ArrayList<BroadcastReceiver>(kindReceivers)) {
					receiver.onReceive(CombatActivity.this, intent);
				}
			}
		});
	}

	private void deliverLocally(final BroadcastReceiver receiver, final Intent intent) {
		// Runs the receiver on the main thread because mGattUpdateReceiver changes views and round
		// state, while its callers run on GATT callback threads.
		hand.post(new Runnable() {
			@Override
			public void run() {
				receiver.onReceive(CombatActivity.this, intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Needs two handles in deviceSet and both connection flags; while deviceSet is still null
		// because the dialog has not been opened, the tap does nothing.
		case R.id.startGame:// 开始游戏
			if (deviceSet != null) {
				Log.d("", "----deviceSet = " + deviceSet.size());
				if (deviceSet.size() == 2) {
					if (isRedConnect && isBlueConnect) {
						// On the first start after connecting, the two intents are sent once, so
						// each device repeats its enable-and-read sequence.
						if (isFirst) {
							SetFirstConnection();
							SetSecondConnection();
							isFirst = false;
							Log.d("", "----isFirst");
						}
						if (isStart) {
							isDialogMode = true;
							// initialize resets bars and totals, then the count sound and a 3.1 s
							// countdown run; scoring stays off (isValid false) until message 3.
							initialize();
							sp.play(music_count, 1, 1, 0, 0, 1);
							downTime(3100);
							isStart = false;
							isValid = false;
						}
					} else {
						Toast.makeText(
								CombatActivity.this,
								getString(R.string.select),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(CombatActivity.this,
							getString(R.string.check_bluetooth),
							Toast.LENGTH_SHORT).show();
				}
			}
			break;

		case R.id.addBluetooth:// 添加蓝牙
			// Requires at least two known devices, since the dialog needs two picks.
			if (MainActivity.bluetooth_list.size() > 1) {
				if (isDialog) {
					// If a game was started with these devices, the intents are resent before
					// message 0 closes the connections, and isFirst is reset so the next start
					// sends them again.
					if (isRedConnect && isBlueConnect) {
						if (isDialogMode) {
							SetFirstConnection();
							SetSecondConnection();
							isDialogMode = false;
						}
						isFirst = true;
					}
					Message message = hand.obtainMessage();
					// Message 0 closes the old connections and opens the picker after 300 ms;
					// labels and icons are cleared right away.
					hand.sendEmptyMessageDelayed(0, 300);
					isDialog = false;
					redBluetooth_state.setText("");
					blueBluetooth_state.setText("");
					redBluetooth_state_logo.setVisibility(View.INVISIBLE);
					blueBluetooth_state_logo.setVisibility(View.INVISIBLE);
				}

			} else {
				Toast.makeText(CombatActivity.this, "打开蓝牙设备并进行搜索",
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * 初试化参数
	 */
	private void initialize() {
		// Changing height on the existing LayoutParams empties both bars; the change shows at the
		// next layout pass, and grades and totals are zeroed with it.
		isEnd = true;
		redView.getLayoutParams().height = 0;
		blueView.getLayoutParams().height = 0;
		redGrade.setText("0");
		blueGrade.setText("0");
		redSize = 0;
		blueSize = 0;
		// 新一局：上一局的击打不随这一局上传
		redList = new ArrayList<Strike>();
		blueList = new ArrayList<Strike>();

	}

	/**
	 * 3 减到 0
	 *
	 */
	private void downTime(int dt) {
		// With dt 3100 and a 1 s interval, ticks come at about 3100, 2100 and 1100 ms left and
		// show 3, 2 and 1 by integer division; onFinish then waits 500 ms more before message 3
		// opens scoring.
		time = new CountDownTimer(dt, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				countDown.setText("" + millisUntilFinished / 1000);
			}

			@Override
			public void onFinish() {
				Message message = hand.obtainMessage();
				hand.sendEmptyMessageDelayed(3, 500);
			}
		}.start();
	};

	/**
	 * Created on the main thread, so every message and posted runnable runs there. The what codes
	 * are: 0 opens the picker, 1 and 2 set side names, 3 starts scoring, 4 and 5 show state icons,
	 * and -1 closes connections.
	 */
	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				 closeBluetooth();
				Dialog();
				isDialog = true;
				break;
			case 1://红方
				// arg1 is an index into MainActivity.bluetooth_list chosen by the sender.
				red_name = MainActivity.bluetooth_list.get(msg.arg1).getName();
				redBluetooth.setText(MainActivity.bluetooth_list.get(msg.arg1)
						.getName());
				break;
			case 2://蓝方
				blue_name = MainActivity.bluetooth_list.get(msg.arg1).getName();
				blueBluetooth.setText(MainActivity.bluetooth_list.get(msg.arg1)
						.getName());
				break;
			case 3://PK开始
				// Loop -1 repeats the combat sound until a higher-priority sound takes the single
				// stream.
				sp.play(combat, 1, 1, 0, -1, 1);
				countDown.setText(getString(R.string.pk));
				redSize = 0;
				redPowerSize.setText("" + redSize);
				blueSize = 0;
				bluePowerSize.setText("" + blueSize);
				// Setting isStart here lets the start button restart a round while one is being
				// scored.
				isStart = true;
				isValid = true;
				start_time = System.currentTimeMillis();
				break;
			case 4://显示红方状态图标
				redBluetooth_state_logo.setVisibility(View.VISIBLE);
			    break;	
				
			case 5://显示蓝方状态图标
				blueBluetooth_state_logo.setVisibility(View.VISIBLE);
			    break;	
			case -1:
				// Posted 800 ms after onClose or onStop sends the intents, so the receivers'
				// reads, scheduled 500 ms after delivery, run before the handles are closed.
				closeBluetooth();
				Log.d("", "");
				break;
			}
		};
	};
	/**
	 * Matches the two actions the kind receivers respond to.
	 */
	private static IntentFilter getKindIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_first_infinite");
        intentFilter.addAction("action_second_infinite");
        return intentFilter;
    }

	private void closeBluetooth() {
		// Copies the set to an array, closes every non-null handle, then empties the set; the set
		// object stays, so later size checks see 0.
		if (deviceSet != null) {
			Object[] objects = deviceSet.toArray();
			Log.d("", "----set  objects==  " + objects.length);
			for (int i = 0; i < objects.length; i++) {
				BluetoothGatt bluetoothGatt = (BluetoothGatt) objects[i];
				if (bluetoothGatt != null) {
					bluetoothGatt.close();
				}
			}
			deviceSet.clear();
		}
	}

	/**
	 * 蓝牙选择
	 */
	private void Dialog() {
		// Re-enables the state icons and starts a fresh deviceSet, which the check handler uses to
		// tell a first pick (size 0) from a second (size 1).
		isExit = true;
		deviceSet = new HashSet<BluetoothGatt>();
		builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle(getString(R.string.select));
		// Item i of the dialog is entry i of bluetooth_list, so which indexes that list directly.
		final String[] add = new String[MainActivity.bluetooth_list.size()];
		for (int i = 0; i < MainActivity.bluetooth_list.size(); i++) {
			add[i] = MainActivity.bluetooth_list.get(i).getName();
		}

		builder.setMultiChoiceItems(add, null, new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which,
							boolean isChecked) {
						Log.d("", "----isChecked  ==  " + isChecked);
						// The first pick connects through firstGattCallback with autoConnect
						// false; the second connects through secondGattCallback and closes the
						// dialog.
						if (isChecked) {
							shichId = which;
							if (deviceSet.size() == 0) {//第一个蓝牙
								if (isAssignment) {
									Log.d("", "----which  ==  " + which);
									device = MainActivity.bluetooth_list
											.get(which);
									isAssignment = false;
								}
								firstBluetoothGatt = device.connectGatt(
										CombatActivity.this, false,
										firstGattCallback);
								// 连接中就记下：下一个勾选的是第二个蓝牙，取消勾选时关掉它
								deviceSet.add(firstBluetoothGatt);
								redBluetooth_state.setText("");
							} else if (deviceSet.size() == 1) {//第二个蓝牙
								blueBluetooth.setText(add[which]);
								if (isAssignment2) {
									Log.d("", "----which  ==  " + which);
									device = MainActivity.bluetooth_list
											.get(which);
									isAssignment2 = false;
								}
								secondBluetoothGatt = device.connectGatt(
										CombatActivity.this, false,
										secondGattCallback);
								blueBluetooth_state.setText("");
								dialog.dismiss();
							}
						} else {
							// Unchecking any item closes every handle opened so far and empties
							// the set, so the next check counts as the first device again.
							closeBluetooth();
							// 取消后重新勾选的设备要重新取
							isAssignment = true;
							isAssignment2 = true;
						}
					}
				});
		builder.show();
		// show does not block, so these resets run as soon as the dialog appears, before any item
		// is checked.
		isAssignment = true;
		isAssignment2 = true;
		Log.d("", "----isAssignment  ==  " + isAssignment);
		Log.d("", "----isAssignment2  ==  " + isAssignment2);

	}

	/**
	 * Gatt连接回调
	 */
	public BluetoothGattCallback firstGattCallback = new BluetoothGattCallback() {
		/**
		 * 蓝牙连接状态的改变
		 */
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status,
				int newState) {
			// On connect, this flags the red side, makes sure the handle is in deviceSet, names
			// the side through message 1 and starts service discovery. On disconnect, it plays the
			// sound and schedules teardown through onClose.
			super.onConnectionStateChange(gatt, status, newState);
			if (newState == BluetoothProfile.STATE_CONNECTED) {// 蓝牙已连接
				Log.i("doubles", "");
				String intentAction = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
				broadcastUpdate(intentAction);
				sp.play(bluetooth_con, 1, 1, 0, 0, 1);
				isRedConnect = true;
				deviceSet.add(firstBluetoothGatt);
				Message message = hand.obtainMessage();
				// 这台设备在列表里的位置：连上之前可能已勾了第二个，shichId就是那个了
				message.arg1 = MainActivity.bluetooth_list.indexOf(gatt.getDevice());
				message.what = 1;
				hand.sendMessage(message);
				gatt.discoverServices();// 开始查找服务

			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {// 蓝牙已断开
				String intentAction = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
				broadcastUpdate(intentAction);
				sp.play(bluetooth_dis, 1, 1, 0, 0, 1);
				if (deviceSet != null) {
					onClose();
				}
				Log.i("", "disconnected");
			}
		}

		/**
		 * 发现的新服务
		 */
		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			// Only a successful discovery goes on to enable notifications for this device.
			if (status == BluetoothGatt.GATT_SUCCESS) {// 服务查找成功
				broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
				Log.i("", "");
				Log.i("", "----gatt.getServices()  " + gatt.getServices().toString());
				Log.i("", "----status  " + status);
				displayGattServices(gatt.getServices());// 展示所有的服务描述
			} else {
				Log.i("", "discoverServices未完成");
			}
		}

		/**
		 * 获得Gatt描述中的服务．
		 */
		public void displayGattServices(List<BluetoothGattService> gattServices) {
			// For each characteristic whose UUID string equals DEVICE_ZHIZHEN_SERVICE, this
			// enables notification, writes an empty value and schedules a read 500 ms later that
			// first sets first to "energy". It also builds a receiver that repeats the steps on
			// action_first_infinite. Only the receiver for the last matching characteristic is
			// kept and added.
			List<BluetoothGattCharacteristic> gattCharacteristics;
			BroadcastReceiver receiver = null;
			for (BluetoothGattService gattService : gattServices) {
				gattCharacteristics = gattService.getCharacteristics();// 获得所有的特性
				for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
					Log.i("doubles","----gattCharacteristic.getUuid()   "+ gattCharacteristic.getUuid().toString());
					if (firstBluetoothGatt != null&& SampleGattAttributes.DEVICE_ZHIZHEN_SERVICE.equals(gattCharacteristic.getUuid().toString())) {
						Log.i("doubles","----连接成功的蓝牙设备--gattCharacteristic.getUuid()   "+ gattCharacteristic.getUuid().toString());
						receiver = new BroadcastReceiver() { // 需要注册的广播接收者
							@Override
							public void onReceive(Context context, Intent intent) {
								String action = intent.getAction();
								if (firstBluetoothGatt != null
										&& gattCharacteristic != null) {
									if (action
											.equals("action_first_infinite")) {
										new Handler(Looper.getMainLooper())
												.postDelayed(new Runnable() {
																 @Override
																 public void run() {
																	 firstBluetoothGatt.readCharacteristic(gattCharacteristic);//执行一次读操作
																	 Log.i("doubles","关闭无限击模式");}
														},500);
										firstBluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);
										
										gattCharacteristic.setValue(new byte[] {});
										
										firstBluetoothGatt.writeCharacteristic(gattCharacteristic);
									}
								}
							}
						};
						new Handler(Looper.getMainLooper()).postDelayed(
									new Runnable() {
										@Override
										public void run() {
												// Setting the flag just before the read makes the
												// next change notification count as an energy
												// reading instead of a hit.
												first = "energy";
												firstBluetoothGatt.readCharacteristic(gattCharacteristic);//执行一次读操作
												Log.i("doubles","----这个执行完了，执行onCharacteristicRead");}},
										500);
						firstBluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);
						gattCharacteristic.setValue(new byte[] {});
						firstBluetoothGatt.writeCharacteristic(gattCharacteristic);
					}
				}
			}
			// Null when nothing matched; addKindReceiver ignores it.
			addKindReceiver(receiver);
		}

		/**
		 * * 读取服务特征（由characteristic传回）
		 */
		@Override
		public void onCharacteristicRead(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
			// Only logs the value, once as uppercase hex and once through bytesToHexString.
			if (status == BluetoothGatt.GATT_SUCCESS) {
				final byte[] data = characteristic.getValue();
				if (data != null && data.length > 0) {
					final StringBuilder stringBuilder = new StringBuilder(
							data.length);
					for (byte byteChar : data)
						stringBuilder.append(String.format("%02X", byteChar));
					Log.i("doubles","onCharacteristicRead接收到的Value值"+ stringBuilder.toString());
				}
				Log.i("doubles",""+ bytesToHexString(characteristic.getValue()));
			}
		}

		// Lowercase hex digit characters, indexed by a nibble value 0 to 15.
		final private byte[] hex = "0123456789abcdef".getBytes();

		// Each byte becomes two characters. (b >> 4) & 0x0f picks the high nibble and masks the
		// sign bits the shift copies in, so byte -1 (0xFF) gives "ff" and 0x3A gives "3a".
		private String bytesToHexString(byte[] b) {
			byte[] buff = new byte[2 * b.length];
			for (int i = 0; i < b.length; i++) {
				buff[2 * i] = hex[(b[i] >> 4) & 0x0f];
				buff[2 * i + 1] = hex[b[i] & 0x0f];
			}
			return new String(buff);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
		}

		/**
		 * 特征值变化时的回调
		 */
		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic) {
			// Each notification takes one of two paths chosen by first: an energy reading stores
			// one hex digit and switches back to hit mode; otherwise the value goes to
			// firstbroadcastUpdate tagged "first".
			final byte[] data = characteristic.getValue();
			if (first.equals("energy")) {  //读取枪电量
				if (data != null && data.length > 0) {
					// Each byte becomes two uppercase hex digits, so the string is twice as long
					// as data.
					final StringBuilder stringBuilder = new StringBuilder(data.length);
					for (byte byteChar : data)
						stringBuilder.append(String.format("%02X", byteChar));
					Log.i("", stringBuilder.toString()+ "");
						if (isExit) {
			                boolean isNull = TextUtils.isEmpty(stringBuilder.toString());
			                if (!isNull) {
			                    if ("".equals(stringBuilder.toString())) {
			                    	Message message = hand.obtainMessage();
									hand.sendEmptyMessage(4);
								}
			                    
			                }	
			            }
					first = "other";
					// Character 13 is the low nibble of byte 6 (zero-based); from
					// "0102030405060708" it is "7".
					energy_power = stringBuilder.substring(13, 14);
					Log.i("doubles","onCharacteristicChanged接收到的Value值"+ energy_power);
				}
			} else {
				isBluetooth = true;
				firstbroadcastUpdate("com.example.bluetooth.le.ACTION_DATA_AVAILABLE",characteristic,"first");//攻击
				Log.i("doubles", "");
			}

		}
	};

	/**
	 * Gatt连接回调
	 */
	public BluetoothGattCallback secondGattCallback = new BluetoothGattCallback() {
		/**
		 * 蓝牙连接状态的改变
		 */
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status,
				int newState) {
			// Mirrors the red callback for the blue side, except that the name index comes from
			// shichId and the handle enters deviceSet only here.
			super.onConnectionStateChange(gatt, status, newState);
			// 如果连接成功，那么就去发现Services。
			if (newState == BluetoothProfile.STATE_CONNECTED) {// 蓝牙已连接
				Log.i("doubles", "");
				String intentAction = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
				broadcastUpdate(intentAction);
				sp.play(bluetooth_con, 1, 1, 0, 0, 1);
				isBlueConnect = true;
				Message message = hand.obtainMessage();
				// shichId is the last item checked, which is this device when it was the second
				// pick.
				message.arg1 = shichId;
				message.what = 2;
				hand.sendMessage(message);
				deviceSet.add(secondBluetoothGatt);
				gatt.discoverServices();// 开始查找服务

			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {// 蓝牙已断开
				String intentAction = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
				broadcastUpdate(intentAction);
				sp.play(bluetooth_dis, 1, 1, 0, 0, 1);
				if (deviceSet != null) {
					onClose();
				}
				Log.i("", "disconnected");
			}
		}

		/**
		 * 发现的新服务
		 */
		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {// 服务查找成功
				broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
				Log.i("", "");
				Log.i("", "----22gatt.getServices()  " + gatt.getServices().toString());
				Log.i("", "" + status);
				displayGattServices(gatt.getServices());// 展示所有的服务描述
			} else {
				Log.i("", "discoverServices未完成");
			}
		}

		/**
		 * 获得Gatt描述中的服务．
		 */
		public void displayGattServices(List<BluetoothGattService> gattServices) {
			// Same steps as the red side's version, on secondBluetoothGatt, with second as the
			// mode flag and action_second_infinite as the trigger.
			List<BluetoothGattCharacteristic> gattCharacteristics;
			BroadcastReceiver receiver1 = null;
			for (BluetoothGattService gattService : gattServices) {
				gattCharacteristics = gattService.getCharacteristics();// 获得所有的特性
				for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
					Log.i("doubles","----222gattCharacteristic.getUuid()   "+ gattCharacteristic.getUuid().toString());
					if (secondGattCallback != null && SampleGattAttributes.DEVICE_ZHIZHEN_SERVICE.equals(gattCharacteristic.getUuid().toString())) {
						Log.i("doubles","----222连接成功的蓝牙设备--gattCharacteristic.getUuid()   "+ gattCharacteristic.getUuid().toString());
						receiver1 = new BroadcastReceiver() { // 需要注册的广播接收者
							@Override
							public void onReceive(Context context, Intent intent) {
								String action = intent.getAction();
								if (secondBluetoothGatt != null
										&& gattCharacteristic != null) {
									if (action.equals("action_second_infinite")) {
										new Handler(Looper.getMainLooper())
												.postDelayed(new Runnable() {
																 @Override
																 public void run() {
																	 secondBluetoothGatt.readCharacteristic(gattCharacteristic);//执行一次读操作
																	 Log.i("doubles","关闭无限击模式");}
														},
																500);
										secondBluetoothGatt.setCharacteristicNotification(gattCharacteristic,true);
										gattCharacteristic.setValue(new byte[] {});
										secondBluetoothGatt.writeCharacteristic(gattCharacteristic);
									}
								}
							}
						};
						new Handler(Looper.getMainLooper()).postDelayed(
									new Runnable() {
										@Override
										public void run() {
												// Same mode switch as on the red side, on the second
												// field.
												second = "energy";
												secondBluetoothGatt.readCharacteristic(gattCharacteristic);//执行一次读操作
												Log.i("doubles",
														"----这个执行完了，执行onCharacteristicRead");
										}
									}, 500);
						secondBluetoothGatt.setCharacteristicNotification(gattCharacteristic,true);
						gattCharacteristic.setValue(new byte[] {});
						secondBluetoothGatt.writeCharacteristic(gattCharacteristic);
					}
				}
			}
			addKindReceiver(receiver1);
		}

		/**
		 * * 读取服务特征（由characteristic传回）
		 */
		@Override
		public void onCharacteristicRead(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				final byte[] data = characteristic.getValue();
				if (data != null && data.length > 0) {
					final StringBuilder stringBuilder = new StringBuilder(data.length);
					for (byte byteChar : data)
						stringBuilder.append(String.format("%02X", byteChar));
					Log.i("doubles", "onCharacteristicRead接收到的Value值"+ stringBuilder.toString());
				}
				Log.i("doubles", ""+ bytesToHexString(characteristic.getValue()));
			}
		}

		private final byte[] hex = "0123456789abcdef".getBytes();

		// Same conversion as the red callback's copy.
		private String bytesToHexString(byte[] b) {
			byte[] buff = new byte[2 * b.length];
			for (int i = 0; i < b.length; i++) {
				buff[2 * i] = hex[(b[i] >> 4) & 0x0f];
				buff[2 * i + 1] = hex[b[i] & 0x0f];
			}
			return new String(buff);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
		}

		/**
		 * 特征值变化时的回调
		 */
		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic) {
			// Same two paths as on the red side; hits go to secondbroadcastUpdate tagged "second".
			final byte[] data = characteristic.getValue();
			if (second.equals("energy")) {
				if (data != null && data.length > 0) {
					final StringBuilder stringBuilder = new StringBuilder(data.length);
					for (byte byteChar : data)
						stringBuilder.append(String.format("%02X", byteChar));
					Log.i("", "" + stringBuilder.toString());
					if(isExit){ // 断开蓝牙，不再监听数据
		                boolean isNull = TextUtils.isEmpty(stringBuilder.toString());
		                if (!isNull) {
		                    if ("".equals(stringBuilder.toString())) {
		                    	Message message = hand.obtainMessage();
								hand.sendEmptyMessage(5);
							}
		               
		                }	
		            }
					second = "other";
					// Writes the same shared energy_power field as the red side, so it holds
					// whichever device reported last.
					energy_power = stringBuilder.substring(13, 14);
					Log.i("doubles", "onCharacteristicChanged接收到的Value值"+ energy_power);
				}
			} else {
				//第二个蓝牙监控信息
				isBluetooth = false;
				secondbroadcastUpdate("com.example.bluetooth.le.ACTION_DATA_AVAILABLE",characteristic,"second");
				Log.i("doubles", "");
			}
		}

	};

	/**
	 * Scores one hit per intent on the main thread. It acts only on ACTION_DATA_AVAILABLE while
	 * the round is open (isValid and isEnd), with a facility extra and a newpower that is non-zero
	 * and below 1500. Intents whose parsing failed carry no facility and are dropped.
	 */
	private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {// 有效数据
				if (isValid && isEnd) {
					String facility = intent.getStringExtra("facility");
					if (facility != null) {
						Log.i("doubles", "----ForceActivity中的facility    "+ facility);
						int newPower = intent.getIntExtra("newpower", 0);
						if (newPower != 0) {// 只读攻击数据信息
							if (newPower < 1500) {
								// 哪只枪由广播里的facility定：isBluetooth会被另一只枪的线程先改掉
								if (facility.equals("first")) {
									Log.i("doubles", "----111isBluetooth  "+ isBluetooth);
									Log.i("doubles", "----newPower  "+ newPower);
									Strike strike = new Strike();
									strike.power = newPower;
									strike.create_time = (System.currentTimeMillis() - start_time) / 1000+ "";
									redList.add(strike);
									// Example: hits of 800 and 1300 give redSize 2100, shown as
									// 21, with a bar 84 high (2100 / 25).
									redSize += newPower;
									// The shown value is capped at 100, while the round itself
									// ends once the total exceeds 10000.
									if ((redSize) / 100 > 100) {
										redPowerSize.setText("100");
									} else {
										redPowerSize.setText(redSize / 100 + "");
									}
									int b = redSize / 25;
									ViewGroup.LayoutParams params = redView
											.getLayoutParams();
									params.height = b;
									Log.d("", "----red == " + redSize);

									// Passing 10000 ends the round for both sides: isEnd stops
									// further hits, red gets grade 1, and the result dialog shows
									// the red label's current text.
									if (redSize > 10000) {
										isEnd = false;
										if (redSize == blueSize) {
											redGrade.setText("1");
											blueGrade.setText("1");

										}
										redGrade.setText("1");
										blueGrade.setText("0");
										ResultDialog(redBluetooth.getText().toString());
										String product_sign = "zhinengjiaoba_pk_0";
										String usage_mode = ""; // 使用模式
										String endTime = null;
										// endTime is the last red strike's elapsed seconds with
										// three decimals, e.g. "7.5" becomes "7.500"; the list is
										// not empty here because this hit was just added.
										if (redList.size() > 0) {
											endTime = redList.get(redList.size() - 1).create_time;
											double value = Double.valueOf(endTime);
											DecimalFormat df = new DecimalFormat("0.000");// 格式化小数，不足的补0
											endTime = df.format(value);
										}
										// The summary fields go out as fixed zeros with average
										// "0"; only the strike lists carry measured values.
										int timeSize = 0; // 用时
										int max = 0; // 最高能量值
										int min = 0; // 最低能量值
										String average = "0"; // 平均能量值
										String mode_data = "1";
										String page_name = "zhinengjiaoba_pk_0";
										// The upload runs only when BaseApplication.isNetwork
										// reports a connection; otherwise nothing is sent for this
										// round.
										if (BaseApplication
												.isNetwork(CombatActivity.this)) {
											new MyDataTask(
													product_sign,
													usage_mode,
													endTime,
													timeSize,
													max,
													min,
													average,
													mode_data,
													page_name)
													.execute();
										}
									}

								} else if (facility.equals("second")) {// 第二只枪的数据信息
									Log.i("doubles", "----222isBluetooth  "+ !isBluetooth);
									Log.i("doubles", "----222newPower"+ newPower);
									Strike strike = new Strike();
									strike.power = newPower;
									strike.create_time = (System.currentTimeMillis() - start_time) / 1000+ "";
									blueList.add(strike);
									blueSize += newPower;
									if ((blueSize) / 100 > 100) {
										bluePowerSize.setText("100");
									} else {
										bluePowerSize
												.setText(blueSize / 100 + "");
									}
									int b = blueSize / 25;
									ViewGroup.LayoutParams params = blueView.getLayoutParams();
									params.height = b;
									Log.d("", "----blue == " + blueSize);

									if (blueSize > 10000) {
										isEnd = false;
										if (blueSize == redSize) {
											redGrade.setText("0");
											blueGrade.setText("0");

										}
										redGrade.setText("0");
										blueGrade.setText("1");
										ResultDialog(blueBluetooth.getText().toString());
										String product_sign = "zhinengjiaoba_pk_0";
										String usage_mode = ""; // 使用模式
										String endTime = null;
										if (blueList.size() > 0) {
											endTime = blueList.get(
													blueList.size() - 1).create_time;
											double value = Double
													.valueOf(endTime);
											DecimalFormat df = new DecimalFormat(
													"0.000");// 格式化小数，不足的补0
											endTime = df.format(value);
										}
										int timeSize = 0; // 用时
										int max = 0; // 最高能量值
										int min = 0; // 最低能量值
										String average = "0"; // 平均能量值
										String mode_data = "1";
										String page_name = "zhinengjiaoba_pk_0";
										if (BaseApplication
												.isNetwork(CombatActivity.this)) {
											new MyDataTask(
													product_sign,
													usage_mode,
													endTime,
													timeSize,
													max,
													min,
													average,
													mode_data,
													page_name)
													.execute();
										}
									}
								}
							}
						}
					}
				}
			}
		}

	};

	/**
	 * Uploads one finished round off the main thread. The constructor turns the numeric summary
	 * fields into strings, and doInBackground reads userId, both names and both strike lists from
	 * the activity when it runs.
	 */
	private class MyDataTask extends AsyncTask<String, Void, String> {
		private String product_sign;
		private String usage_mode;
		private String endTime;
		private String timeSize;
		private String max;
		private String min;
		private String average;
		private String mode_data;
		private String page_name;

		public MyDataTask(String product_sign, String usage_mode,
				String endTime, int timeSize, int max, int min, String average,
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

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				// Returns null for an empty reply and for a JSONException, so onPostExecute shows
				// no toast in either case.
				result = HttpUtil.uploadStudentData("uploadStudentData",
						userId, product_sign, usage_mode, endTime, timeSize,
						max, min, average, mode_data, red_name, redList,
						blue_name, blueList, page_name);
				if (!TextUtils.isEmpty(result)) {
					return result;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			Log.d("", "----result  " + result);
			if (result != null) {
				try {
					// The reply is nested: the top object's uploadStudentData value is itself a
					// JSON string, parsed again to read code. A code of 0 shows the success toast,
					// any other shows the failure toast, and malformed JSON is only logged.
					JSONObject object = new JSONObject(result);
					String uploadStudentData = object
							.getString("uploadStudentData");
					JSONObject object2 = new JSONObject(uploadStudentData);
					int code = object2.getInt("code");
					Log.i("", "----code = " + code);
					if (code == 0) {
						Toast.makeText(CombatActivity.this, "数据上传成功!",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(CombatActivity.this, "击打数据上传失败!",
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 胜利弹出框
	 */
	private void ResultDialog(String result) {
		// Priority 10 lets the victory sound take the single SoundPool stream from the looping
		// combat sound; the dialog text is the winner's label.
		sp.play(victory, 1, 1, 10, 0, 1);
		builder = new AlertDialog.Builder(CombatActivity.this);
		builder.setMessage("" + result + "");
		builder.setPositiveButton("", null);
		builder.show();
	}

	/**
	 * 发送广播
	 */
	private void broadcastUpdate(final String action) {
		// Sends a plain action broadcast with no extras.
		final Intent intent = new Intent(action);
		sendBroadcast(intent);
	}

	/**
	 * Turns one notification into a hit intent. Hex characters 16 to 19 (bytes 8 and 9) go through
	 * ToDecimal.toD with radix 16, are combined and divided by 20. The intent is sent and
	 * delivered from finally, so a value too short to parse still goes out without extras and the
	 * receiver drops it; a null or empty value sends nothing.
	 */
	private void firstbroadcastUpdate(final String action,
			final BluetoothGattCharacteristic characteristic, final String facility) {
		final Intent intent = new Intent(action);

		final byte[] data = characteristic.getValue();
		if (data != null && data.length > 0) {
			final StringBuilder stringBuilder = new StringBuilder(data.length);
			for (byte byteChar : data)
				stringBuilder.append(String.format("%02X", byteChar));
			try {
				Log.i("", "----firstbroadcastUpdate   "+ stringBuilder.toString());
				if (isExit) { // 断开蓝牙，不再监听数据
	                boolean isNull = TextUtils.isEmpty(stringBuilder.toString());
	                if (!isNull) {
	                    if ("".equals(stringBuilder.toString())) {
	                    	Message message = hand.obtainMessage();
							hand.sendEmptyMessage(4);
						}
	               
	                }	
	            }
				String high = stringBuilder.substring(16, 18);
				String low = stringBuilder.substring(18, 20);
				Log.i("doubles", "----high  ==  " + high + "" + low);
				String newhigh = ToDecimal.toD(high, 16);
				String newlow = ToDecimal.toD(low, 16);
				// newhigh is added as it is and newlow is scaled by 256: with 16 and 3 the raw
				// value is 16 + 768 = 784, and newpower is 784 / 20 = 39 after integer division.
				int newPowers = Integer.parseInt(newhigh)+ Integer.parseInt(newlow) * 16 * 16;
				int newpower = newPowers / 20;
				intent.putExtra("facility", facility);
				intent.putExtra("newpower", newpower);
				Log.i("doubles", "----CombatActivity中的newpower" + newpower);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				Log.i("doubles", "----CombatActivity中的broadcastUpdate");
				sendBroadcast(intent);// 发送广播
				deliverLocally(mGattUpdateReceiver, intent);
			}

		}
	}

	/**
	 * Same conversion and delivery as firstbroadcastUpdate, tagging the intent with the given
	 * facility.
	 */
	private void secondbroadcastUpdate(final String action,final BluetoothGattCharacteristic characteristic,final String facility) {
		final Intent intent = new Intent(action);

		final byte[] data = characteristic.getValue();
		if (data != null && data.length > 0) {
			final StringBuilder stringBuilder = new StringBuilder(data.length);
			for (byte byteChar : data)
				stringBuilder.append(String.format("%02X", byteChar));
			    try {
			    	Log.i("", "----secondbroadcastUpdate   "
							+ stringBuilder.toString());
			    	if(isExit){ // 断开蓝牙，不再监听数据
		                boolean isNull = TextUtils.isEmpty(stringBuilder.toString());
		                if (!isNull) {
		                    if ("".equals(stringBuilder.toString())) {
		                    	Message message = hand.obtainMessage();
								hand.sendEmptyMessage(5);
							}
		               
		                }	
		            }
			    	   String high = stringBuilder.substring(16, 18);// 高位数据
						String low = stringBuilder.substring(18, 20);// 低位数据
						Log.i("doubles", "----high  ==  " + high + "" + low);
						
						String newhigh = ToDecimal.toD(high, 16);
						String newlow = ToDecimal.toD(low, 16);
						int newPowers = Integer.parseInt(newhigh)+ Integer.parseInt(newlow) * 16 * 16;
						int newpower = newPowers / 20;
						intent.putExtra("facility", facility);
						intent.putExtra("newpower", newpower);
						Log.i("doubles", "----CombatActivity中的newpower" + newpower);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					Log.i("doubles", "----CombatActivity中的broadcastUpdate");
					sendBroadcast(intent);// 发送广播
					deliverLocally(mGattUpdateReceiver, intent);
				}
			}

	}

	/**
	 * 接收数据广播的过滤器
	 */
	private static IntentFilter makeGattUpdateIntentFilter() {
		// Matches only the hit intents built by firstbroadcastUpdate and secondbroadcastUpdate.
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
		return intentFilter;
	}

	/**
	 * Runs on a GATT thread after a disconnect. If a game was started, the intents are resent, and
	 * message -1 closes every handle 800 ms later, after the receivers' 500 ms delayed reads.
	 */
	private void onClose() {
		if (!isFirst) {
			SetFirstConnection();
			SetSecondConnection();
		}
		Log.d("", "");
		Message message = hand.obtainMessage();
		hand.sendEmptyMessageDelayed(-1, 800);

	}

	@Override
	protected void onStop() {
		// Turns off the state icons and the countdown, then repeats onClose's sequence: resend the
		// intents if a game was started, and close all handles 800 ms later.
		isExit = false;
		if (time != null) {
			time.cancel();
		}
		// The zero-volume victory play still takes the single stream at priority 10, which stops
		// the looping combat sound.
		sp.play(victory, 0, 0, 10, 0, 1);
		Log.d("", "" + isFirst);
		if (!isFirst) {
			SetFirstConnection();
			SetSecondConnection();
			Log.d("", "");
		}
		Message message = hand.obtainMessage();
		hand.sendEmptyMessageDelayed(-1, 800);
		super.onStop();
	}

}
