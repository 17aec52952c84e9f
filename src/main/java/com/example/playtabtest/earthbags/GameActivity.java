/*
 * Runs timed rounds of the earthbag game. Intent extras give the mode, kind, time limit, level
 * number and three star thresholds. A hint dialog starts the countdown, and each
 * ACTION_DATA_AVAILABLE broadcast that arrives while isPlaying is true adds a Strike and raises
 * count. When the timer ends, a Handler message compares count with the thresholds and shows a
 * defeat or success dialog. Success saves the star count per level in a preferences file picked by
 * mode. Continue buttons move to the next level's thresholds and time, then call initView again to
 * start a new round; count, list, isPlaying, start_time and the thresholds are shared across all
 * of these steps.
 */
package com.example.playtabtest.earthbags;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.playtabtest.R;
import com.example.playtabtest.bean.Strike;
import com.example.playtabtest.view.HintDialog;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 砸土包模式游戏界面， 1、综合模式 2、速度模式
 * 
 */

public class GameActivity extends Activity {

	/**
	 * This string is both a broadcast action and the only kind value for which modleSet starts a
	 * timer and back() sends ACTION_KIND_INFINITE.
	 */
	private static final String ACTION_KIND_SPEED_1 = "action_kind_speed_1";
	private static final String ACTION_KIND_INFINITE = "action_kind_infinite";
	/**
	 * The receiver reads the "newpower" int extra from broadcasts with this action.
	 */
	private static final String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
	
	private String kind;// 模式
	private String mode;
	private CountDownTimer countDownTicmer;// 倒计时读秒
	/**
	 * This holds milliseconds, set in setTime as seconds times 1000, and getStringTime subtracts
	 * the remaining time from it.
	 */
	private long costTime = 0L;// 倒计时总共时间
	SharedPreferences game;// sp文件名
	SharedPreferences.Editor editor;// sp编辑器
	private int limit_time;// 时间上限
	private TextView game_content_time;// 显示比赛倒计时的文本、
	private TextView game_content_count;// 显示当前数量的文本
	TextView dialog_game_time;// 比赛弹窗(比赛时间)
	TextView dialog_game_average;// 比赛弹窗(综合评分)
	TextView dialog_game_count;// 比赛弹窗(数量)
	private ImageView game_middle_star;// 中间星星
	private ImageView game_right_star;// 右边星星
	private ImageView game_content_back; // 关闭按钮
	private double start_time;// 比赛开始时的系统时间
	private double end_time;// 结束时的系统时间
	/**
	 * Set false in onFinish so strikes that arrive while a result dialog is open are ignored, and
	 * set true again by the retry and continue buttons. Strikes that arrive before Start is
	 * pressed are discarded by the reset in setTime.
	 */
	private boolean isPlaying = true;// 判断是否在游戏中
	private int game_pass;// 游戏关卡
	/**
	 * The thresholds are checked from three_star down to one_star, so each is the minimum count
	 * needed for that many stars.
	 */
	private int one_star;// 1个星星
	private int two_star;// 2个星星
	private int three_star;// 3个星星
	private String average; //平均力度
	private String endSpeed; 
	private int count; // 次数
	private ArrayList<Strike> list = new ArrayList<Strike>();// 记录分数 
	private SpeechSynthesizer mTts; // 讯飞
	public static SoundPool  sp;                  //预声明SoundPool对象
	public static int victory;                //声音ID
	Intent intent;
	Button game_affirm;
	Button game_go_on;
	Dialog dialog;
	View dialogView;
	private HintDialog hintDialog;			//比赛开始弹窗"x秒内击打x次，是否要开始比赛"
	
	/**
	 * 平板窗口宽度设置
	 */
	WindowManager windowManager;
	Display display;
	WindowManager.LayoutParams lp;
	/**
	 * Message.what 1 更新界面数据
	 * Message.what 2 比赛结束弹框显示
	 */
	 Handler myHandler = new Handler() {  
	        @SuppressLint("NewApi")
			@SuppressWarnings({ "unchecked", "unused" })
			public void handleMessage(Message msg) { 
	        	 switch (msg.what) {  
	        	 case 1: 
	        		 
	        		 break;
 	        	 case 2: 
 	        		 list = (ArrayList<Strike>) msg.obj;  
					 Log.d("wcs", "----count three_star =  "+ three_star);	
					 Log.d("wcs", "----count two_star =  "+ two_star);
					 Log.d("wcs", "----count one_star =  "+ one_star);
					 Log.d("wcs", "----count  =  " + count);
					 // Exactly one branch runs because the last one covers every count below
					 // one_star. With thresholds 90/110/150 and a count of 115, the result is two
					 // stars. When every threshold is 0, the default, any count gives three stars.
					 if (count >= three_star) {
						 dialogView(3);
					 }else if (count >= two_star) {
						dialogView(2);
					 }else if (count >= one_star ){
						 dialogView(1);
					 }else if (count < one_star) {
						dialogView(0);
					 }
	        		 break;
	        	 }
	          }  
		};

