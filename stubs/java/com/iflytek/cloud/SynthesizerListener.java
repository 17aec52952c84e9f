package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Stand-in for iFlytek's speech SDK (com.iflytek.cloud), which this project can't get. Own code,
 * written from its callers (foot/ForceActivity, armor/ArmorActivity, earthbags/GameActivity); only
 * the members they call.
 *
 * Told, on the main thread, how a startSpeaking session goes.
 */
public interface SynthesizerListener {

	void onCompleted(SpeechError error);

	void onBufferProgress(int percent, int beginPos, int endPos, String info);

	void onSpeakBegin();

	void onSpeakPaused();

	void onSpeakProgress(int percent, int beginPos, int endPos);

	void onSpeakResumed();

	void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
