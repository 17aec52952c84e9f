package com.example.playtabtest.utils;

/**
 * 蓝牙靶的GATT属性
 */
public class SampleGattAttributes {

	// 击打数据的特征值（通知、读、写都在这个特征值上），与 getUuid().toString() 比较，所以用小写
	public static final String DEVICE_ZHIZHEN_SERVICE = "0000fff4-0000-1000-8000-00805f9b34fb";
}
