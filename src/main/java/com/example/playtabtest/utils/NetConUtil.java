/*
 * Asks the system connectivity service for the active network and reports online only when that
 * network exists and is connected.
 */
package com.example.playtabtest.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接判断
 */
public class NetConUtil {

	// 判断当前是否有已连接的网络
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		}
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// A missing active network counts as offline, just like a missing service.
		return networkInfo != null && networkInfo.isConnected();
	}
}
