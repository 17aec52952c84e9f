/*
 * Runs a striking session whose readings arrive as broadcasts carrying an int "newpower" extra.
 * The receiver counts each accepted strike, appends it to list and hands it to displayData, which
 * posts handler messages that show the number, the running maximum and spoken feedback and light
 * up to five images one after another. A session starts with the button and ends by the button, by
 * the countdown of timeSize seconds running out, or when hitNumber reaches count. showMyDialog
 * then computes the summary, uploads it through MyDataTask when the network is up, and posts
 * message 6 so DialogActivity opens two seconds later. The flags isStart and isFinish are shared
 * by the button, receiver, countdown and summary and decide whether a strike counts.
 */
package com.example.playtabtest.armor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.bean.Strike;
import com.example.playtabtest.foot.DialogActivity;
import com.example.playtabtest.utils.BaseApplication;
import com.example.playtabtest.utils.HttpUtil;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打靶状态
 */
public class ArmorActivity extends Activity {

    /**
     * armor_count exists only in the "liliang" layout, and armor_speed and armor_time only in the
     * "sudu" layout, so each stays null in the other mode and is null-checked before use.
     */
    private TextView armor_power, armor_count, armor_speed, armor_time, armor_max,armor_mode;
    /**
     * The bar of five images: displayData hides all of them, and handler messages 1 to 5 make them
     * visible from armor_value5 upward.
     */
    private ImageView armor_value1, armor_value2, armor_value3, armor_value4, armor_value5;
    private RelativeLayout target_button;
    private TextView target_start;
    /**
     * Running countdown, or null when timeSize is 0 or after showMyDialog has cancelled it.
     */
    private CountDownTimer time;
    /**
     * Strikes of the current session: cleared when a session starts, then summarised, uploaded and
     * passed to DialogActivity.
     */
    private ArrayList<Strike> list = new ArrayList<>();
    private String usage_mode, mode;
    private String product_sign;
    /**
     * Set only when armor_speed exists; it is sent as mode_data in "sudu" mode.
     */
    private String endSpeed;//击打速度
    /**
     * Filled by MyDataTask on a successful upload; initIntent passes whatever value is present
     * when its two-second timer fires.
     */
    private String rank;//排名
    public SoundPool sp;
    private Timer timer;
    /**
     * Millisecond clock values: start is taken when a session begins, end at each accepted strike.
     */
    private double start, end;
    private String endTime, average, userId;
    /**
     * Session maximum and minimum power from showMyDialog; max is reset when a session starts, min
     * is set from the first strike.
     */
    private int max = 0, min = 0;
    /**
     * timeSize is the countdown length in seconds, where 0 means no countdown; powerMax is the
     * running maximum shown in armor_max.
     */
    private int timeSize, powerMax;
    /**
     * count is the strike number that ends a session (default 10000); hitNumber counts accepted
     * strikes.
     */
    private int count, hitNumber;
    private String page_name, kind;
    private int limit_time;
    private boolean isFinish = false;
    private SpeechSynthesizer mTts;
    public int music_count_over;
    //开始/结束状态
    private boolean isStart = true;
    /**
     * Total countdown in milliseconds, used by getStringTime to turn remaining time into elapsed
     * time.
     */
    private long costTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //根据传过来的参数加载不同的布局
        Intent intent = getIntent();
        // The mode chooses the layout; any other value sets no layout here.
        usage_mode = intent.getStringExtra("usage_mode");
        if (usage_mode.equals("liliang")) {
            setContentView(R.layout.activity_armor_power);
            armor_count = (TextView) findViewById(R.id.armor_count);
        } else if (usage_mode.equals("sudu")) {
            setContentView(R.layout.activity_armor_speed);
            armor_speed = (TextView) findViewById(R.id.armor_speed);
            armor_time = (TextView) findViewById(R.id.armor_time);
        }
        product_sign = intent.getStringExtra("product_sign");
        page_name = intent.getStringExtra("page_name");
        // Missing extras fall back to a 60-second countdown, limit_time 0 and a count of 10000.
        timeSize = intent.getIntExtra("timeSize", 60);
        limit_time = intent.getIntExtra("limit_time", 0);
        count = intent.getIntExtra("count",10000);
        kind = intent.getStringExtra("kind");
        Log.d("wcs", "----timeSize == " + timeSize);
        // initView must run before initVoice, because initVoice reads target_start's text to
        // choose the voice.
        initView();
        initData();
        initVoice();
        // From API 33 a receiver registered at runtime must state whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts from reaching it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
        }
    }


    private void initView() {
        armor_power = (TextView) findViewById(R.id.armor_power);
        armor_max = (TextView) findViewById(R.id.armor_max);
        armor_mode = (TextView) findViewById(R.id.armor_mode);
        armor_mode.setText(mode);
        target_start = (TextView) findViewById(R.id.target_start);
        target_button = (RelativeLayout) findViewById(R.id.target_button);
        target_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The broadcast goes out on both start and end presses.
                setMode();//发送一条广播
                if (isStart) {
                    target_start.setText("结束");
                    target_start.setTextColor(Color.RED);
                    // A new session starts from nothing: no strikes, count, maximum or end mark
                    // of an earlier one. Done here, as setTime does not run without a countdown.
                    list.clear();
                    start = System.currentTimeMillis();
                    hitNumber = 0;
                    max = 0;
                    powerMax = 0;
                    isFinish = false;
                    // With timeSize 0 no countdown runs, so the session ends only by the button or
                    // by reaching count.
                    if (timeSize != 0) {
                        setTime(timeSize);
                    }
                    isStart = false;
                } else {
                    // Ending by the button: the countdown is cancelled here before showMyDialog,
                    // which cancels it again and resets the button.
                    isStart = true;
                    target_start.setText("开始");
                    target_start.setTextColor(Color.WHITE);
                    if (time != null) {
                        time.cancel();
                    }
                    showMyDialog(list);
                }
            }
        });
        armor_value1 = (ImageView) findViewById(R.id.armor_value1);
        armor_value2 = (ImageView) findViewById(R.id.armor_value2);
        armor_value3 = (ImageView) findViewById(R.id.armor_value3);
        armor_value4 = (ImageView) findViewById(R.id.armor_value4);
        armor_value5 = (ImageView) findViewById(R.id.armor_value5);
    }

    /**
     * 发送 action_kind_infinite 广播
     */
    private void setMode() {
        Intent intent = new Intent("action_kind_infinite");
        sendBroadcast(intent);
    }

    private void initData() {
        SharedPreferences sp = this.getSharedPreferences("logindata", MODE_PRIVATE);
        userId = sp.getString("userId", "");
    }

    /**
     * 语音初始化
     */
    private void initVoice() {
        // One stream at a time; R.raw.over is played when the result screen opens.
        sp = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        music_count_over = sp.load(this, R.raw.over, 1);
        SpeechUtility.createUtility(this, SpeechConstant.APPID + "=YOUR_IFLYTEK_APPID");//讯飞语音
        // 创建合成对象
        mTts = SpeechSynthesizer.createSynthesizer(this, null);
        //判断开始结束  改变语音人群
        if (target_start.getText().toString().equals("开始")) {
            mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
        } else {
            mTts.setParameter(SpeechConstant.VOICE_NAME, "catherine");
        }
        // 设置合成语速
        mTts.setParameter(SpeechConstant.SPEED, "80");
        // 设置合成音量
        mTts.setParameter(SpeechConstant.VOLUME, "100");
        // 设置云端
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        // 设置合成音频保存路径
        mTts.setParameter("tts_audio_path", "./sdcard/iflytek.pcm");
    }

    /**
     * 开始计时
     */
    private void setTime(int timeSize) {
        // Repeats the reset from the click handler so that start marks the moment the countdown
        // begins.
        list.clear();
        start = System.currentTimeMillis();
        costTime = timeSize * 1000;//倒计时总时间（毫秒）
        // Ticks about every 9 ms, so armor_time shows a smoothly running elapsed time.
        time = new CountDownTimer(costTime, 9) {  // 初始化CountDownTimer类

            @Override
            public void onTick(long millisUntilFinished) {
                // armor_time exists only in the "sudu" layout; in the other mode ticks change
                // nothing.
                if (armor_time != null) {
                    armor_time.setText(getStringTime(millisUntilFinished));
                }
            }

            private String getStringTime(long l) {
                long mss = costTime - l;
                long s = mss / 1000 % 60;
                long m = (mss / 1000) / 60;
                long d = mss % 1000;
                // Shows elapsed time as minutes:seconds.milliseconds, the milliseconds in three
                // digits: with costTime 60000 and l 45123 this prints 00:14.877, and 5 ms 00:00.005.
                return String.format(Locale.CHINA, "%02d:%02d.%03d", m, s, d);//分钟，秒，毫秒
            }

            @Override
            public void onFinish() {
                // Set before anything else so strikes arriving after time is up are ignored by the
                // receiver.
                isFinish = true;
                Log.d("wcs", "----kind  =  " + kind);
                // Each listed kind sends "action_kind_infinite"; any other kind sends nothing.
                switch (kind) {
                    case "action_kind_speed_1":
                        Intent intent1 = new Intent("action_kind_infinite");
                        sendBroadcast(intent1);
                        Log.d("wcs", "----关闭成功ACTION_KIND_SPEED_1----");
                        break;
                    case "action_kind_speed_2":
                        Intent intent2 = new Intent("action_kind_infinite");
                        sendBroadcast(intent2);
                        Log.d("wcs", "----关闭成功ACTION_KIND_SPEED_2----");
                        break;
                    case "action_kind_speed_3":
                        Intent intent3 = new Intent("action_kind_infinite");
                        sendBroadcast(intent3);
                        Log.d("wcs", "----关闭成功ACTION_KIND_SPEED_3----");
                        break;
                    case "action_kind_infinite":
                        Intent intent5 = new Intent("action_kind_infinite");
                        sendBroadcast(intent5);
                        Log.d("wcs", "----关闭成功ACTION_KIND_INFINITE----");
                        break;
                }
                // With no strikes there is no summary, and isStart stays false, so the button
                // still reads 结束 and the next press takes the end path.
                if (list.size() > 0) {
                    showMyDialog(list);
                } else {
                    Toast.makeText(ArmorActivity.this,"无训练数据请返回",Toast.LENGTH_SHORT).show();
                }
            }
        };
        time.start();
    }

    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        // The only action accepted; the receiver checks it again before building a Strike.
        intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
        return intentFilter;
    }


    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // A missing extra gives 0, and readings of 0 or below are dropped.
            int power = intent.getIntExtra("newpower", 0);
            Log.i("doubles", "----power ==  " + power);
            if (power > 0) {
                if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
                    Strike strike = new Strike();
                    strike.power = power;
                    // isFinish is set when a session ends and cleared when the next one starts,
                    // so strikes in between are ignored.
                    if (!isFinish) {
                        hitNumber++;//打击次数累计
                        end = System.currentTimeMillis();
                        // Seconds since start as a decimal string: a strike 3456 ms after start
                        // gives "3.456", which showMyDialog later parses for endTime.
                        strike.create_time = (System.currentTimeMillis() - start) / 1000 + "";
                        // Strikes below count are recorded. The strike that equals count is
                        // recorded and ends the session, so later strikes are ignored.
                        if (hitNumber < count) {
                            list.add(strike);
                            if (armor_count != null) {
                                armor_count.setText(hitNumber + getString(R.string.strike_count));
                            }
                            displayData(strike, power);//显示图形
                        } else if (hitNumber == count) {
                            list.add(strike);
                            if (armor_count != null) {
                                armor_count.setText(hitNumber + getString(R.string.strike_count));
                            }
                            displayData(strike, power);//显示图形
                           if (list != null) {
                                // Like the end button and the timeout, reaching count switches
                                // the sensor's mode back.
                                setMode();
                                showMyDialog(list);
                            }
                        }
                        // Strikes per second over the whole session: 12 strikes in 4000 ms give 12
                        // / 4000 * 1000 = 3.00.
                        if (armor_speed != null) {
                            //计算击打速度
                            double a = hitNumber / (end - start) * 1000;  //换算秒的单位
                            DecimalFormat df1 = new DecimalFormat("0.00");
                            endSpeed = df1.format(a);
                            armor_speed.setText(endSpeed + "");
                        }
                    }
                }
            }
        }
    };

    /**
     * 亮灯方法
     *
     * @param power
     */

    private void displayData(Strike strike, int power) {
        // Message 0 carries the strike so the handler can show its power, update the maximum and
        // speak it.
        Message message = myHandler.obtainMessage();
        message.what = 0;
        message.obj = strike;
        myHandler.sendMessage(message);
        //全部都隐藏
        armor_value1.setVisibility(View.INVISIBLE);
        armor_value2.setVisibility(View.INVISIBLE);
        armor_value3.setVisibility(View.INVISIBLE);
        armor_value4.setVisibility(View.INVISIBLE);
        armor_value5.setVisibility(View.INVISIBLE);
        //根据测试的数值决定点亮程度
        if (power >= 250) {
            Message message1 = myHandler.obtainMessage();
            message1.what = 1;
            myHandler.sendEmptyMessage(1);
            Message message2 = myHandler.obtainMessage();
            message2.what = 2;
            myHandler.sendEmptyMessageDelayed(2, 200);
            Message message3 = myHandler.obtainMessage();
            message3.what = 3;
            myHandler.sendEmptyMessageDelayed(3, 400);
            Message message4 = myHandler.obtainMessage();
            message4.what = 4;
            myHandler.sendEmptyMessageDelayed(4, 600);
            Message message5 = myHandler.obtainMessage();
            message5.what = 5;
            myHandler.sendEmptyMessageDelayed(5, 800);
        } else if (power >= 200) {
            Message message1 = myHandler.obtainMessage();
            message1.what = 1;
            myHandler.sendEmptyMessage(1);
            Message message2 = myHandler.obtainMessage();
            message2.what = 2;
            myHandler.sendEmptyMessageDelayed(2, 200);
            Message message3 = myHandler.obtainMessage();
            message3.what = 3;
            myHandler.sendEmptyMessageDelayed(3, 400);
            Message message4 = myHandler.obtainMessage();
            message4.what = 4;
            myHandler.sendEmptyMessageDelayed(4, 600);
        } else if (power >= 150) {
            Message message1 = myHandler.obtainMessage();
            message1.what = 1;
            myHandler.sendEmptyMessage(1);
            Message message2 = myHandler.obtainMessage();
            message2.what = 2;
            myHandler.sendEmptyMessageDelayed(2, 200);
            Message message3 = myHandler.obtainMessage();
            message3.what = 3;
            myHandler.sendEmptyMessageDelayed(3, 400);
        } else if (power >= 100) {
            Message message1 = myHandler.obtainMessage();
            message1.what = 1;
            myHandler.sendEmptyMessage(1);
            Message message2 = myHandler.obtainMessage();
            message2.what = 2;
            myHandler.sendEmptyMessageDelayed(2, 200);
        } else if (power < 100) {
            Message message1 = myHandler.obtainMessage();
            message1.what = 1;
            myHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Created without a Looper, so it runs on the thread that builds the activity, the main
     * thread, where it can touch views.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Strike st = (Strike) msg.obj;
                    int power = st.power;
                    armor_power.setText(power + "");
                    Log.d("wcs", "----power == " + power);
                    if (armor_max != null) {
                        // Keeps the larger of the old maximum and this power: with powerMax 210
                        // and power 180 it shows 210, with power 240 it stores and shows 240.
                        armor_max.setText(powerMax > power ? (powerMax = powerMax) + "" : (powerMax = power) + "");
                    }
                    if (mTts != null) {
                        // The power is spoken as plain digits through the synthesizer set up in
                        // initVoice.
                        mTts.startSpeaking(((Strike) msg.obj).power + "", mSynListener);
                    }
                    break;
                // Cases 1 to 5 each make the bottom n images visible, so the delayed messages grow
                // the bar upward.
                case 1:
                    armor_value5.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    armor_value4.setVisibility(View.VISIBLE);
                    armor_value5.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    armor_value3.setVisibility(View.VISIBLE);
                    armor_value4.setVisibility(View.VISIBLE);
                    armor_value5.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    armor_value2.setVisibility(View.VISIBLE);
                    armor_value3.setVisibility(View.VISIBLE);
                    armor_value4.setVisibility(View.VISIBLE);
                    armor_value5.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    armor_value1.setVisibility(View.VISIBLE);
                    armor_value2.setVisibility(View.VISIBLE);
                    armor_value3.setVisibility(View.VISIBLE);
                    armor_value4.setVisibility(View.VISIBLE);
                    armor_value5.setVisibility(View.VISIBLE);
                    break;
                // Summary step: after 2000 ms on a Timer thread it opens DialogActivity and plays
                // the end sound. Because showMyDialog posts this before it computes its values,
                // those values are ready by the time initIntent reads them.
                case 6:
                    list = (ArrayList<Strike>) msg.obj;
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            initIntent();
                            // SoundPool.play with left and right volume 1, priority 0, no loop and
                            // normal rate.
                            sp.play(music_count_over, 1, 1, 0, 0, 1);
                        }
                    };
                    timer = new Timer();
                    timer.schedule(timerTask, 2000);
                    break;
            }
        }
    };

    /**
     * startSpeaking needs a listener; every callback here is empty, so speech events are not acted
     * on.
     */
    private SynthesizerListener mSynListener = new SynthesizerListener() {
        //会话结束回调接口，没有错误时，error为null
        public void onCompleted(SpeechError error) {
        }

        //缓冲进度回调
        //percent为缓冲进度0~100，beginPos为缓冲音频在文本中开始位置，endPos表示缓冲音频在文本中结束位置，info为附加信息。
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        //开始播放
        public void onSpeakBegin() {
        }

        //暂停播放
        public void onSpeakPaused() {
        }

        //播放进度回调
        //percent为播放进度0~100,beginPos为播放音频在文本中开始位置，endPos表示播放音频在文本中结束位置.
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        //恢复播放回调接口
        public void onSpeakResumed() {
        }

        //会话事件回调接口
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * 进入DialogActivity
     */
    private void initIntent() {
        // Sends the session summary; list goes through the Serializable overload of putExtra.
        Intent intent = new Intent(this, DialogActivity.class);
        intent.putExtra("rank", rank);
        intent.putExtra("product_sign", product_sign);
        intent.putExtra("usage_mode", usage_mode);
        intent.putExtra("page_name", page_name);
        intent.putExtra("hitNumber", hitNumber);
        intent.putExtra("endTime", endTime);
        intent.putExtra("limit_time", limit_time);
        intent.putExtra("average", average);
        intent.putExtra("endSpeed", endSpeed);
        intent.putExtra("kind", kind);
        intent.putExtra("count",count);
        intent.putExtra("list", list);
        Log.i("wcs", "----rank   " + rank);
        Log.i("wcs", "----product_sign  " + product_sign);
        Log.i("wcs", "----usage_mode  " + usage_mode);
        Log.i("wcs", "----page_name  " + page_name);
        Log.i("wcs", "----hitNumber  " + hitNumber);
        Log.i("wcs", "----endTime  " + endTime);
        Log.i("wcs", "----limit_time  " + limit_time);
        Log.i("wcs", "----平均力量  " + average);
        Log.i("wcs", "----endSpeed  " + endSpeed);
        Log.i("wcs", "----kind  " + kind);
        Log.i("wcs", "----count  " + count);
        // Stops any speech still playing before the result screen opens.
        if (mTts != null) {
            mTts.stopSpeaking();
        }
        startActivity(intent);
    }

    /**
     * 结束训练：统计数据、上传，并稍后进入DialogActivity
     *
     * @param list 打靶的list
     */
    public void showMyDialog(ArrayList<Strike> list) {
        // Cancelling the countdown keeps onFinish from running a second summary after an early
        // end.
        if (time != null) {
            time.cancel();
            time = null;
        }
        // The session is over however it ended (button, timeout or count): the button starts a
        // new one, does not run this summary a second time, and later strikes are not counted.
        isFinish = true;
        isStart = true;
        target_start.setText("开始");
        target_start.setTextColor(Color.WHITE);
        // endTime is the last strike's time to three decimals: "3.456" stays 3.456 and "12.5"
        // becomes 12.500. With no strikes it keeps its earlier value.
        if (list.size() > 0) {
            double e = Double.valueOf(list.get(list.size() - 1).create_time);
            DecimalFormat df1 = new DecimalFormat("0.000");
            endTime = df1.format(e) + "";
        }
        // Posted before the values below are set, but the handler only schedules the two-second
        // timer, so initIntent sees the finished values.
        Message msg = Message.obtain();
        msg.what = 6;
        msg.obj = list;
        myHandler.sendMessage(msg);
        // Integer average from pingjun, stored as a string.
        average = pingjun(list) + "";
        // For powers 120, 260 and 90 the loop gives min 90 and max 260; max starts from the 0 set
        // when the session began.
        if (list != null && list.size() != 0) {
            //初始化最小值方便遍历
            min = list.get(0).power;
            for (int i = 0; i < list.size(); i++) {
                min = min < list.get(i).power ? min : list.get(i).power;
                max = max < list.get(i).power ? list.get(i).power : max;
            }
        }
        if (BaseApplication.isNetwork(this)) {
            // The uploaded mode value is the maximum power in "liliang" mode, endSpeed in "sudu"
            // mode, and null otherwise.
            String mode_data = null;
            if (usage_mode.equals("liliang")) {
                mode_data = String.valueOf(max);
            } else if (usage_mode.equals("sudu")) {
                mode_data = endSpeed;
            }
            Log.i("wcs", "----product_sign  " + product_sign);
            Log.i("wcs", "----usage_mode  " + usage_mode);
            Log.i("wcs", "----endTime  " + endTime);
            Log.i("wcs", "----limit_time  " + limit_time);
            Log.i("wcs", "----max  " + max);
            Log.i("wcs", "----min  " + min);
            Log.i("wcs", "----average  " + average);
            Log.i("wcs", "----mode_data  " + mode_data);
            //有网络且有打击数据时上传数据
            if (list.size() > 0) {
                new MyDataTask(product_sign, usage_mode, endTime, limit_time, max, min, average, mode_data, page_name).execute();
            }
        }
        // This check only feeds the log; the upload decision uses BaseApplication.isNetwork.
        Log.i("doubles", "是不是有网络" + isNetworkAvailable(this));
    }

    //平均力度
    private int pingjun(ArrayList<Strike> list) {
        // Integer division drops the fraction, so 100 and 151 give 125. An empty list divides by
        // zero, and the caught ArithmeticException yields 0.
        int sum = 0;
        int avg = 0;
        for (int i = 0; i < list.size(); i++) {
            sum = sum + list.get(i).power;
        }
        try {
            avg = sum / list.size();
        } catch (Exception e) {
            avg = 0;
            e.printStackTrace();
        }
        return avg;
    }

    /**
     * Carries the summary as strings to the upload, and on a code-0 reply stores the returned rank
     * in the outer rank field.
     */
    private class MyDataTask extends AsyncTask<String, Void, String> {
        private String timeSize;
        private String product_sign;
        private String usage_mode;
        private String mode_data;//可能是速度可能是力量
        private String endTime;
        private String average;
        private String min;
        private String max;
        private String page_name;

        /**
         * limit_time arrives as a double, so 30 is sent as "30.0".
         */
        public MyDataTask(String product_sign, String usage_mode, String endTime, double limit_time, int max, int min, String average, String mode_data, String page_name) {
            this.product_sign = product_sign;
            this.usage_mode = usage_mode;
            this.endTime = endTime;
            this.timeSize = String.valueOf(limit_time);
            this.max = String.valueOf(max);
            this.min = String.valueOf(min);
            this.average = average;
            this.mode_data = mode_data;
            this.page_name = page_name;
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = null;
            try {
                Log.d("wcs", "----endTime = " + endTime);
                // Runs on a background thread and reads the outer userId and list directly rather
                // than copies.
                result = HttpUtil.uploadStudentData("uploadStudentData", userId, product_sign, usage_mode, endTime, timeSize, max, min, average, mode_data, list, page_name);
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("wcs", "----result  " + result);
            if (result != null) {
                try {
                    JSONObject json = new JSONObject(result);
                    String uploadStudentData = json.getString("uploadStudentData");
                    JSONObject jsonObject = new JSONObject(uploadStudentData);
                    int code = jsonObject.getInt("code");
                    Log.i("wcs", "----code = " + code);
                    if (code == 0) {
                        String data = jsonObject.getString("data");
                        JSONObject mJson = new JSONObject(data);
                        rank = mJson.getString("rank");
                        // The long not-ranked message is shortened before being shown on the
                        // result screen.
                        if ("此次成绩未能进入本周全国排名前100名".equals(rank)){
                            rank = "未进入排名";
                        }
                        Log.d("wcs", "----rank = " + rank);
                    } else {
                        // Any non-zero code only shows a toast; rank keeps its earlier value.
                        Toast.makeText(ArmorActivity.this, "击打数据上传失败!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed; rank is left as it was.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 检查网络是否可用
     *
     * @param activity
     * @return
     */
    public boolean isNetworkAvailable(Activity activity) {
        Context context = activity.getApplicationContext();
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            // True as soon as any network reports CONNECTED; no networks or a null array give
            // false.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /*
    * 按键逻辑
    * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first back event is handled, so holding the key does not run back more
                // than once.
                if (event.getRepeatCount() == 0) {
                    if (sp != null) {
                        // The sound pool is released before leaving, since the activity is
                        // finished right after.
                        sp.release();//释放内存
                    }
                    back();
                    // Returning true consumes the back key, so back decides where the user goes.
                    flag = true;//拦截事件
                }
                break;
        }
        return flag;
    }

    /**
     * 返回功能
     */
    private void back() {
        // Cancels a pending summary timer so DialogActivity does not open after leaving.
        if (timer != null) {
            timer.cancel();
        }
        // Only a session still running sends a broadcast; "action_kind_speed_2" sends
        // "action_kind", and the other listed kinds send "action_kind_infinite".
        if (!isStart) {
            switch (kind) {
                case "action_kind_speed_1":
                    Intent intent1 = new Intent("action_kind_infinite");
                    sendBroadcast(intent1);
                    Log.d("wcs", "----ACTION_KIND_SPEED_1");
                    break;
                case "action_kind_speed_2":
                    Intent intent2 = new Intent("action_kind");
                    sendBroadcast(intent2);
                    Log.d("wcs", "----ACTION_KIND_SPEED_2");
                    break;
                case "action_kind_speed_3":
                    Intent intent3 = new Intent("action_kind_infinite");
                    sendBroadcast(intent3);
                    break;
                case "action_kind_infinite":
                    Intent intent5 = new Intent("action_kind_infinite");
                    sendBroadcast(intent5);
                    Log.d("wcs", "----ACTION_KIND_INFINITE");
                    break;
            }
        }
        // Leaves for MainActivity and finishes this activity.
        Intent intent = new Intent(ArmorActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        //时间置空
        if (time != null) {
            time.cancel();
            time = null;
        }
        // Cancels a summary timer that has not fired yet.
        if (timer != null) {
            timer.cancel();
        }
        // Stops speech and frees the synthesizer created in initVoice.
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
        finish();
        super.onDestroy();
        // Unregisters the receiver registered in onCreate; after this no strike broadcasts reach
        // the activity.
        unregisterReceiver(mGattUpdateReceiver);//关闭广播
    }
}
