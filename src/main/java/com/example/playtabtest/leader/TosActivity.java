/*
 * Shows the terms-of-service page with a fixed title. When opened with the "register" extra equal
 * to "register", leaving through either the title back button or the device back key returns
 * result code 110 with a "read" extra.
 */
package com.example.playtabtest.leader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.playtabtest.R;

/**
 * 服务条款
 */
public class TosActivity extends Activity {

    /**
     * Holds the "register" extra, or null when the caller sent none.
     */
    private String register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tos);
        initData();
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("服务条款");
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    private void initData() {
        register = getIntent().getStringExtra("register");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            back();
            return true;
        }
        return false;
    }

    private void back() {
        // Comparing from the literal side means a missing extra simply fails the test. Without the
        // marker, only finish() runs and the caller gets the default cancelled result.
        if ("register".equals(register)) {
            Intent intent = new Intent(this, StuInfoSettingActivity.class);
            intent.putExtra("read", "read");
            setResult(110, intent);
        }
        finish();
    }
}
