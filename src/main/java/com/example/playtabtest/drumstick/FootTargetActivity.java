/*
 * Offers three timed multiplayer options for two, three or four Bluetooth devices, each paired
 * with a button that shows the chosen duration. Tapping a duration button calls selectionResult,
 * which builds a wheel of seven time labels in a non-cancelable dialog and, on confirmation,
 * writes the chosen label into that button. Tapping an option closes any shared GATT connection
 * and starts TargetActivity with the mode label, the device count and the duration button's
 * current text. The selected field is shared between the wheel listener and the confirm button, so
 * only one dialog may be active at a time.
 */
package com.example.playtabtest.drumstick;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothGatt;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.view.WheelView;

import java.util.Arrays;

/**
 * 描述：双人对战——鼓点模式
 * 
 */
public class FootTargetActivity extends Activity implements View.OnClickListener {
	@SuppressWarnings("unused")
	private int both_time, second_time, four_time; // 模式定时时间
	private RelativeLayout foottarget_bt1, foottarget_bt2, foottarget_bt3;
	private TextView foottarget_tv1, foottarget_tv2, foottarget_tv3;
	private ImageView title_back;
	private Intent intent;
	private WheelView wheel_view, wv;
	private Button wheel_both, wheel_second, wheel_four;
	private String[] timeOptions;
	private View outerView;
	/**
	 * The label the wheel last reported; reset to three minutes each time a dialog opens, so a
	 * value never carries over from an earlier dialog.
	 */
	private String selected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foot_target);
		initView();
	}

	private void initView() {
		foottarget_tv1 = (TextView) findViewById(R.id.foottarget_tv1);
		foottarget_tv2 = (TextView) findViewById(R.id.foottarget_tv2);
		foottarget_tv3 = (TextView) findViewById(R.id.foottarget_tv3);
		title_back = (ImageView) findViewById(R.id.title_back);
		title_back.setVisibility(View.VISIBLE);
		foottarget_bt1 = (RelativeLayout) findViewById(R.id.foottarget_bt1);
		foottarget_bt2 = (RelativeLayout) findViewById(R.id.foottarget_bt2);
		foottarget_bt3 = (RelativeLayout) findViewById(R.id.foottarget_bt3);
		title_back.setOnClickListener(this);
		foottarget_bt1.setOnClickListener(this);
		foottarget_bt2.setOnClickListener(this);
		foottarget_bt3.setOnClickListener(this);
		wheel_both = (Button) findViewById(R.id.wheel_both);
		wheel_second = (Button) findViewById(R.id.wheel_second);
		wheel_four = (Button) findViewById(R.id.wheel_four);
		wheel_both.setOnClickListener(this);
		wheel_second.setOnClickListener(this);
		wheel_four.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Read once per click; null when no single-device connection is open.
		BluetoothGatt mGatt = MainActivity.bluetoothGatt;
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.foottarget_bt1:
			if (mGatt != null) {
				mGatt.close();
			}
			intent = new Intent(this, TargetActivity.class);
			intent.putExtra("mode", foottarget_tv1.getText().toString()); // 模式
			intent.putExtra("bluetoothCount", 2); // 2个蓝牙
			// Sends the duration button's visible text, a label rather than a number, so it holds
			// the layout's default until the user confirms a choice.
			intent.putExtra("time", wheel_both.getText().toString());
			Log.d("wcs", "----both_time " + both_time);
			startActivity(intent);
			break;
		case R.id.wheel_both:
			selectionResult(wheel_both);
			break;
		case R.id.foottarget_bt2:
			if (mGatt != null) {
				mGatt.close();
			}
			intent = new Intent(this, TargetActivity.class);
			intent.putExtra("mode", foottarget_tv2.getText().toString()); // 模式
			intent.putExtra("bluetoothCount", 3); // 3个蓝牙
			intent.putExtra("time", wheel_second.getText().toString());
			Log.d("wcs", "----second_time " + second_time);
			startActivity(intent);
			break;
		case R.id.wheel_second:
			selectionResult(wheel_second);
			break;
		case R.id.foottarget_bt3:
			if (mGatt != null) {
				mGatt.close();
			}
			intent = new Intent(this, TargetActivity.class);
			intent.putExtra("mode", foottarget_tv3.getText().toString()); // 模式
			intent.putExtra("bluetoothCount", 4); // 4个蓝牙
			intent.putExtra("time", wheel_four.getText().toString());
			Log.d("wcs", "----four_time " + four_time);
			startActivity(intent);
			break;
		case R.id.wheel_four:
			selectionResult(wheel_four);
			break;
		}
	}

	/**
	 * Accepts any TextView, and the three Buttons qualify because Button extends TextView; the
	 * confirmed label is written into the TextView that was passed in.
	 */
	private void selectionResult(final TextView tv) {
		// Rebuilt on every call from string resources, so the labels follow the current language;
		// seven entries, indexes 0 to 6.
		timeOptions = new String[] { getString(R.string.thirty),
				getString(R.string.one_minute), getString(R.string.two_minute),
				getString(R.string.three_minutes),
				getString(R.string.five_minutes),
				getString(R.string.eight_minutes),
				getString(R.string.ten_minutes) };
		// Index 3 of timeOptions is three_minutes, the same index passed to setSeletion below. The
		// default value and the initial wheel position therefore refer to the same entry.
		selected = getString(R.string.three_minutes);
		wv = new WheelView(this);
		wv.setOffset(1);
		wv.setItems(Arrays.asList(timeOptions));

		// Inflated with a null parent, since the dialog supplies the container, so the root's
		// layout parameters in the XML are not applied.
		outerView = LayoutInflater.from(this).inflate(R.layout.wheelview, null);
		wheel_view = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
		wheel_view.setOffset(2);
		wheel_view.setItems(Arrays.asList(timeOptions));
		wheel_view.setSeletion(3);
		// Fires as the wheel settles on an item; if the user never scrolls, selected keeps the
		// three-minute default, which matches the starting index 3.
		wheel_view.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				selected = item;
				Log.d("wcs", "----[Dialog]selectedIndex: " + selectedIndex
						+ ", item: " + item);
			}
		});

		// With setCancelable(false), Back and taps outside do not close the dialog; only its two
		// buttons do.
		new AlertDialog.Builder(FootTargetActivity.this).setCancelable(false)
				.setTitle(getString(R.string.select_time)).setView(outerView)
				.setPositiveButton(getString(R.string.no), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setNegativeButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						tv.setText(selected);
					}
				}).show();
	}
}
