package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's speech SDK (com.iflytek.cloud), which this project can't get. Own code,
 * written from its callers (foot/ForceActivity, armor/ArmorActivity, earthbags/GameActivity); only
 * the members they call.
 *
 * Parameter names for SpeechSynthesizer.setParameter and SpeechUtility.createUtility.
 */
public class SpeechConstant {

	public static final String APPID = "appid";
	public static final String VOICE_NAME = "voice_name";
	public static final String SPEED = "speed";
	public static final String VOLUME = "volume";
	public static final String ENGINE_TYPE = "engine_type";
	public static final String TYPE_CLOUD = "cloud";
	public static final String TTS_AUDIO_PATH = "tts_audio_path";
}
