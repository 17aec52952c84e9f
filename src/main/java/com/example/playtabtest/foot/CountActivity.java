/*
 * Shows a four-step countdown by swapping the background of one layout, then opens ForceActivity
 * with the same session extras. onCreate reads the extras, shows the first image, starts a Timer
 * and broadcasts a mode action picked by kind, which can also replace limit_time. The TimerTask
 * runs on the Timer thread, so it only decrements indexCount and posts message 0. The Handler
 * changes the image on the main thread and, once the images run out, cancels the timer and hands
 * over. The back key and onDestroy both cancel the timer so no page opens afterward.
 */
package com.example.playtabtest.foot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.example.playtabtest.R;

import java.util.Timer;
import java.util.TimerTask;

public class CountActivity extends Activity{
    private String product_sign;                 //产品标识
    private String usage_mode;                // 使用模式
    private String page_name;               //跳转标识
    private String kind;             // 卡片类型传递值
    private LinearLayout ll_count;
    private int count;
    private int limit_time;
    /**
     * Countdown images in display order. db[0] is set in onCreate, and the handler then shows db[3
     * - indexCount] as indexCount goes 2, 1, 0.
     */
    private int[] db = {R.drawable.count_down_bg33x,R.drawable.count_down_bg23x,R.drawable.count_down_bg13x, R.drawable.count_down_bggo3x};
    /**
     * Ticks left before the jump. It reaches -1 on the fourth tick, about 3200 ms after start,
     * which triggers ForceActivity.
     */
    private int indexCount = 3;

    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cout);

        //获取值
        Intent intent = getIntent();
        product_sign = intent.getStringExtra("product_sign");
        usage_mode = intent.getStringExtra("usage_mode");
        page_name = intent.getStringExtra("page_name");
        kind = intent.getStringExtra("kind");
        count = intent.getIntExtra("count",0);
        limit_time = intent.getIntExtra("limit_time",0);
        Log.d("wcs", "----product_sign==  "+product_sign
                +";;  usage_mode===  "+usage_mode
                +";;  page_name===  "+page_name
                +";;  kind===  "+kind
                +";; ;;  count===  "+count
                +";;  limit_time===  "+limit_time);

        ll_count = (LinearLayout) findViewById(R.id.ll_count);

        //设置图片背景
        ll_count.setBackgroundResource(db[0]);

        // The first tick comes 800 ms later, and its message is handled on the main thread only
        // after onCreate returns, so the limit_time set by modleSet below is always the value that
        // gets forwarded.
        looperDrawble();
        // 设置模式
        modleSet();
    }

    //设置模式
    private void modleSet() {
        // 匹配模式
        switch (kind) {
            // Each known kind is rebroadcast as an action of the same name. The speed kinds and
            // the infinite kind replace limit_time with 20, 40, 60 or 3600, while
            // action_kind_power_1 keeps the value from the intent. Any other kind sends nothing
            // and leaves limit_time unchanged.
            case "action_kind_power_1":
                Intent intent_power_app = new Intent("action_kind_power_1");
                sendBroadcast(intent_power_app);
                break;
            case "action_kind_speed_1":
                Intent intent_speed_app = new Intent("action_kind_speed_1");
                sendBroadcast(intent_speed_app);
                limit_time = 20;
                break;
            case "action_kind_speed_2":
                Intent intent_slow_app = new Intent("action_kind_speed_2");
                sendBroadcast(intent_slow_app);
                limit_time = 40;
                break;
            case "action_kind_speed_3":
                Intent intent_fast_app = new Intent("action_kind_speed_3");
                sendBroadcast(intent_fast_app);
                limit_time = 60;
                break;
            case "action_kind_infinite":
                Intent intent_infinite_app = new Intent("action_kind_infinite");
                sendBroadcast(intent_infinite_app);
                limit_time= 3600;
                break;
        }
    }

    /**
     * 由倒数几改变成go
     */
    private TimerTask updateDrawbleTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer thread, not the UI thread, which is why the view change is posted
            // to the handler instead of being done here.
            indexCount--;
            handler.sendEmptyMessage(0);
        }
    };
    //循环改变背景图案，倒数结束后跳转
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Example: after the second tick indexCount is 1, so db[2] is shown; after the
                    // fourth tick it is -1 and the else branch runs.
                    if(indexCount >= 0 ){
                        ll_count.setBackgroundResource(db[3-indexCount]);
                    }else {
                        if(timer != null){
                            timer.cancel();
                        }
                        // Forwards the extras received in onCreate, with limit_time as modleSet
                        // may have replaced it.
                        Intent intent = new Intent(CountActivity.this, ForceActivity.class);
                        intent.putExtra("product_sign",product_sign);
                        intent.putExtra("usage_mode",usage_mode);
                        intent.putExtra("page_name",page_name);
                        intent.putExtra("kind",kind);
                        intent.putExtra("count",count);
                        intent.putExtra("limit_time",limit_time);
                        startActivity(intent);
                        // Finishing takes the countdown off the back stack, so returning from
                        // ForceActivity does not land here.
                        finish();
                    }
                    break;
            }
        }
    };

    // 循环背景图案
    private void looperDrawble() {
        // The single updateDrawbleTask instance can be scheduled only once, since Timer.schedule
        // rejects a task that was already scheduled, so this runs once per activity from onCreate.
        if(timer == null){
            timer = new Timer();
        }
        // First tick after 800 ms, then one every 800 ms until cancelled.
        timer.schedule(updateDrawbleTask,800,800);
    }

    //返回键取消倒计时并退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;

        // Back cancels the countdown and broadcasts action_kind_infinite, whatever kind started
        // it, before closing; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            timer.cancel();
            Intent intent_infinite_app = new Intent("action_kind_infinite");
            sendBroadcast(intent_infinite_app);
            finish();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        // 画面没了，倒计时也停下，不再在后台打开下一页
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
