/*
 * Lets the user edit a student's class, prefilled from the stu_class extra. It returns the text,
 * edited or not, as stu_class with result code 200 when the user leaves by the title's back view
 * or by the back key.
 */
package com.example.playtabtest.leader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.playtabtest.R;

/**
 * 功能:修改学员所在班级
 */
public class StuInfoClassActivity extends Activity {

    private EditText stu_info_editText_class;
    private String stu_class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_info_class);
        initData();
        initView();
    }

    // 接收数据
    private void initData() {
        // This is null if the extra is absent, and the field then shows empty.
        stu_class = getIntent().getStringExtra("stu_class");
    }

    // 初始化控件
    private void initView() {
        stu_info_editText_class = (EditText) findViewById(R.id.stu_info_editText_class);
        stu_info_editText_class.setText(stu_class);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("所在班级");

        View title_back = findViewById(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    // 返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKeyDown = false;
        // 点击返回键退出班级修改页面
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onKeyDown = true;
            back();
        }
        return onKeyDown;
    }

    // 退出修改页面
    private void back() {
        Intent mIntent = new Intent(this, StuInfoSettingActivity.class);
        mIntent.putExtra("stu_class", stu_info_editText_class.getText().toString());
        // Result code 200 with the field's current text is set before finishing, so the caller
        // gets the text even when nothing was changed.
        setResult(200, mIntent);
        finish();
    }
}
