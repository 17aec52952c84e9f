/*
 * Shows the score of a finished session and offers share, retest and details actions. initData
 * prepares a SoundPool with the count sound and reads the session extras. initView fills in the
 * time, hit count, a mode-dependent average and the rank, and initListener wires the buttons.
 * Sharing first captures the window as a bitmap and then opens a ShareSDK panel that posts it.
 * Retest is allowed only when MainActivity's shared preference isConnect is true and routes by
 * product_sign, while details forwards the strike list to DetailsActivity. Any key returns to
 * MainActivity, and onDestroy releases the SoundPool.
 */
package com.example.playtabtest.foot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.armor.ArmorActivity;
import com.example.playtabtest.bean.Strike;

import java.util.ArrayList;

//这是展示分数的dialog
public class DialogActivity extends Activity {

    private LinearLayout share;
    private Button bt_repl,bt_see;
    /**
     * product_sign, usage_mode, page_name, kind and selected go back out unchanged through
     * intentJump, while rank is only displayed.
     */
    private String product_sign,usage_mode, page_name,kind,rank,selected;
    private int hitNumber,count;
    private String  endTime,endSpeed,average;
    private int limit_time;
    private TextView dl_powler,dl_powler_rank,numerical;
    private TextView tv,tv_cost_time;
    /**
     * Target of the retest jump. The bt_repl branches assign it before calling intentJump, which
     * reads it.
     */
    private Intent intent;
    /**
     * Screenshot taken on the share click and read later by the share callback.
     */
    private Bitmap imageBitmap;
    private ArrayList<Strike> list = new ArrayList<>();
    private SoundPool sp;// 声明一个SoundPool
    /**
     * Sound ID returned by SoundPool.load and passed to play on retest.
     */
    private int music_count;
    /**
     * Message 1 closes this dialog; the retest path posts it with a delay.
     */
    Handler hand = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    Log.d("wcs", "----finish");
                    DialogActivity.this.finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);

        initData();
        initView();
        initListener();

    }

    private void initData() {
        // 第一个参数：最多支持的音频数，第二个参数：音频流类型，第三个参数：播放质量
        sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        // load returns the ID at once while the sound is decoded in the background; play later
        // uses this ID.
        music_count = sp.load(this, R.raw.count, 1);

        Intent intent = getIntent();
        product_sign = intent.getStringExtra("product_sign");
        usage_mode = intent.getStringExtra("usage_mode");
        page_name = intent.getStringExtra("page_name");
        hitNumber = intent.getIntExtra("hitNumber", 0);
        endTime = intent.getStringExtra("endTime");
        limit_time = intent.getIntExtra("limit_time", 0);
        average = intent.getStringExtra("average");
        count = intent.getIntExtra("count", 0);
        endSpeed = intent.getStringExtra("endSpeed");
        kind = intent.getStringExtra("kind");
        selected = intent.getStringExtra("selected");
        rank = intent.getStringExtra("rank");
        // Strike list forwarded unchanged to DetailsActivity by bt_see.
        list = (ArrayList<Strike>) intent.getSerializableExtra("list");
        Log.i("doubles", "====product_sign" + product_sign);
        Log.d("wcs", "==== usage_mode " + usage_mode);
        Log.i("doubles", "====average" + average);
        Log.i("doubles", "====endTime" + endTime);
        Log.i("doubles", "====limit_time" + limit_time);
        Log.i("doubles", "====hitNumber" + hitNumber);
        Log.d("wcs", "==== kind " + kind);
        Log.d("wcs", "==== count " + count);
    }

    private void initView() {
        share = (LinearLayout)findViewById(R.id.show);
        bt_repl = (Button)findViewById(R.id.bt_repl);
        bt_see = (Button)findViewById(R.id.bt_see);
        dl_powler_rank = (TextView)findViewById(R.id.dl_powler_rank);
        tv_cost_time = (TextView) findViewById(R.id.tv_cost_time);
        tv = (TextView) findViewById(R.id.tv);
        dl_powler = (TextView)findViewById(R.id.dl_powler);
        numerical = (TextView)findViewById(R.id.numerical);

        // The time is shown as given with a seconds suffix; for example, an endTime of 12.5 shows
        // as 12.5 s.
        tv_cost_time.setText(endTime + " s");
        tv.setText(hitNumber + "");
        //根据测试模式设置 末速度和 平均力量显现
        if ("liliang".equals(usage_mode)) { // 力量模式
            numerical.setText(getString(R.string.average_power));
            dl_powler.setText("   " + average);
        } else if("sudu".equals(usage_mode)){ // 速度模式
            numerical.setText(getString(R.string.average_speed));
            dl_powler.setText("   " + endSpeed + " "+getString(R.string.speed_value));
        } else if("suiji".equals(usage_mode)){ // 随机模式
            numerical.setText(getString(R.string.average_speed));
            dl_powler.setText("   " + endSpeed + " "+getString(R.string.speed_value));
        }

        //设置排名信息
        if(!TextUtils.isEmpty(rank)){
            // A zero hit count blanks the rank again, so a rank is shown only for a session with
            // hits.
            dl_powler_rank.setText("" + rank);
            if (hitNumber == 0) {
                dl_powler_rank.setText("");
            }
        }

    }

    private void initListener() {

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击布局截图并分享
                imageBitmap = myShot(DialogActivity.this);
                // Runs after myShot, so the callback in showShare finds imageBitmap already set.
                showShare();
            }
        });

        //重测按钮
        bt_repl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断连接状态
                boolean isConnect = MainActivity.sharedPreferences.getBoolean("isConnect", false);
                Log.d("wcs", "----con  " + isConnect);
                // When not connected, the click does nothing.
                if (isConnect) {

                    // zhinengjiaoba goes to the countdown, shabao goes to ArmorActivity, and
                    // jituiba only logs. A product_sign with no case does nothing.
                    switch (product_sign) {
                        case "zhinengjiaoba":
                            Log.d("wcs", "----zhinengjiaoba");
                            intent = new Intent(DialogActivity.this, CountActivity.class);
                            // The count sound starts before the jump and plays from this
                            // activity's SoundPool.
                            sp.play(music_count, 1, 1, 0, 0, 1);
                            intentJump();

                            Message message = hand.obtainMessage();
                            message.what = 1;
                            // Closing waits 3000 ms, because finishing at once would run onDestroy
                            // and release the SoundPool that is playing the count sound.
                            hand.sendEmptyMessageDelayed  (1,3000);

                            break;
                        case "jituiba":
                            Log.d("wcs", "----jituiba");
                            break;
                        case "shabao":    //沙包
                            Log.d("wcs", "----shabao");
                            // The shabao path starts ArmorActivity without playing a sound or
                            // closing this dialog.
                            intent = new Intent(DialogActivity.this, ArmorActivity.class);
                            intentJump();

                            break;
                    }
                }
            }
        });
        bt_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Details open only for a non-zero hit count; otherwise a toast shows the no_data
                // text.
                if (hitNumber != 0) {
                    Intent intent = new Intent(getApplicationContext(), DetailsActivity.class);
                    intent.putExtra("usage_mode", usage_mode);
                    // DetailsActivity reads limit_time as a String
                    intent.putExtra("limit_time", String.valueOf(limit_time));
                    intent.putExtra("endTime", endTime);
                    intent.putExtra("hitNumber", hitNumber);
                    // The list travels as a Serializable extra, and DetailsActivity reads it back
                    // with getSerializableExtra.
                    intent.putExtra("list", list);
                    startActivity(intent);
                    // This dialog closes, and DetailsActivity in live mode returns to MainActivity
                    // instead of here.
                    finish();
                } else {
                    Toast.makeText(DialogActivity.this,getString(R.string.no_data),Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Copies the session extras onto the intent field and starts it, so callers must set intent
     * first. limit_time travels as an int here, matching CountActivity's getIntExtra.
     */
    private void intentJump() {

        intent.putExtra("product_sign",product_sign);
        intent.putExtra("usage_mode", usage_mode);
        intent.putExtra("page_name", page_name);
        intent.putExtra("kind", kind);
        intent.putExtra("count", count);
        intent.putExtra("limit_time",limit_time);
        intent.putExtra("selected",selected);
        startActivity(intent);

    }

    /**
     * Captures the whole window without the status bar. It builds the decor view's drawing cache,
     * takes the top of the visible frame as the status bar height, and crops that strip off. For
     * example, a 1080x1920 display with a frame top of 72 gives a 1080x1848 bitmap cut from y =
     * 72. The cache is dropped after the crop.
     */
    public Bitmap myShot(Activity activity) {
        // 获取windows中最顶层的view
        View view = activity.getWindow().getDecorView();
        view.buildDrawingCache();

        // 获取状态栏高度
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        int statusBarHeights = rect.top;
        Display display = activity.getWindowManager().getDefaultDisplay();

        // 获取屏幕长和高
        int widths = display.getWidth();
        int heights = display.getHeight();

        // 去掉状态栏
        view.setDrawingCacheEnabled(true);
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0, statusBarHeights, widths, heights - statusBarHeights);
        view.destroyDrawingCache();
        return bmp;
    }

    // 判断网络是否可用
    // 需要与权限 <uses-permission
    // android:name="android.permission.ACCESS_NETWORK_STATE">对应才有效
    public boolean isNetworkAvailable(Activity activity) {
        // Returns true as soon as any network reports CONNECTED. It returns false when the manager
        // is missing, when the list is null or empty, or when no network is connected.
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            // 获取网络连接管理的对象
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //分享
    private void showShare() {
        // Same panel as in DetailsActivity, except that each platform gets imageBitmap as image
        // data instead of a remote image URL.
        ShareSDK.initSDK(this,"YOUR_SHARESDK_APP_KEY");
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // 微信微信分享
                if("Wechat".equals(platform.getName())) {
                    paramsToShare.setTitle(DialogActivity.this.getString(R.string.app_name));
                    paramsToShare.setTitleUrl("http://share.example");
                    paramsToShare.setText("");
                    paramsToShare.setShareType(Platform.SHARE_IMAGE);
                    paramsToShare.setImageData(imageBitmap); // 点击时的截图
                    paramsToShare.setUrl("http://sharesdk.cn");
                }

                // 微信朋友圈分享
                if("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setTitle(DialogActivity.this.getString(R.string.app_name));
                    paramsToShare.setTitleUrl("http://share.example");
                    paramsToShare.setText(DialogActivity.this.getString(R.string.artifact));
                    paramsToShare.setShareType(Platform.SHARE_IMAGE);
                    paramsToShare.setImageData(imageBitmap); // 点击时的截图
                    paramsToShare.setUrl("http://sharesdk.cn");
                }

                // QQ分享
                if("QQ".equals(platform.getName())) {
                    paramsToShare.setTitle(DialogActivity.this.getString(R.string.app_name));
                    paramsToShare.setTitleUrl("http://share.example");
                    paramsToShare.setText(DialogActivity.this.getString(R.string.artifact));
                    paramsToShare.setShareType(Platform.SHARE_IMAGE);
                    paramsToShare.setImageData(imageBitmap); // 点击时的截图
                }

                // QQ空间分享
                if("QZone".equals(platform.getName())) {
                    paramsToShare.setTitle(DialogActivity.this.getString(R.string.app_name));
                    paramsToShare.setTitleUrl("http://share.example");
                    paramsToShare.setText(DialogActivity.this.getString(R.string.artifact));
                    paramsToShare.setShareType(Platform.SHARE_IMAGE);
                    paramsToShare.setImageData(imageBitmap); // 点击时的截图
                    paramsToShare.setSite(DialogActivity.this.getString(R.string.app_name));
                    paramsToShare.setSiteUrl("http://share.example");
                }

            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    //任意按键回到主页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and every other key end here. MainActivity starts before finish, and false is
        // returned, so the event counts as not consumed.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
        return false;
    }

    @Override
    protected void onDestroy() {
        // After release the pool can no longer play, which is why the retest path delays finish.
        sp.release();
        super.onDestroy();
    }
}