	/** 语音合成回调 */
	private SynthesizerListener mSynListener = new SynthesizerListener() {
		@Override
		public void onCompleted(SpeechError error) {
		}

		@Override
		public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
		}

		@Override
		public void onSpeakBegin() {
		}

		@Override
		public void onSpeakPaused() {
		}

		@Override
		public void onSpeakProgress(int percent, int beginPos, int endPos) {
		}

		@Override
		public void onSpeakResumed() {
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		// initData must run before initView because the hint dialog text uses limit_time and
		// one_star.
		initData();
		initView();
		initVoice();
		// The receiver is registered after initView so that game_content_count exists before the
		// first strike updates it. It is unregistered in onDestroy.
		registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
	}

	private void initData() {
		Intent intent = getIntent();
		mode = intent.getStringExtra("mode");
		kind = intent.getStringExtra("kind");
		// The time limit defaults to 5 seconds when the extra is missing.
		limit_time = intent.getIntExtra("limit_time", 5);
		game_pass = intent.getIntExtra("game_pass", 0);
		one_star = intent.getIntExtra("one_star", 0);
		two_star = intent.getIntExtra("two_star", 0);
		three_star = intent.getIntExtra("three_star", 0);
		// Precondition: mode must be "speed" or "synthesize". Otherwise game stays null before
		// edit() is called on it.
		if ("speed".equals(mode)) {
			game = getSharedPreferences("game_speed",MODE_PRIVATE);
		} else if ("synthesize".equals(mode)) {
			game = getSharedPreferences("game_synthesize",MODE_PRIVATE);
		} 
		editor = game.edit();
		Intent it = new Intent(ACTION_KIND_SPEED_1);
		sendBroadcast(it);
	}

