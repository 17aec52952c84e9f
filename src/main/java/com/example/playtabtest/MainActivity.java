/*
 * Runs the student home screen: a ViewPager with four training fragments whose header tabs are
 * recolored as pages change, plus a sliding menu that scans for Bluetooth LE devices and connects
 * to the one tapped. Scan results fill the static bluetooth_list shown by DeviceAdapter. Tapping
 * an item goes through connect, whose GATT callback discovers services and hands them to
 * displayGattServices, then turns notifications from the matching characteristic into
 * ACTION_DATA_AVAILABLE broadcasts carrying newpower. Connection state lives in static fields and
 * in the isConnect flag of the logindata preferences, which closeLink resets together with the
 * mode receiver.
 */
package com.example.playtabtest;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.playtabtest.armor.ArmorFragment;
import com.example.playtabtest.drumstick.DrumstickFragment;
import com.example.playtabtest.earthbags.EarthbagsFragment;
import com.example.playtabtest.foot.CombatActivity;
import com.example.playtabtest.foot.FootFragment;
import com.example.playtabtest.mydata.HistoryActivity;
import com.example.playtabtest.utils.SampleGattAttributes;
import com.example.playtabtest.utils.ToDecimal;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生主页：脚靶、鸡腿靶、砸土包、沙包四个页面，侧滑菜单搜索并连接蓝牙靶
 */
@SuppressLint("NewApi")
public class MainActivity extends FragmentActivity implements View.OnClickListener {

	public static SharedPreferences sharedPreferences; // logindata，isConnect 记录是否已连接
	public static SlidingMenu menu; // 侧滑菜单
	/**
	 * Static list, filled on the UI thread by the scan callback and cleared at the start of each
	 * scan; DeviceAdapter reads it directly, so every change must be followed by
	 * notifyDataSetChanged.
	 */
	public static List<BluetoothDevice> bluetooth_list = new ArrayList<BluetoothDevice>(); // 搜索到的蓝牙
	/**
	 * Static, so it outlives a recreated activity; onCreate relies on this to keep isConnect true
	 * only while a connection object exists.
	 */
	public static BluetoothGatt bluetoothGatt; // 菜单里连接的蓝牙
	/**
	 * Flipped rather than set on each action_kind_infinite broadcast, so two such broadcasts bring
	 * it back to where it was.
	 */
	public static boolean isInfinite; // 蓝牙是否处于无限击模式

	/**
	 * Set together with kindContext in displayGattServices and cleared in closeLink;
	 * unregisterReceiver must be called on the same Context that registered it.
	 */
	private static BroadcastReceiver kindReceiver; // 当前连接的模式广播接收者
	private static Context kindContext; // 注册 kindReceiver 的 Context
	/**
	 * Milliseconds, used as the postDelayed delay for stopScan.
	 */
	private static final long SCAN_PERIOD = 10000; // 搜索10秒后停止

