/*
 * Shows two multiplayer tiles. Each tap first writes false to the shared "isConnect" preference
 * and commits it, then starts either DrumstickActivity or FootTargetActivity. Because
 * ArmorFragment reads the same flag, entering multiplayer forces the single-device screens to ask
 * for a new connection.
 */
package com.example.playtabtest.drumstick;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;

/**
 * 描述：双人模式Fragment
 * 
 */
public class DrumstickFragment extends Fragment implements View.OnClickListener {
	private LinearLayout drumstick_power, drumstick_foot;
	/**
	 * Reused by both tiles and overwritten on each tap.
	 */
	private Intent intent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View inflate = inflater.inflate(R.layout.fragment_drumstick, container, false);
		return inflate;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		drumstick_power = (LinearLayout) view.findViewById(R.id.drumstick_power);
		drumstick_foot = (LinearLayout) view.findViewById(R.id.drumstick_foot);
		drumstick_power.setOnClickListener(this);
		drumstick_foot.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		SharedPreferences sharedPreferences = MainActivity.sharedPreferences;
		// An editor is created on every click, but nothing is written unless the id matches one of
		// the two tiles.
		SharedPreferences.Editor edit = sharedPreferences.edit();
		// Read only for the log line; both branches clear the flag whatever its value.
		boolean isConnect = sharedPreferences.getBoolean("isConnect", false);
		Log.d("wcs", "----con  " + isConnect);
		switch (v.getId()) {
		case R.id.drumstick_power:
			edit.putBoolean("isConnect", false);
			// commit writes to storage before it returns, so the flag is already false by the time
			// the next screen or ArmorFragment reads it.
			edit.commit();
			intent = new Intent(getActivity(), DrumstickActivity.class);
			startActivity(intent);
			break;
		case R.id.drumstick_foot:
			// 多人对战
			edit.putBoolean("isConnect", false);
			edit.commit();
			intent = new Intent(getActivity(), FootTargetActivity.class);
			startActivity(intent);
			break;
		}
	}
}
