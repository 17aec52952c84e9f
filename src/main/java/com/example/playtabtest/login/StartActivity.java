/*
 * Splash screen: shows activity_start for 2000 ms, then opens LoginActivity and finishes so that
 * Back does not return here.
 */
package com.example.playtabtest.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.example.playtabtest.R;

/**
 * 启动页：停留片刻后进入登录页
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // new Handler() binds to the looper of the thread running onCreate, the UI thread, so the
        // runnable can start the next activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(StartActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }, 2000);
    }
}
