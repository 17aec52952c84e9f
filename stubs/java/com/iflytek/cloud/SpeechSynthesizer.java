package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for iFlytek's speech SDK (com.iflytek.cloud), which this project can't get. Own code,
 * written from its callers (foot/ForceActivity, armor/ArmorActivity, earthbags/GameActivity); only
 * the members they call.
 *
 * Speaking hands on to Android's own android.speech.tts.TextToSpeech. The parameters the callers
 * set are applied to it: SPEED (0-100, 50 the normal rate) as the speech rate, VOLUME (0-100) as
 * the volume of each utterance, VOICE_NAME "xiaoyan" (the callers' choice for a Chinese screen)
 * as Chinese and any other voice as English. ENGINE_TYPE and TTS_AUDIO_PATH are kept but have no
 * use here. A new startSpeaking cuts off what is being spoken. Text given before the engine is
 * ready is spoken once it is (only the latest, as a newer text would have cut it off).
 */
public class SpeechSynthesizer {

	private static final String TAG = "SpeechSynthesizer";

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Map<String, String> params = new HashMap<String, String>();
	private final TextToSpeech tts;
	private boolean ready;
	private String pendingText;
	private SynthesizerListener pendingListener;
	private SynthesizerListener current;
	private int utterance;

	private SpeechSynthesizer(Context context) {
		tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				onEngineReady(status);
			}
		});
		tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
			@Override
			public void onStart(String utteranceId) {
				notifyListener(utteranceId, 0, null);
			}

			@Override
			public void onDone(String utteranceId) {
				notifyListener(utteranceId, 1, null);
			}

			@Override
			public void onError(String utteranceId) {
				notifyListener(utteranceId, 1, new SpeechError("TextToSpeech error"));
			}

			@Override
			public void onError(String utteranceId, int errorCode) {
				notifyListener(utteranceId, 1, new SpeechError("TextToSpeech error " + errorCode));
			}
		});
	}

	/** The second argument is an init listener that every caller passes as null. */
	public static SpeechSynthesizer createSynthesizer(Context context, Object initListener) {
		return new SpeechSynthesizer(context);
	}

	public boolean setParameter(String key, String value) {
		params.put(key, value);
		return true;
	}

	public int startSpeaking(String text, SynthesizerListener listener) {
		synchronized (this) {
			if (!ready) {
				pendingText = text;
				pendingListener = listener;
				return 0;
			}
		}
		return speak(text, listener);
	}

	public void stopSpeaking() {
		synchronized (this) {
			pendingText = null;
			pendingListener = null;
		}
		tts.stop();
	}

	/** Ends this synthesizer: what it speaks stops and Android's engine is shut down. */
	public boolean destroy() {
		stopSpeaking();
		tts.shutdown();
		return true;
	}

	private void onEngineReady(int status) {
		if (status != TextToSpeech.SUCCESS) {
			Log.w(TAG, "TextToSpeech init failed: " + status);
			return;
		}
		String text;
		SynthesizerListener listener;
		synchronized (this) {
			ready = true;
			text = pendingText;
			listener = pendingListener;
			pendingText = null;
			pendingListener = null;
		}
		if (text != null) {
			speak(text, listener);
		}
	}

	private int speak(String text, SynthesizerListener listener) {
		tts.setLanguage("xiaoyan".equals(params.get(SpeechConstant.VOICE_NAME)) ? Locale.CHINA : Locale.US);
		tts.setSpeechRate(number(SpeechConstant.SPEED, 50) / 50f);
		Bundle bundle = new Bundle();
		bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, number(SpeechConstant.VOLUME, 100) / 100f);
		String id;
		synchronized (this) {
			current = listener;
			id = String.valueOf(++utterance);
		}
		int result = tts.speak(text, TextToSpeech.QUEUE_FLUSH, bundle, id);
		if (result != TextToSpeech.SUCCESS) {
			notifyListener(id, 1, new SpeechError("TextToSpeech.speak failed: " + result));
		}
		return result;
	}

	private float number(String key, int otherwise) {
		try {
			return Float.parseFloat(params.get(key));
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	// what: 0 开始播放, 1 会话结束；只通知仍在进行的那次会话的回调
	private void notifyListener(final String utteranceId, final int what, final SpeechError error) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				SynthesizerListener listener;
				synchronized (SpeechSynthesizer.this) {
					if (!String.valueOf(utterance).equals(utteranceId)) {
						return;
					}
					listener = current;
				}
				if (listener == null) {
					return;
				}
				if (what == 0) {
					listener.onSpeakBegin();
				} else {
					listener.onCompleted(error);
				}
			}
		});
	}
}