	private ViewPager mViewPager;
	private TextView[] tabs;
	private ListView listView;
	private DeviceAdapter deviceAdapter;
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Holds the return value of startLeScan, so it stays false if the scan could not start.
	 */
	private boolean isScanning = false;
	/**
	 * Switches between "other" and "energy"; it is set to "energy" just before the delayed read,
	 * so the next non-empty notification is taken as the battery reading instead of a strike.
	 */
	private String first = "other";
	/**
	 * One hex digit from the battery notification, only logged here.
	 */
	private String energy_power;
	/**
	 * Bound to the main looper, so stopScan and the delayed reads run on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		sharedPreferences = getSharedPreferences("logindata", Context.MODE_PRIVATE);
		if (bluetoothGatt == null) { // 没有连接时不能留着上次的连接状态
			sharedPreferences.edit().putBoolean("isConnect", false).commit();
		}
		// Null on a device without Bluetooth; scanLeDevice then returns at once.
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		initMenu();
		initView();
	}

	private void initMenu() {
		menu = new SlidingMenu(this);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(R.layout.layout_menu);

		// Looked up after setMenu, so the views of the menu layout are already in place.
		findViewById(R.id.search_Bluetooth).setOnClickListener(this);
		findViewById(R.id.history).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listView);
		deviceAdapter = new DeviceAdapter();
		listView.setAdapter(deviceAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes bluetooth_list directly, which matches the rows because
				// DeviceAdapter reads the same list.
				connect(bluetooth_list.get(position));
			}
		});
	}

	private void initView() {
		findViewById(R.id.icon_Menu).setOnClickListener(this);
		tabs = new TextView[] { (TextView) findViewById(R.id.foot_title),
				(TextView) findViewById(R.id.drumstick_title),
				(TextView) findViewById(R.id.earthbags_title),
				(TextView) findViewById(R.id.armor_title) };
		// Created once and kept in this array, so getItem returns the same instance for a given
		// position each time.
		final Fragment[] fragments = { new FootFragment(), new DrumstickFragment(),
				new EarthbagsFragment(), new ArmorFragment() };
		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments[position];
			}

			@Override
			public int getCount() {
				return fragments.length;
			}
		});
		// Swiping recolors the tabs; the tab clicks below go the other way and move the pager.
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		for (int i = 0; i < tabs.length; i++) {
			// Copied into a final local so each listener keeps its own index rather than the loop
			// variable.
			final int position = i;
			tabs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(position);
				}
			});
		}
		// The pager starts on page 0 without firing onPageSelected, so the first tab is colored
		// here.
		selectTab(0);
	}

	// 选中的页面标签用蓝色
	private void selectTab(int position) {
		// Only the tab at position gets the blue color and every other tab gets gray; a position
		// outside 0 to 3 leaves all four gray.
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(getResources().getColor(
					i == position ? R.color.title_bg_blue : R.color.text_color_gray));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.icon_Menu:
			menu.toggle();
			break;
		case R.id.search_Bluetooth: // 搜索蓝牙
			scanLeDevice();
			break;
		case R.id.history: // 我的数据
			startActivity(new Intent(this, HistoryActivity.class));
			break;
		}
	}

	/**
	 * 搜索蓝牙，SCAN_PERIOD 后停止
	 */
	private void scanLeDevice() {
		// Without an adapter the search button does nothing.
		if (mBluetoothAdapter == null) {
			return;
		}
		// A scan already running is stopped first, so the same callback is never started twice.
		if (isScanning) {
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}
		bluetooth_list.clear();
		deviceAdapter.notifyDataSetChanged();
		// Any stop still pending from an earlier scan is removed, so the new scan gets a full 10
		// s.
		handler.removeCallbacks(stopScan);
		handler.postDelayed(stopScan, SCAN_PERIOD);
		isScanning = mBluetoothAdapter.startLeScan(mLeScanCallback);
	}

	private Runnable stopScan = new Runnable() {
		@Override
		public void run() {
			// Runs on the main looper after SCAN_PERIOD, or directly from connect.
			isScanning = false;
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}
	};

