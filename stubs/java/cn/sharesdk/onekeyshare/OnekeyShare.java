package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import java.util.Map;

/**
 * Stand-in for Mob's ShareSDK one-key share screen (cn.sharesdk.onekeyshare), which this project
 * can't get. Own code, written from its callers (foot/DialogActivity, foot/DetailsActivity); only
 * the members they call.
 *
 * show(Context) opens a plain list dialog of the four platforms the app fills params for. The one
 * picked gets its Platform and fresh ShareParams, the app's callback fills them, and a Toast (and
 * a log line, tag "ShareSDK") tells the user what would be shared there: nothing leaves this
 * machine.
 */
public class OnekeyShare {

	private static final String[] PLATFORMS = { "Wechat", "WechatMoments", "QQ", "QZone" };
	private static final String[] LABELS = { "微信", "微信朋友圈", "QQ", "QQ空间" };

	private ShareContentCustomizeCallback callback;
	private boolean ssoDisabled;

	public void disableSSOWhenAuthorize() {
		ssoDisabled = true;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		this.callback = callback;
	}

	public void show(final Context context) {
		new AlertDialog.Builder(context).setTitle("分享到")
				.setItems(LABELS, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						share(context, which);
					}
				}).setNegativeButton("取消", null).show();
	}

	private void share(Context context, int which) {
		Platform platform = new Platform(PLATFORMS[which]);
		Platform.ShareParams params = new Platform.ShareParams();
		if (callback != null) {
			callback.onShare(platform, params);
		}
		StringBuilder what = new StringBuilder("分享到" + LABELS[which] + "：");
		for (Map.Entry<String, Object> e : params.toMap().entrySet()) {
			what.append("\n").append(e.getKey()).append(" = ").append(e.getValue());
		}
		Log.i("ShareSDK", what.toString() + (ssoDisabled ? "\n(SSO off)" : ""));
		Toast.makeText(context, what.toString(), Toast.LENGTH_LONG).show();
	}
}
