package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's speech SDK (com.iflytek.cloud), which this project can't get. Own code,
 * written from its callers (foot/ForceActivity, armor/ArmorActivity, earthbags/GameActivity); only
 * the members they call.
 *
 * Why a speaking session failed; SynthesizerListener.onCompleted gets null when none did.
 */
public class SpeechError extends Exception {

	public SpeechError(String description) {
		super(description);
	}
}