	private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
			// onLeScan can arrive off the UI thread, so the list and adapter are touched only on
			// the UI thread; contains compares devices by address, keeping each device once even
			// though a scan reports it repeatedly.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!bluetooth_list.contains(device)) {
						bluetooth_list.add(device);
						deviceAdapter.notifyDataSetChanged();
					}
				}
			});
		}
	};

	/**
	 * 连接选中的蓝牙，先断开之前的连接
	 */
	private void connect(BluetoothDevice device) {
		// removeCallbacks first, so the delayed stopScan does not run again later; stopScan.run
		// then stops the scan right away.
		if (isScanning) {
			handler.removeCallbacks(stopScan);
			stopScan.run();
		}
		// The previous GATT is closed and its receiver unregistered before bluetoothGatt is
		// replaced.
		if (bluetoothGatt != null) {
			bluetoothGatt.close();
			closeLink();
		}
		// autoConnect false makes a direct connection attempt; the outcome arrives in
		// mGattCallback.
		bluetoothGatt = device.connectGatt(getApplicationContext(), false, mGattCallback);
		menu.toggle();
	}

	// 连接已断开：不再接收模式广播
	private void closeLink() {
		sharedPreferences.edit().putBoolean("isConnect", false).commit();
		if (kindReceiver != null) {
			// Nulled after unregistering, so a second closeLink does not unregister the same
			// receiver again, which would throw.
			kindContext.unregisterReceiver(kindReceiver);
			kindReceiver = null;
		}
	}

	/**
	 * Gatt连接回调
	 */
	private BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
			// Called on a Bluetooth binder thread, so UI work is posted with runOnUiThread.
			if (newState == BluetoothProfile.STATE_CONNECTED) { // 蓝牙已连接
				// Written before discovery, so the flag is true as soon as the link is up, even if
				// no matching characteristic is found later.
				sharedPreferences.edit().putBoolean("isConnect", true).commit();
				CombatActivity.isCombat = true;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(MainActivity.this, getDeviceName(gatt.getDevice()) + " 已连接",
								Toast.LENGTH_SHORT).show();
					}
				});
				gatt.discoverServices(); // 开始查找服务
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) { // 蓝牙已断开
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Only the current connection clears state: a callback from a GATT already
						// replaced in connect finds gatt != bluetoothGatt and is ignored.
						if (gatt == bluetoothGatt) {
							closeLink();
						}
					}
				});
				Log.i("playtab", "disconnected");
			}
		}

		@Override
		public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) { // 服务查找成功
				// displayGattServices registers a receiver and posts to handler, so it runs on the
				// UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						displayGattServices(gatt, gatt.getServices());
					}
				});
			} else {
				Log.i("playtab", "discoverServices未完成");
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic) {
			final byte[] data = characteristic.getValue();
			if (first.equals("energy")) { // 读取电量
				// An empty value leaves first at "energy", so the next non-empty notification is
				// still read as the battery.
				if (data != null && data.length > 0) {
					first = "other";
					// toHex gives two characters per byte, so index 13 is the second hex digit of
					// the seventh byte, and data must hold at least seven bytes; a seventh byte of
					// 0x3A gives "A".
					energy_power = toHex(data).substring(13, 14);
					Log.i("playtab", "----电量 " + energy_power);
				}
			} else {
				// Every notification outside the battery read becomes a strike broadcast,
				// including those that arrive before the first delayed read.
				broadcastUpdate("com.example.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic); // 攻击
			}
		}
	};

	/**
	 * 找到击打特征值：打开通知，写一次，半秒后读电量；之后按模式广播写入
	 */
	private void displayGattServices(final BluetoothGatt gatt, List<BluetoothGattService> gattServices) {
		// Every characteristic of every service is checked, and each one whose UUID text equals
		// SampleGattAttributes.DEVICE_ZHIZHEN_SERVICE gets the same setup.
		for (BluetoothGattService gattService : gattServices) {
			for (final BluetoothGattCharacteristic gattCharacteristic : gattService.getCharacteristics()) {
				if (SampleGattAttributes.DEVICE_ZHIZHEN_SERVICE.equals(gattCharacteristic.getUuid().toString())) {
					// On each mode broadcast the receiver repeats the startup steps: it enables
					// notifications, writes an empty value and reads 500 ms later; for
					// action_kind_infinite it first flips isInfinite.
					kindReceiver = new BroadcastReceiver() {
						@Override
						public void onReceive(Context context, Intent intent) {
							if ("action_kind_infinite".equals(intent.getAction())) {
								isInfinite = !isInfinite;
							}
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									gatt.readCharacteristic(gattCharacteristic); // 执行一次读操作
								}
							}, 500);
							gatt.setCharacteristicNotification(gattCharacteristic, true);
							gattCharacteristic.setValue(new byte[] {});
							gatt.writeCharacteristic(gattCharacteristic);
						}
					};
					// Kept so closeLink can unregister on the same Context; with the application
					// context the registration does not depend on this activity instance.
					kindContext = getApplicationContext();
					// The overload taking an export flag exists from API 33; RECEIVER_NOT_EXPORTED
					// limits delivery to broadcasts from this app.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						kindContext.registerReceiver(kindReceiver, makeKindIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
					} else {
						kindContext.registerReceiver(kindReceiver, makeKindIntentFilter());
					}
					// Delayed 500 ms so the read follows the notification enable and the write
					// below; first becomes "energy" just before it, so onCharacteristicChanged
					// takes the next value as the battery level.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							first = "energy";
							gatt.readCharacteristic(gattCharacteristic); // 执行一次读操作
						}
					}, 500);
					// Without this, strike data would not reach onCharacteristicChanged.
					gatt.setCharacteristicNotification(gattCharacteristic, true);
					gattCharacteristic.setValue(new byte[] {});
					gatt.writeCharacteristic(gattCharacteristic);
				}
			}
		}
	}

	/**
	 * Six actions: all six trigger the enable, write and delayed read in the receiver, but only
	 * action_kind_infinite changes isInfinite.
	 */
	private static IntentFilter makeKindIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action_kind");
		intentFilter.addAction("action_kind_speed_1");
		intentFilter.addAction("action_kind_speed_2");
		intentFilter.addAction("action_kind_speed_3");
		intentFilter.addAction("action_kind_power_1");
		intentFilter.addAction("action_kind_infinite");
		return intentFilter;
	}

	// 每个字节两位十六进制
	private static String toHex(byte[] data) {
		// %02X formats a byte as unsigned, so each byte always yields two characters (-1 gives
		// "FF", 5 gives "05"); the index arithmetic in the callers depends on this.
		final StringBuilder stringBuilder = new StringBuilder(data.length);
		for (byte byteChar : data)
			stringBuilder.append(String.format("%02X", byteChar));
		return stringBuilder.toString();
	}

	/**
	 * 发送击打数据广播：第8、9字节为力量
	 */
	private void broadcastUpdate(final String action, final BluetoothGattCharacteristic characteristic) {
		final Intent intent = new Intent(action);
		final byte[] data = characteristic.getValue();
		if (data != null && data.length > 0) {
			String text = toHex(data);
			try {
				// Characters 16–17 and 18–19 are bytes 8 and 9, counting from 0; data shorter than
				// 10 bytes makes substring throw, the catch logs it and no broadcast is sent.
				String high = text.substring(16, 18);
				String low = text.substring(18, 20);
				String newhigh = ToDecimal.toD(high, 16);
				String newlow = ToDecimal.toD(low, 16);
				// The second byte is the high-order part: if toD yields 16 and 2, newPowers = 16 +
				// 2 * 256 = 528.
				int newPowers = Integer.parseInt(newhigh) + Integer.parseInt(newlow) * 16 * 16;
				// Integer division drops the fraction: 528 / 20 = 26.
				int newpower = newPowers / 20;
				intent.putExtra("newpower", newpower);
				Log.i("playtab", "----newpower " + newpower);
				sendBroadcast(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static String getDeviceName(BluetoothDevice device) {
		// Falls back to the address when the name is null or empty.
		return TextUtils.isEmpty(device.getName()) ? device.getAddress() : device.getName();
	}

	/**
	 * 搜索到的蓝牙列表
	 */
	private class DeviceAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return bluetooth_list.size();
		}

		@Override
		public Object getItem(int position) {
			return bluetooth_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused when convertView is supplied; the cast below requires the root of
			// lv_item to be a TextView.
			if (convertView == null) {
				convertView = LayoutInflater.from(MainActivity.this).inflate(R.layout.lv_item, parent, false);
			}
			((TextView) convertView).setText(getDeviceName(bluetooth_list.get(position)));
			return convertView;
		}
	}
}
