package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Mob's ShareSDK (cn.sharesdk), which this project can't get. Own code, written from
 * its callers (foot/DialogActivity, foot/DetailsActivity); only the members they call.
 *
 * A platform to share to, known by its name ("Wechat", "WechatMoments", "QQ", "QZone"), and the
 * params that the app fills for it.
 */
public class Platform {

	public static final int SHARE_IMAGE = 2;

	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** What is to be shared, field by field in the order set. */
	public static class ShareParams {

		private final Map<String, Object> values = new LinkedHashMap<String, Object>();

		public void setTitle(String title) {
			values.put("title", title);
		}

		public void setTitleUrl(String titleUrl) {
			values.put("titleUrl", titleUrl);
		}

		public void setText(String text) {
			values.put("text", text);
		}

		public void setShareType(int shareType) {
			values.put("shareType", shareType == SHARE_IMAGE ? "image" : String.valueOf(shareType));
		}

		public void setImageUrl(String imageUrl) {
			values.put("imageUrl", imageUrl);
		}

		public void setImageData(Bitmap imageData) {
			values.put("imageData", imageData);
		}

		public void setUrl(String url) {
			values.put("url", url);
		}

		public void setSite(String site) {
			values.put("site", site);
		}

		public void setSiteUrl(String siteUrl) {
			values.put("siteUrl", siteUrl);
		}

		public Map<String, Object> toMap() {
			return values;
		}
	}
}
