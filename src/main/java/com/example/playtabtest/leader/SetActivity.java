/*
 * Settings screen with three rows: feedback opens AdviceActivity, terms opens TosActivity, and the
 * back icon finishes this activity.
 */
package com.example.playtabtest.leader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.playtabtest.R;

/**
 * 设置：意见反馈、服务条款
 */
public class SetActivity extends Activity implements View.OnClickListener {

	private LinearLayout setting_advice;
	private LinearLayout about_terms_service;
	private ImageView title_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		setting_advice = (LinearLayout) findViewById(R.id.setting_advice);
		about_terms_service = (LinearLayout) findViewById(R.id.about_terms_service);
		title_back = (ImageView) findViewById(R.id.title_back);
		setting_advice.setOnClickListener(this);
		about_terms_service.setOnClickListener(this);
		// All three views share this activity as their click listener; onClick tells them apart by
		// id.
		title_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_advice://意见反馈
			Intent intent = new Intent(this, AdviceActivity.class);
			startActivity(intent);
			break;
		case R.id.about_terms_service://服务条款
			// Unlike RegisterActivity, this start passes no "register" extra and waits for no
			// result.
			startActivity(new Intent(this, TosActivity.class));
			break;
		case R.id.title_back://返回
			// Finishing returns to whichever activity started this one.
			finish();
			break;
		default:
			break;
		}
	}

}
