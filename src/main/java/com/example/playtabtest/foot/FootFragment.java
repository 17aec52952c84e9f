/*
 * Shows four training-mode buttons and opens the matching activity when one is tapped. Power,
 * speed and infinite modes open only when the stored "isConnect" flag and CombatActivity.isCombat
 * are both true. Otherwise they toggle MainActivity's menu and show a toast asking the user to
 * connect. Challenge mode closes MainActivity's current GATT connection, if any, before opening
 * CombatActivity. A SoundPool tied to the view's lifetime plays a count sound when infinite mode
 * starts.
 */
package com.example.playtabtest.foot;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;

public class FootFragment extends Fragment implements OnClickListener{
	
	private LinearLayout foot_powerMode;
	private LinearLayout foot_speedMode;
	private LinearLayout foot_infiniteMode;
	private LinearLayout foot_challengeMode;
	
	private Intent intent;
	private int music_count;
	private SoundPool sp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// At most 10 sounds play at once on the system stream; load() works asynchronously and
		// returns the sound id that onClick later passes to play().
		sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		music_count = sp.load(getActivity(), R.raw.count, 1);
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_foot, container, false);
	}

	@Override
	public void onDestroyView() {
		// 每次建视图都新建一个，视图没了就释放
		sp.release();
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		foot_powerMode = (LinearLayout) view.findViewById(R.id.foot_powerMode);
		foot_speedMode = (LinearLayout) view.findViewById(R.id.foot_speedMode);
		foot_infiniteMode = (LinearLayout) view.findViewById(R.id.foot_infiniteMode);
		foot_challengeMode = (LinearLayout) view.findViewById(R.id.foot_challengeMode);
		
		foot_powerMode.setOnClickListener(this);
		foot_speedMode.setOnClickListener(this);
		foot_infiniteMode.setOnClickListener(this);
		foot_challengeMode.setOnClickListener(this);
		
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		
		// Read on every click so the current connection state decides; it falls back to false if
		// the key was never stored.
		boolean isCon = MainActivity.sharedPreferences.getBoolean("isConnect", false);
		Log.d("wcs", "----con  " + isCon);
		
		switch (v.getId()) {
		case R.id.foot_powerMode:
			if(isCon && CombatActivity.isCombat){
				intent =  new Intent(getActivity(), PowerActivity.class);
				startActivity(intent);
			}else{
				MainActivity.menu.toggle();
				Toast.makeText(getActivity(), getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.foot_speedMode:
			if(isCon && CombatActivity.isCombat){
				intent =  new Intent(getActivity(), SpeedActivity.class);
				startActivity(intent);
			}else{
				MainActivity.menu.toggle();
				Toast.makeText(getActivity(), getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.foot_infiniteMode:
			// Unlike the other modes, this one passes its settings to CountActivity as extras
			// instead of using a dedicated activity.
			if(isCon && CombatActivity.isCombat){
				intent = new Intent(getActivity(), CountActivity.class);
				intent.putExtra("product_sign", "zhinengjiaoba");
				intent.putExtra("usage_mode", "suiji");
				intent.putExtra("page_name", "zhinengjiaoba_suiji_0");
				intent.putExtra("kind", "action_kind_infinite");
				intent.putExtra("count", 10000);
				startActivity(intent);
				// Plays once at full left and right volume with no looping and normal rate; if
				// loading hasn't finished yet, no sound is heard.
				sp.play(music_count, 1, 1, 0, 0, 1);
			}else{
				MainActivity.menu.toggle();
				Toast.makeText(getActivity(), getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
			}
			break;
			
			
		case R.id.foot_challengeMode:
			BluetoothGatt bluetoothGatt = MainActivity.bluetoothGatt;
			// The connection may not exist yet, so close() is only called on a non-null handle.
			if(bluetoothGatt != null){
				bluetoothGatt.close();
			}
			intent = new Intent(getActivity(), CombatActivity.class);
			startActivity(intent);
			break;
		}
	}
}
