/*
 * Shows the earthbag game entry screen with two tappable panels. Each tap reads a stored Bluetooth
 * "isConnect" flag. When it is set, SpeedGameActivity opens with a "mode" extra: the power panel
 * sends "speed" and the speed panel sends "synthesize". When it is not set, the shared side menu
 * opens and a toast asks the user to connect.
 */
package com.example.playtabtest.earthbags;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;

/**
 * 砸土包fragment
 */

public class EarthbagsFragment extends Fragment implements View.OnClickListener {
	private LinearLayout earthbags_speed;// 速度
	private LinearLayout earthbags_power;// 力度

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_earthbags, container, false);
		return view;
	}

	/**
	 * Listeners are attached here, after inflation, because the panels are looked up in the view
	 * that onCreateView returned.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		earthbags_power = (LinearLayout) view.findViewById(R.id.earthbags_power);
		earthbags_speed = (LinearLayout) view.findViewById(R.id.earthbags_speed);
		earthbags_power.setOnClickListener(this);
		earthbags_speed.setOnClickListener(this);
	}

	/**
	 * 监听事件
	 * */
	@Override
	public void onClick(View v) {
		Intent intent;
		// The flag defaults to false when it was never stored, so on a first run both panels take
		// the not-connected branch.
		boolean isConnect = MainActivity.sharedPreferences.getBoolean("isConnect", false);
		Log.d("wcs", "----con  " + isConnect);
		switch (v.getId()) {
		case R.id.earthbags_power:
			if (isConnect) {// 蓝牙已经连接
				intent = new Intent(getActivity(), SpeedGameActivity.class);
				intent.putExtra("mode", "speed");
				startActivity(intent);
			} else {
				// MainActivity.menu is a static field, so this needs MainActivity to have created
				// the menu before any tap.
				MainActivity.menu.toggle();
				Toast.makeText(getActivity(), getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.earthbags_speed:
			if (isConnect) {// 蓝牙已经连接
				intent = new Intent(getActivity(), SpeedGameActivity.class);
				intent.putExtra("mode", "synthesize");
				startActivity(intent);
			} else {
				MainActivity.menu.toggle();
				Toast.makeText(getActivity(), getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}
}
