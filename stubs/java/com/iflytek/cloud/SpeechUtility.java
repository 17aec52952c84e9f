package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for iFlytek's speech SDK (com.iflytek.cloud), which this project can't get. Own code,
 * written from its callers (foot/ForceActivity, armor/ArmorActivity, earthbags/GameActivity); only
 * the members they call.
 *
 * The SDK's entry point, once per app: keeps the "key=value" parameters it is given. Speaking
 * needs no account here, since SpeechSynthesizer hands on to Android's own TextToSpeech.
 */
public class SpeechUtility {

	private static SpeechUtility utility;
	private final String params;

	private SpeechUtility(String params) {
		this.params = params;
	}

	public static synchronized SpeechUtility createUtility(Context context, String params) {
		if (utility == null) {
			utility = new SpeechUtility(params);
			Log.i("SpeechUtility", "createUtility " + params);
		}
		return utility;
	}
}
