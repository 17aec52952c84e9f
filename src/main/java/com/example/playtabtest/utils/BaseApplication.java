/*
 * Application subclass whose only member forwards the network check to NetConUtil.
 */
package com.example.playtabtest.utils;

import android.app.Application;
import android.content.Context;

/**
 * 应用的Application
 */
public class BaseApplication extends Application {

	public static boolean isNetwork(Context context) {
		return NetConUtil.isNetworkAvailable(context);
	}
}
