package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Mob's ShareSDK (cn.sharesdk), which this project can't get. Own code, written from
 * its callers (foot/DialogActivity, foot/DetailsActivity); only the members they call. Nothing is
 * sent anywhere: OnekeyShare lets the user pick a platform and tells what would be shared.
 */
public class ShareSDK {

	public static void initSDK(Context context, String appKey) {
		Log.i("ShareSDK", "initSDK " + appKey);
	}
}
