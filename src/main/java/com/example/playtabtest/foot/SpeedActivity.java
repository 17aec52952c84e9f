/*
 * Works the same way as the power screen: three tiles open CountActivity, and a back button closes
 * the screen. Every tile passes count 10000, the same product_sign and usage_mode "sudu". The
 * tiles differ only in the page_name suffix and in kind, which runs from action_kind_speed_1 to
 * action_kind_speed_3. A launch happens only while the "isConnect" preference is true, and the
 * counting sound is played with it; otherwise a Bluetooth toast appears. The SoundPool is loaded
 * in onCreate through initData and released in onDestroy.
 */
package com.example.playtabtest.foot;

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

public class SpeedActivity extends Activity implements View.OnClickListener{
	
	private ImageView title_back;
	private RelativeLayout foot_speed_bt1;
	private RelativeLayout foot_speed_bt2;
	private RelativeLayout foot_speed_bt3;
	/**
	 * Reassigned on every tile click before startActivity.
	 */
	private Intent intent;
	private SoundPool sp;//声明一个SoundPool
	private int music_count;//定义一个整型用load（）；来设置suondID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speed);
		
		initData();
		
		title_back = (ImageView) findViewById(R.id.title_back);
		title_back.setVisibility(View.VISIBLE);
		foot_speed_bt1 = (RelativeLayout) findViewById(R.id.foot_speed_bt1);
		foot_speed_bt2 = (RelativeLayout) findViewById(R.id.foot_speed_bt2);
		foot_speed_bt3 = (RelativeLayout) findViewById(R.id.foot_speed_bt3);
		
		title_back.setOnClickListener(this);
		foot_speed_bt1.setOnClickListener(this);
		foot_speed_bt2.setOnClickListener(this);
		foot_speed_bt3.setOnClickListener(this);
	}
	
	/**
	 * Runs before the listeners are attached, so music_count holds a loaded ID before any click
	 * can call setMusic.
	 */
	private void initData(){
		sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		music_count = sp.load(this, R.raw.count, 1); //把你的音频文件装入流中  
	}

	@Override
	public void onClick(View v) {
		SharedPreferences sharedPreferences = MainActivity.sharedPreferences;
		// An unset flag reads as false, which sends the click to the toast branch.
		boolean con = sharedPreferences.getBoolean("isConnect", false);
		Log.d("wcs", "----con  " + con);
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		// Here the count of 10000 is the same for all three tiles, so kind and page_name are what
		// tell the presets apart.
		case R.id.foot_speed_bt1:
			if (con) {
				intent = new Intent(this, CountActivity.class);
				intent.putExtra("count", 10000);
				intent.putExtra("product_sign", "zhinengjiaoba");
				intent.putExtra("usage_mode", "sudu");
				intent.putExtra("page_name", "zhinengjiaoba_sudu_0");
				intent.putExtra("kind", "action_kind_speed_1");
				startActivity(intent);
				setMusic();
			} else {
				Toast.makeText(this, getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.foot_speed_bt2:
			if (con) {
				intent = new Intent(this, CountActivity.class);
				intent.putExtra("count", 10000);
				intent.putExtra("product_sign", "zhinengjiaoba");
				intent.putExtra("usage_mode", "sudu");
				intent.putExtra("page_name", "zhinengjiaoba_sudu_1");
				intent.putExtra("kind", "action_kind_speed_2");
				startActivity(intent);
				setMusic();
			} else {
				Toast.makeText(this, getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
			}			
			break;
		case R.id.foot_speed_bt3:
			if (con) {
				intent = new Intent(this, CountActivity.class);
				intent.putExtra("count", 10000);
				intent.putExtra("product_sign", "zhinengjiaoba");
				intent.putExtra("usage_mode", "sudu");
				intent.putExtra("page_name", "zhinengjiaoba_sudu_2");
				intent.putExtra("kind", "action_kind_speed_3");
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
	   * Plays once at full left and right volume, priority 0, no loop and normal rate 1.
	   */
	  private void setMusic(){
			sp.play(music_count,1,1, 0, 0, 1);//播放报数音效
	 }

	@Override
	protected void onDestroy() {
		// Releases the pool before the superclass teardown, after which sp is unusable.
		sp.release();
		super.onDestroy();
	}
}
