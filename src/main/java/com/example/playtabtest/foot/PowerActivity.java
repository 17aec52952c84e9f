/*
 * Shows three tiles that each open CountActivity with a fixed preset, and a back button that
 * closes the screen. onCreate loads a short sound into a SoundPool before it wires the views. Each
 * tile click reads the "isConnect" flag from the preferences held by MainActivity. Only when the
 * flag is true does the click start CountActivity and play the sound; otherwise it shows a toast
 * asking for a Bluetooth connection. The pool lives as long as the activity and is released in
 * onDestroy.
 */
package com.example.playtabtest.foot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;

public class PowerActivity extends Activity implements View.OnClickListener {
	
	private ImageView title_back;
	private RelativeLayout foot_power_bt1;
	private RelativeLayout foot_power_bt2;
	private RelativeLayout foot_power_bt3;
	/**
	 * Shared by all tiles; each click overwrites it with a new Intent before launching.
	 */
	private Intent intent;
	private SoundPool sp;//声明一个SoundPool
	private int music_count;//定义一个整型用load（）；来设置suondID;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_power);
		
		initData();
		
		title_back = (ImageView) findViewById(R.id.title_back);
		title_back.setVisibility(View.VISIBLE);
		foot_power_bt1 = (RelativeLayout) findViewById(R.id.foot_power_bt1);
		foot_power_bt2 = (RelativeLayout) findViewById(R.id.foot_power_bt2);
		foot_power_bt3 = (RelativeLayout) findViewById(R.id.foot_power_bt3);
		
		title_back.setOnClickListener(this);
		foot_power_bt1.setOnClickListener(this);
		foot_power_bt2.setOnClickListener(this);
		foot_power_bt3.setOnClickListener(this);
	}
	
	/**
	 * Must run before any click, because onClick plays the sound whose ID load returns here; load
	 * hands back the ID at once while decoding continues in the background.
	 */
	private void initData(){
		// Allows up to 10 sounds at once on the system audio stream.
		sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		music_count = sp.load(this, R.raw.count, 1); //把你的音频文件装入流中  
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		SharedPreferences sharedPreferences = MainActivity.sharedPreferences;
		// Defaults to false when nothing was stored, so a missing flag counts as not connected.
		boolean con = sharedPreferences.getBoolean("isConnect", false);
		Log.d("wcs", "----con  " + con);
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		// The three tiles differ only in page_name and in count, which is 10, 20 or 30; the sound
		// starts right after the launch request.
		case R.id.foot_power_bt1:
			if (con) {
				intent = new Intent(this, CountActivity.class);
				intent.putExtra("product_sign", "zhinengjiaoba");
				intent.putExtra("usage_mode", "liliang");
				intent.putExtra("page_name", "zhinengjiaoba_liliang_0");
				intent.putExtra("kind", "action_kind_infinite");
				intent.putExtra("count", 10);
				startActivity(intent);
				setMusic();
			} else {
				Toast.makeText(this, getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
			}						
			break;
		case R.id.foot_power_bt2:
			if (con) {
				intent = new Intent(this, CountActivity.class);
				intent.putExtra("product_sign", "zhinengjiaoba");
				intent.putExtra("usage_mode", "liliang");
				intent.putExtra("page_name", "zhinengjiaoba_liliang_1");
				intent.putExtra("kind", "action_kind_infinite");
				intent.putExtra("count", 20);
				startActivity(intent);
				setMusic();
			} else {
				Toast.makeText(this, getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
			}		
			break;
		case R.id.foot_power_bt3:
			if (con) {
				intent = new Intent(this, CountActivity.class);
				intent.putExtra("product_sign", "zhinengjiaoba");
				intent.putExtra("usage_mode", "liliang");
				intent.putExtra("page_name", "zhinengjiaoba_liliang_2");
				intent.putExtra("kind", "action_kind_infinite");
				intent.putExtra("count", 30);
				startActivity(intent);
				setMusic();
			} else {
				Toast.makeText(this, getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
			}	
			break;
		default:
			break;
		}
	}
	
	  /**
	   * Plays the loaded sound once at full volume on both channels: priority 0, loop 0 (no
	   * repeat), rate 1 (normal speed).
	   */
	  private void setMusic(){
			sp.play(music_count,1,1, 0, 0, 1);//播放报数音效
	 }

	@Override
	protected void onDestroy() {
		// Frees the pool, so sp must not be played after this point.
		sp.release();
		super.onDestroy();
	}
}
