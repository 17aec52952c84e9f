/*
 * Plays a hit sensor on Robolectric's Bluetooth shadows for tests: the constructor registers
 * accept as the device's connection interceptor, and each connectGatt to it adds one entry at the
 * same index to links, characteristics and appCallbacks, so send and deliver find a connection by
 * that index. Link sits between Robolectric and the app's own callback, counting writes and, after
 * each read, posting a status frame on the main looper; frames go only to connections that are
 * still connected and not closed.
 */
package com.example.playtabtest.stubs;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.example.playtabtest.utils.SampleGattAttributes;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * 替身：代表蓝牙击打传感器（脚靶、鸡腿靶、沙包上的那个设备），只给测试和启动示例用。
 * 在Robolectric的蓝牙影子类上工作：打开本机蓝牙并授予扫描/连接权限；advertise()让正在
 * 搜索的应用看到这个有名字的设备；应用connectGatt时接受连接，提供服务和
 * SampleGattAttributes.DEVICE_ZHIZHEN_SERVICE特征值（读、写、通知），记下应用的写入；
 * 应用每读一次，设备用一条状态通知回答（力量0，带电量）；strike(power)按应用读取的格式
 * 发一条击打通知：每字节两位十六进制，第8、9字节 = power*20（低字节在前），第6字节低四位为电量。
 */
public class SensorStandIn {

	/** 设备的服务（应用只认特征值的UUID） */
	private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
	private static final int FRAME_LENGTH = 10;

	private final String name;
	private final BluetoothDevice device;
	private final List<BluetoothGatt> links = new ArrayList<BluetoothGatt>();
	private final List<BluetoothGattCharacteristic> characteristics = new ArrayList<BluetoothGattCharacteristic>();
	private final List<BluetoothGattCallback> appCallbacks = new ArrayList<BluetoothGattCallback>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private int battery = 8;
	private int writes;

	public SensorStandIn(String name, String address) {
		this.name = name;
		switchOnBluetooth();
		device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
		ShadowBluetoothDevice shadow = shadowOf(device);
		shadow.setName(name);
		shadow.setGattConnectionInterceptor(this::accept);
	}

	/** 本机蓝牙打开，用户已允许扫描和连接 */
	private static void switchOnBluetooth() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
				Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
	}

	public String getName() {
		return name;
	}

	/** 广播自己：正在搜索的应用（LeScanCallback）收到这个设备 */
	public void advertise() {
		for (BluetoothAdapter.LeScanCallback callback : new ArrayList<BluetoothAdapter.LeScanCallback>(
				shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
			callback.onLeScan(device, -50, new byte[0]);
		}
	}

	/** 应用发起连接：给这条连接一份服务和特征值，稍后（主线程上）告诉应用已连接 */
	private void accept(final BluetoothGatt gatt) {
		final ShadowBluetoothGatt shadow = shadowOf(gatt);
		BluetoothGattService service = new BluetoothGattService(SERVICE,
				BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
				UUID.fromString(SampleGattAttributes.DEVICE_ZHIZHEN_SERVICE),
				BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
						| BluetoothGattCharacteristic.PROPERTY_NOTIFY,
				BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
		service.addCharacteristic(characteristic);
		shadow.addDiscoverableService(service);
		shadow.allowCharacteristicNotification(characteristic);
		BluetoothGattCallback app = shadow.getGattCallback();
		shadow.setGattCallback(new Link(app));
		links.add(gatt);
		characteristics.add(characteristic);
		appCallbacks.add(app);
		main.post(new Runnable() {
			@Override
			public void run() {
				shadow.notifyConnection(device.getAddress());
			}
		});
	}

	/** 一次击打：向每条打开的连接发通知 */
	public void strike(int power) {
		int raw = power * 20;
		byte[] frame = new byte[FRAME_LENGTH];
		frame[6] = (byte) battery;
		frame[8] = (byte) (raw & 0xff);
		frame[9] = (byte) ((raw >> 8) & 0xff);
		send(frame);
	}

	/** 设备关机：每条连接断开 */
	public void switchOff() {
		for (BluetoothGatt gatt : links) {
			ShadowBluetoothGatt shadow = shadowOf(gatt);
			if (shadow.isConnected() && !shadow.isClosed()) {
				shadow.notifyDisconnection(device.getAddress());
			}
		}
	}

	/** 应用写入特征值的次数 */
	public int writes() {
		return writes;
	}

	private byte[] status() {
		byte[] frame = new byte[FRAME_LENGTH];
		frame[6] = (byte) battery;
		return frame;
	}

	private void send(byte[] frame) {
		for (int i = 0; i < links.size(); i++) {
			ShadowBluetoothGatt shadow = shadowOf(links.get(i));
			if (shadow.isConnected() && !shadow.isClosed()) {
				deliver(i, frame);
			}
		}
	}

	private void deliver(int link, byte[] frame) {
		BluetoothGattCharacteristic characteristic = characteristics.get(link);
		characteristic.setValue(frame);
		appCallbacks.get(link).onCharacteristicChanged(links.get(link), characteristic, frame.clone());
	}

	/** 一条连接上设备这一端：把Robolectric的回调交给应用，读时回一条状态通知 */
	private class Link extends BluetoothGattCallback {
		private final BluetoothGattCallback app;

		Link(BluetoothGattCallback app) {
			this.app = app;
		}

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			app.onConnectionStateChange(gatt, status, newState);
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			app.onServicesDiscovered(gatt, status);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
			writes++;
			app.onCharacteristicWrite(gatt, c, status);
		}

		@Override
		public void onCharacteristicRead(final BluetoothGatt gatt, BluetoothGattCharacteristic c,
				byte[] value, int status) {
			app.onCharacteristicRead(gatt, c, value, status);
			main.post(new Runnable() {
				@Override
				public void run() {
					ShadowBluetoothGatt shadow = shadowOf(gatt);
					if (shadow.isConnected() && !shadow.isClosed()) {
						deliver(links.indexOf(gatt), status());
					}
				}
			});
		}
	}
}
