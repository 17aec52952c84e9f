package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for Mob's ShareSDK (cn.sharesdk), which this project can't get. Own code, written from
 * its callers (foot/DialogActivity, foot/DetailsActivity).
 *
 * Lets the app fill the params for the platform the user picked, before they are shared.
 */
public interface ShareContentCustomizeCallback {

	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
