/*
 * Shows the remark passed in by the launching intent in an editable field, and returns the field's
 * current text when the user leaves through the title back view or the back key.
 */
package com.example.playtabtest.leader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.example.playtabtest.R;

public class StuInfoRemarkActivity extends Activity {
	
	private EditText stu_info_editText_remark;
	
	private String remark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stu_info_remark);
		
		// initData runs first so remark is set before initView copies it into the field.
		initData();
		initView();
	}
	
	private void initData(){
		remark=getIntent().getStringExtra("remark");
	}

	private void initView() {
		stu_info_editText_remark=(EditText)this.findViewById(R.id.stu_info_editText_remark);
		stu_info_editText_remark.setText(remark);
		
		TextView title=(TextView)this.findViewById(R.id.title);
		title.setText("备注");
		View back=this.findViewById(R.id.title_back);
		
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isExit=false;
		// Only the first back-key press is consumed; other keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			back();
			isExit=true;
		}
		return isExit;
	}
	
	private void back(){
		Intent intent=new Intent(this,StuInfoSettingActivity.class);
		// Returns the edited field text, not the original extra, under the same "remark" key.
		intent.putExtra("remark", stu_info_editText_remark.getText().toString());
		setResult(200,intent);
		this.finish();
	}
}
