/*
 * Offers three multiplayer choices for two, three or four Bluetooth devices. onCreate sets the
 * layout and calls initView, which binds the labels and buttons, shows the back arrow and makes
 * this activity the listener for all of them. In onClick the back arrow finishes the screen. Each
 * choice closes the shared GATT connection if one is open, then starts TargetActivity with the
 * device count and the text of the label beside that button.
 */
package com.example.playtabtest.drumstick;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;

/**
 * 描述：双人模式——鼓棒
 */
public class DrumstickActivity extends Activity implements View.OnClickListener {
	private RelativeLayout drumstick_bt1, drumstick_bt2, drumstick_bt3;
	private TextView drumstick_both, drumstick_three, drumstick_four;
	private ImageView title_back;
	/**
	 * Reused by every choice and overwritten on each tap.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drumstick);
		initView();
	}

	private void initView() {
		drumstick_both = (TextView) findViewById(R.id.drumstick_both);
		drumstick_three= (TextView) findViewById(R.id.drumstick_three);
		drumstick_four = (TextView) findViewById(R.id.drumstick_four);
		title_back = (ImageView) findViewById(R.id.title_back);
		title_back.setVisibility(View.VISIBLE);
		drumstick_bt1 = (RelativeLayout) findViewById(R.id.drumstick_bt1);
		drumstick_bt2 = (RelativeLayout) findViewById(R.id.drumstick_bt2);
		drumstick_bt3 = (RelativeLayout) findViewById(R.id.drumstick_bt3);
		title_back.setOnClickListener(this);
		drumstick_bt1.setOnClickListener(this);
		drumstick_bt2.setOnClickListener(this);
		drumstick_bt3.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Read once per click from MainActivity's static field; it is null when no single-device
		// connection exists, hence the checks before close.
		BluetoothGatt mGatt = MainActivity.bluetoothGatt;
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.drumstick_bt1:
			if (mGatt != null) {
				// Closes the shared connection before TargetActivity opens; the static field in
				// MainActivity is not cleared here.
				mGatt.close();
			}
			intent = new Intent(this, TargetActivity.class);
			intent.putExtra("bluetoothCount", 2); // 2个蓝牙
			// Mode is the label's displayed text, so it follows the current language's string
			// resource; any receiver comparing it must use the same resource, not a fixed literal.
			intent.putExtra("mode", drumstick_both.getText().toString()); // 模式
			startActivity(intent);
			break;
		case R.id.drumstick_bt2:
			if (mGatt != null) {
				mGatt.close();
			}
			intent = new Intent(this, TargetActivity.class);
			intent.putExtra("bluetoothCount", 3); // 3个蓝牙
			intent.putExtra("mode", drumstick_three.getText().toString()); // 模式
			startActivity(intent);
			break;
		case R.id.drumstick_bt3:
			if (mGatt != null) {
				mGatt.close();
			}
			intent = new Intent(this, TargetActivity.class);
			intent.putExtra("bluetoothCount", 4); // 4个蓝牙
			intent.putExtra("mode", drumstick_four.getText().toString()); // 模式
			startActivity(intent);
			break;
		}
	}
}