	private void initView() {
		// Each retry or continue also comes back here, which builds a new hint dialog whose
		// message uses the updated limit_time and one_star, and wires the views again.
		hintDialog = new HintDialog(GameActivity.this);

		// Only one_star appears in the message because it is the minimum count needed to pass the
		// level.
		hintDialog.setMessage(limit_time + "秒内打完" + one_star + "次");

		hintDialog.setYesOnclickListener("开始", new HintDialog.onYesOnclickListener() {

			@Override
			public void onYesClick() {
				// The countdown starts only when Start is pressed, which also sets start_time for
				// strike timestamps and speed.
				modleSet();
				hintDialog.dismiss();
			}
		});

		hintDialog.setNoOnclickListener("退出", new HintDialog.onNoOnclickListener() {

			@Override
			public void onNoClick() {
				Intent it = new Intent(ACTION_KIND_SPEED_1);
				sendBroadcast(it);
				hintDialog.dismiss();
				finish();
			}
		});
		// The dialog cannot be cancelled, so the user can leave it only through Start or Exit.
		hintDialog.setCancelable(false);
		hintDialog.show();
		game_content_back = (ImageView) findViewById(R.id.game_content_back);
		game_content_time = (TextView) findViewById(R.id.game_content_time);
		game_content_count = (TextView) findViewById(R.id.game_content_count);
		game_content_count.setText("0");
		game_content_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back();
			}
		});
		
		TextView game_content_pass = (TextView) findViewById(R.id.game_content_pass);
		game_content_pass.setText("第" + game_pass + "关");
		windowManager = getWindowManager();
		display = windowManager.getDefaultDisplay();
	}

	@SuppressWarnings("deprecation")
	private void initVoice() {
		// The pool plays at most one stream at a time. It is stored in a static field and loaded
		// again on each creation.
		sp=new SoundPool(1,AudioManager.STREAM_SYSTEM,5);//第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量
		victory=sp.load(this, R.raw.victory, 1); //把你的声音素材放到res/raw里，第2个参数即为资源文件，第3个为音乐的优先级
		
		// 初始化合成对象
		SpeechUtility.createUtility(GameActivity.this, "appid=YOUR_APP_ID");
		mTts = SpeechSynthesizer.createSynthesizer(GameActivity.this, null);
		// The voice is chosen by comparing a localized string with "次": Chinese resources get the
		// first voice and any other locale gets the second.
		if ("次".equals(getString(R.string.game_strike_next))) {
			// 设置语音为中文
			mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
		} else{
			mTts.setParameter(SpeechConstant.VOICE_NAME, "catherine");
		}
		// 设置合成语速
		mTts.setParameter(SpeechConstant.SPEED, "80");
		// 设置合成音量
		mTts.setParameter(SpeechConstant.VOLUME, "100");
		mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
		// 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
		mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, "./sdcard/iflytek.pcm");
	}

	private void modleSet() {
		start_time = System.currentTimeMillis();
		// kind must not be null, because a switch on a null String throws. Any kind other than
		// ACTION_KIND_SPEED_1 starts no timer, so that round never ends.
		switch (kind) {
		case ACTION_KIND_SPEED_1:
			setTime(limit_time);
			break;

		default:
			break;
		}
	}
	
	/** 设定倒计时时间*/
	private void setTime(int timeSize) {
		count = 0;
		list.clear();
		
		// For example, a limit of 30 gives 30000 ms, and the 10 ms ticks keep the time display
		// updated.
		costTime = timeSize * 1000;
		countDownTicmer = new CountDownTimer(costTime, 10) {
			@Override
			public void onTick(long millisUntilFinished) {
				game_content_time.setText(getStringTime(millisUntilFinished));
			}

			private String getStringTime(long cost) {
				// The text shows elapsed time, not remaining time. With costTime 5000 and 3210 ms
				// left it shows "00:01.790"; 50 ms past a second shows ".050".
				long time = costTime - cost;
				long second = time / 1000 % 60;
				long min = time / 1000 / 60;
				long millisecond = time % 1000;
				return String.format(Locale.CHINA, "%02d:%02d.%03d",
						min, second, millisecond);
			}

			@Override
			public void onFinish() {
				// isPlaying is cleared before the dialog is prepared, so strikes that arrive
				// during the result screen are not counted.
				isPlaying = false;
				showMyDialog(list);
			}
		}.start();
	}

	/** 注册广播  更新数据 */
	private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (ACTION_DATA_AVAILABLE.equals(action)) {
				int power = intent.getIntExtra("newpower", 0);
				Log.i("wcs", "----power ==  " + power);
				Strike strike = new Strike();
				strike.power = power;
				// Strikes count only while isPlaying is true. create_time is the number of seconds
				// since start, as text: 2500 ms gives "2.5".
				if (isPlaying) {
					strike.create_time = (System.currentTimeMillis() - start_time)
							/ 1000 + "";
					// count and list grow together, and count is the value compared with the star
					// thresholds.
					count++;
					list.add(strike);
					game_content_count.setText(count + "");
					displayData(strike);	
					
				}
			}
		}
	};
	
	private static IntentFilter makeGattUpdateIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_DATA_AVAILABLE);
		return intentFilter;
	}
	/**
	 * 更新界面数据(1) * */
	private void displayData(Strike strike) {
		// The handler ignores what 1, so the on-screen count only changes through the direct
		// setText before this call.
		Message msg = Message.obtain();  
		msg.what = 1;  
	    msg.obj = strike;
	    myHandler.sendMessage(msg);
	}
	
	/**
	 * 比赛结束后的一些记录显示（2）
	 * @param list 本局击打记录
	 */
	public void showMyDialog(ArrayList<Strike> list) {
		if(countDownTicmer != null )
		countDownTicmer.cancel();
		Message msg = Message.obtain();  
		msg.what = 2;  
	    // The message is queued and only handled after this method returns on the main thread, so
	    // dialogView already sees the endSpeed and average computed below.
	    msg.obj = list;
	    myHandler.sendMessage(msg);
		end_time = System.currentTimeMillis();
		// The result is strikes per second: 20 strikes over 5000 ms gives 20 / 5000 * 1000 = 4.00.
		double speed = count / (end_time - start_time) * 1000;
		DecimalFormat df = new DecimalFormat("0.00");
		endSpeed = df.format(speed);
		Log.i("doubles", "处理后的速度" + df.format(speed));
		average = pingjun(list) + "";	
	}
	
	/**
	 * 计算平均分
	 */
	private int pingjun(ArrayList<Strike> list) {
		// Integer division truncates: powers 10 and 15 give 12. An empty list causes a division by
		// zero, which the catch turns into 0.
		int sum = 0;
		for (int i = 0; i < list.size(); i++) {
			sum += list.get(i).power;
		}
		int average;
		try {
			average = sum / list.size();
		} catch (Exception e) {
			average = 0;	
			e.printStackTrace();
		}
		return average;
	}

	/**
	 * 判断是否比赛成功
	 * @param star 获得的星星数
	 */
	@SuppressLint("NewApi")
	private void dialogView(int star){
		// A new dialog is made for every result. Only case 0 fills it here and saves nothing;
		// cases 1 to 3 hand it to setStar, which fills it.
		dialog = new Dialog(this, R.style.GameDialog);
		switch(star){
		case 0:
			dialogView = getLayoutInflater().inflate(R.layout.dialog_game_defeated, null);
			dialog.setContentView(dialogView);
			dialog.setCancelable(false);
			dialog.show();
			lp = dialog.getWindow().getAttributes();
			// The width is set after show(), which makes the dialog as wide as the screen.
			lp.width =display.getWidth();
			dialog.getWindow().setAttributes(lp);
			dialog_game_time = (TextView) dialogView.findViewById(R.id.dialog_game_time);
			dialog_game_average = (TextView) dialogView.findViewById(R.id.dialog_game_average);
			dialog_game_count = (TextView) dialogView.findViewById(R.id.dialog_game_count);
			dialog_game_time.setText(limit_time + "");
			dialog_game_average.setText(average + "");
			dialog_game_count.setText(count + "");
			game_affirm = (Button) dialogView.findViewById(R.id.game_affirm);
			game_affirm.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Leaving sends the same broadcast as the Exit button, then returns to
					// SpeedGameActivity in the same mode.
					Intent it = new Intent(ACTION_KIND_SPEED_1);
					sendBroadcast(it);
					dialog.dismiss();
					intent = new Intent(GameActivity.this, SpeedGameActivity.class);
					intent.putExtra("mode", mode);
					startActivity(intent);
					finish();
				}
			});
			game_go_on = (Button) dialogView.findViewById(R.id.game_go_on);
			game_go_on.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Retrying keeps the same level and thresholds. count and list are reset
						// later by setTime, when Start is pressed.
						isPlaying = true;
						initView();
						dialog.dismiss();
					}
			});
			break;
		case 1:
			setStar(1);
			break;
		case 2:
			setStar(2);
			break;
		case 3:
			setStar(3);
			break;
		}	
	}
	
	@SuppressLint("NewApi")
	private void setStar(int star){
		// The victory sound plays from the static pool loaded in initVoice, and any speech in
		// progress is stopped.
		GameActivity.sp.play(GameActivity.victory, 1, 1, 10, 0, 1);
		mTts.stopSpeaking();
		dialogView = getLayoutInflater().inflate(R.layout.dialog_game_succeed, null);
		dialog.setContentView(dialogView);
		dialog.setCancelable(false);
		dialog.show();
		lp = dialog.getWindow().getAttributes();
		lp.width =display.getWidth();
		dialog.getWindow().setAttributes(lp);
		dialog_game_time = (TextView) dialogView.findViewById(R.id.dialog_game_time);
		dialog_game_average = (TextView) dialogView.findViewById(R.id.dialog_game_average);
		dialog_game_count = (TextView) dialogView.findViewById(R.id.dialog_game_count);
		game_middle_star = (ImageView) dialogView.findViewById(R.id.game_middle_star);
		game_right_star = (ImageView) dialogView.findViewById(R.id.game_right_star);
		Log.d("wcs",  "----game_pass    " + game_pass + "");
		switch (star) {
		case 1:
			// The level number is the key: level 3 with two stars stores "3" = 2. A later result
			// overwrites the earlier one even when it has fewer stars.
			editor.putInt(game_pass + "", 1);
			editor.commit();
			break;
		case 2:
			editor.putInt(game_pass + "", 2);
			editor.commit();
			// The layout shows the unlit star images by default, so two stars lights only the
			// middle star and three stars also lights the right one.
			game_middle_star.setImageResource(R.drawable.game_succeed_middle_star);
			break;
		case 3:
			editor.putInt(game_pass + "", 3);
			editor.commit();
			game_middle_star.setImageResource(R.drawable.game_succeed_middle_star);
			game_right_star.setImageResource(R.drawable.game_succeed_right_star);
			break;
		}
		dialog_game_time.setText(limit_time + "");
		dialog_game_average.setText(average + "");
		dialog_game_count.setText(count + "");
		game_affirm = (Button) dialogView.findViewById(R.id.game_affirm);
		game_affirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(ACTION_KIND_SPEED_1);
				sendBroadcast(it);
				dialog.dismiss();
				intent = new Intent(GameActivity.this, SpeedGameActivity.class);
				intent.putExtra("mode", mode);
				startActivity(intent);
				finish();
			}
		});
		game_go_on = (Button) dialogView.findViewById(R.id.game_go_on);
		game_go_on.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Speed levels add 5/7/10 to the thresholds. Level 9 resets them to 85/90/95 and
				// levels from 9 on get 15 s, so level 10 is 90/97/105. Synthesize levels form
				// bands (1–3: 30 s, 4–6: 60 s, 7–9: 90 s, 10–12: 120 s), and the first level of
				// each band resets the thresholds. For example, moving to level 4 gives
				// 140/160/200, and level 5 then gives 160/180/220.
				game_pass ++;
				// After level 12, only a toast is shown and the dialog stays open.
				if (game_pass <= 12) {// 关卡模式
					if ("speed".equals(mode)) {
						// Below level 9, a limit above 5 s becomes 10 s and any other limit stays
						// at 5 s.
						one_star += 5; two_star += 7; three_star += 10;
						if (game_pass >= 9) {
							if (game_pass == 9) {
								one_star = 85; two_star = 90; three_star = 95;
							}
							limit_time = 15;
						}else if(limit_time > 5){
							limit_time = 10;
						}else{
							limit_time = 5;
						}
					} else if ("synthesize".equals(mode)) {
						if (game_pass >= 10) {
							one_star += 100; two_star += 100; three_star += 100;
							if (game_pass == 10) {
								one_star = 550; two_star =570; three_star =610 ;
							}
							limit_time = 120;
						} else if (game_pass >= 7) {
							one_star += 20; two_star += 30; three_star += 40;
							if (game_pass == 7) {
								one_star = 230; two_star =260; three_star =280 ;
							}
							limit_time = 90;
						} else if (game_pass >= 4) {
							one_star += 20; two_star += 20; three_star += 20;
							if (game_pass == 4) {
								one_star = 140; two_star =160; three_star =200 ;
							}
							limit_time = 60;
						} else {
							one_star += 10; two_star += 10; three_star += 10;
							if (game_pass == 1) {
								one_star = 90; two_star =110; three_star =150 ;
							}
							limit_time = 30;
						}
					}
					isPlaying = true;
					initView();
					dialog.dismiss();
				} else {// 关卡结束
					if ("speed".equals(mode)) {
						Toast.makeText(GameActivity.this,
								"恭喜你速度闯关已全部通关!!!", Toast.LENGTH_LONG).show();
					} else if ("synthesize".equals(mode)) {
						Toast.makeText(GameActivity.this,
								"恭喜你综合闯关已全部通关!!!", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key press releases the static pool and leaves the screen. Returning false leaves the
		// key event unconsumed.
		if(sp != null)
		sp.release();
		back();
		return false;
	}
	
	private void back(){
		Intent intent;
		// kind must not be null here either. Only ACTION_KIND_SPEED_1 sends the extra
		// ACTION_KIND_INFINITE broadcast before going back.
		switch (kind) {
		case ACTION_KIND_SPEED_1:
			 intent = new Intent(ACTION_KIND_INFINITE);
			 sendBroadcast(intent);
			Log.d("wcs", "----ACTION_KIND_SPEED_1");
			break;
		}
		
		intent = new Intent(GameActivity.this, SpeedGameActivity.class);
		intent.putExtra("mode", mode);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		if(countDownTicmer != null)
		countDownTicmer.cancel();
		// Each creation loads a new SoundPool; this one is released with the screen.
		if(sp != null)
		sp.release();
		// The synthesizer made by initVoice goes with the screen.
		if(mTts != null)
		mTts.destroy();
		finish();
		super.onDestroy();
		// This undoes the registration made in onCreate, so the receiver stops getting strike
		// broadcasts once the screen is gone.
		unregisterReceiver(mGattUpdateReceiver);
	}
}
