/*
 * Runs one striking session: strike broadcasts that carry a power value are recorded into a list,
 * then shown and spoken aloud, until a countdown ends, the target strike count is reached or the
 * user taps the end button. Each of those paths calls showMyDialog. It stops the countdown, works
 * out the last strike time, hits per second, average, minimum and maximum, uploads them in the
 * background when a network is available, and posts a message to the handler. Two seconds after
 * that message the result screen opens with the collected values and a sound plays. The list,
 * hitNumber and isFinish are shared by the receiver, the countdown and the button, all of which
 * run on the main thread, while the delayed hand-off runs on a Timer thread.
 */
package com.example.playtabtest.foot;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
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
import android.widget.TextView;
import android.widget.Toast;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.bean.Strike;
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

public class ForceActivity extends Activity {


    private TextView tv_time, tv_real_number, tv_number, tv_timecount, infinite_end;
    /**
     * Counts every strike received before the session ends, including ones past the target, and is
     * compared with count to decide whether a strike is recorded.
     */
    private int num;
    /**
     * Target number of strikes from the launching intent; it is 0 when the extra is absent.
     */
    private int count;
    private double end_time;
    /**
     * Number of recorded strikes, shown on screen and used as the numerator of the speed.
     */
    private int hitNumber;
    private String selected;
    private CountDownTimer countDownTicmer;
    /**
     * Countdown length in milliseconds, also used by the tick formatter to turn remaining time
     * into elapsed time.
     */
    private long costTime = 0;
    private Timer timer;
    private String product_sign;
    private String usage_mode;
    private String page_name;
    private String kind;
    private int limit_time;
    private String endTime;
    private String endSpeed;
    private String average;
    private String rank;
    private String userId;
    /**
     * Recorded strikes in arrival order, read by showMyDialog, the upload task and the result
     * intent.
     */
    private ArrayList<Strike> list = new ArrayList<Strike>();
    /**
     * Lowest and highest recorded power, filled in by showMyDialog.
     */
    private int min, max;
    /**
     * Static, so the delayed TimerTask and the back key use the same pool; music_count_over holds
     * the id of the loaded sound.
     */
    public static SoundPool sp;
    private SpeechSynthesizer mTts;
    public static int music_count_over;
    /**
     * Wall-clock milliseconds when modleSet ran, the base for strike timestamps and the speed.
     */
    private double start_time;
    private ImageView bluetooth_mode;
    private boolean isFinish = false;//默认是没有结束的时候

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force);
        Intent intent = getIntent();
        product_sign = intent.getStringExtra("product_sign");
        usage_mode = intent.getStringExtra("usage_mode");
        page_name = intent.getStringExtra("page_name");
        kind = intent.getStringExtra("kind");
        count = intent.getIntExtra("count", 0);
        limit_time = intent.getIntExtra("limit_time", 0);
        selected = intent.getStringExtra("selected");
        Log.d("playtab", "----kind == " + kind);
        Log.d("playtab", "----limit_time == " + limit_time);
        // Order matters: initView must run before initVoice, which reads the text of tv_time to
        // pick a voice, and modleSet runs last so start_time is taken after setup.
        initData();
        initView();
        initVoice();
        // From Android 13 on, a receiver for non-system broadcasts must declare whether it is
        // exported; this one only accepts broadcasts from within the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
        }
        modleSet();
    }

    private void initData() {
        SharedPreferences sp = getSharedPreferences("logindata", Context.MODE_PRIVATE);
        // Empty string when no user has been stored; the id is sent with the upload.
        userId = sp.getString("userId", "");
    }

    private void initVoice() {
        // Plays one stream at a time on the system stream; load returns an id at once while the
        // sound loads in the background.
        sp = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        music_count_over = sp.load(this, R.raw.over, 1);

        // 应用程序入口，只需要调用一次
        SpeechUtility.createUtility(ForceActivity.this, "appid=YOUR_APP_ID");
        // 初始化合成对象
        mTts = SpeechSynthesizer.createSynthesizer(ForceActivity.this, null);
        Log.d("playtab", "----tv_time == " + tv_time.getText().toString());
        // The voice depends on the label text set by the layout: one exact text selects one voice,
        // and anything else selects the other.
        if (tv_time.getText().toString().equals("时间:")) {
            // 设置参数
            mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
        } else {
            mTts.setParameter(SpeechConstant.VOICE_NAME, "catherine");
        }
        mTts.setParameter(SpeechConstant.SPEED, "80");// 设置语速

        mTts.setParameter(SpeechConstant.VOLUME, "100");// 设置音量，范围0~100
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, "cloud");// 设置云端
        // 设置合成音频保存路径
        mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, "./sdcard/iflytek.pcm");

    }

    private void initView() {
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_real_number = (TextView) findViewById(R.id.tv_real_number);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_timecount = (TextView) findViewById(R.id.tv_timecount);
        infinite_end = (TextView) findViewById(R.id.infinite_end);

        // The end button only appears in the "suiji" usage mode, but its listener is attached
        // either way.
        if ("suiji".equals(usage_mode)) {
            infinite_end.setVisibility(View.VISIBLE);
        }
        infinite_end.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // With at least one recorded strike the session ends and results are shown; with
                // none, the button just returns to the main screen.
                if (list != null && list.size() != 0) {
                    Log.d("playtab", "----kind  =  " + kind);
                    // Only the infinite kind sends the stop broadcast here; kind must be non-null,
                    // since switching on a null string throws.
                    switch (kind) {
                        case "action_kind_infinite":
                            Intent start_intent = new Intent("action_kind_infinite");
                            sendBroadcast(start_intent);
                            Log.d("playtab", "----关闭成功ACTION_KIND_POWER_2----");
                            break;

                        default:
                            break;
                    }
                    // Set before showMyDialog so the receiver ignores any strike that arrives
                    // afterwards.
                    isFinish = true;
                    showMyDialog(list);
                } else {
                    back();
                }
            }
        });

        boolean isInfinite = MainActivity.isInfinite;
        Log.i("playtab", "----isInfinite  " + isInfinite);
        // The Bluetooth indicator appears only when the main screen's static flag is set, and
        // showMyDialog hides it again.
        if (isInfinite) {
            bluetooth_mode = (ImageView) findViewById(R.id.bluetooth_mode);
            bluetooth_mode.setVisibility(View.VISIBLE);
        }

    }

    private void modleSet() {

        // Taken before the switch, so it is set even for kinds that start no countdown.
        start_time = System.currentTimeMillis();

        // Only these four kinds start a countdown; any other kind has no time limit and ends only
        // when count strikes arrive or the end button is tapped.
        switch (kind) {

            case "action_kind_speed_1":
                setTime(limit_time);
                break;
            case "action_kind_speed_2":

                setTime(limit_time);
                break;
            case "action_kind_speed_3":

                setTime(limit_time);
                break;
            case "action_kind_infinite":

                setTime(limit_time);
                break;
            default:
                break;
        }
    }

    private void setTime(int timeSize) {
        hitNumber = 0;
        list.clear();
        // Seconds to milliseconds, so 60 gives 60000; with limit_time 0 the countdown finishes
        // straight away.
        costTime = timeSize * 1000;
        // Ticks about every 9 ms so the millisecond display keeps moving; ticks are skipped if the
        // main thread is busy.
        countDownTicmer = new CountDownTimer(costTime, 9) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_timecount.setText(getStringTime(millisUntilFinished));
            }

            private String getStringTime(long millisUntilFinished) {
                // Shows elapsed rather than remaining time: with costTime 60000 and 45230 ms left,
                // time is 14770, which gives minute 0, second 14, millSecond 770 and the text
                // 00:14.770.
                long time = costTime - millisUntilFinished;
                long second = time / 1000 % 60;
                long minute = time / 1000 / 60;
                long millSecond = time % 1000;

                return String.format(Locale.CHINA, "%02d:%02d.%03d", minute, second,
                        millSecond);
            }

            @Override
            public void onFinish() {
                // Stops the receiver from recording strikes that arrive after time is up.
                isFinish = true;
                Log.d("playtab", "----kind  =  " + kind);
                // Every listed kind sends the same "action_kind_infinite" broadcast; only the log
                // text differs.
                switch (kind) {

                    case "action_kind_power_1":
                        Intent start_intent = new Intent("action_kind_infinite");
                        sendBroadcast(start_intent);
                        Log.d("playtab", "----ACTION_KIND_POWER_1");
                        break;
                    case "action_kind_speed_1":
                        Intent stop_intent = new Intent("action_kind_infinite");
                        sendBroadcast(stop_intent);
                        Log.d("playtab", "----关闭成功ACTION_KIND_SPEED_1----");
                        break;
                    case "action_kind_speed_2":
                        Intent pause_intent = new Intent("action_kind_infinite");
                        sendBroadcast(pause_intent);
                        Log.d("playtab", "----关闭成功ACTION_KIND_SPEED_2----");
                        break;
                    case "action_kind_speed_3":
                        Intent speed_3_intent = new Intent("action_kind_infinite");
                        sendBroadcast(speed_3_intent);
                        Log.d("playtab", "----关闭成功ACTION_KIND_SPEED_3----");
                        break;
                    case "action_kind_infinite":
                        Intent infinite_intent = new Intent("action_kind_infinite");
                        sendBroadcast(infinite_intent);
                        Log.d("playtab", "----关闭成功ACTION_KIND_INFINITE----");
                        break;

                    default:
                        break;
                }
                showMyDialog(list);
            }
        }.start();


    }

    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        // The single action the receiver accepts; the strike power arrives as the int extra
        // "newpower".
        intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
        return intentFilter;
    }

    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            int power = 0;
            if (power < 1500) {
                if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
                    power = intent.getIntExtra("newpower", 0);
                    Log.i("playtab", "----power ==  " + power);
                    Strike strike = new Strike();
                    strike.power = power;
                    //计时结束后不再记录击打
                    if (!isFinish) {
                        num++;
                        // start_time is a double, so the division keeps the fraction: a strike
                        // 2345 ms after the start is stored as "2.345".
                        strike.create_time = "" + (System.currentTimeMillis() - start_time) / 1000;

                        // Strikes before the target are recorded. The strike that makes num equal
                        // count is recorded and ends the session. Later ones match neither branch
                        // and are dropped. With count 0, the first strike already makes num 1, so
                        // nothing is recorded.
                        if (num < count) {
                            hitNumber++;
                            list.add(strike);

                            tv_real_number.setText(hitNumber + getString(R.string.strike_count));
                            displayData(strike);
                        } else if (num == count) {
                            hitNumber++;
                            list.add(strike);
                            tv_real_number.setText(hitNumber + getString(R.string.strike_count));
                            displayData(strike);
                            // Ending by count sends the stop broadcast only for the infinite kind;
                            // isFinish stays false here, but num exceeds count for every later
                            // strike, so they are dropped anyway.
                            if (list != null) {
                                switch (kind) {

                                    case "action_kind_infinite":
                                        Intent infinite_intent = new Intent("action_kind_infinite");
                                        sendBroadcast(infinite_intent);
                                        Log.d("playtab", "----关闭成功ACTION_KIND_POWER_2----");
                                        break;

                                    default:
                                        break;
                                }
                                showMyDialog(list);
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Created on the main thread, so messages are handled there: what 1 shows and speaks one
     * strike, and what 2 schedules the hand-off to the result screen.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tv_number.setText(((Strike) msg.obj).power + "");
                    // A power of zero is displayed but not spoken.
                    if (((Strike) msg.obj).power != 0) {
                        mTts.startSpeaking(((Strike) msg.obj).power + "", mSynListener);
                    }
                    break;
                case 2:
                    // showMyDialog is only called with the list field, so this reassigns the same
                    // object.
                    list = (ArrayList<Strike>) msg.obj;
                    // 在打印完最后一个得到分数后过两秒进行页面跳转
                    TimerTask timerTask = new TimerTask() {

                        @Override
                        public void run() {
                            // Runs on the Timer's own thread two seconds later; rank is read at
                            // that moment, so it is null unless the upload has already returned.
                            setIntent();
                            sp.play(music_count_over, 1, 1, 0, 0, 1);

                        }
                    };
                    timer = new Timer();
                    timer.schedule(timerTask, 2000);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Every callback is empty; the listener is only passed to startSpeaking.
     */
    private SynthesizerListener mSynListener = new SynthesizerListener() {
        // 会话结束回调接口，没有错误时，error为null
        public void onCompleted(SpeechError error) {
        }

        // 缓冲进度回调
        // percent为缓冲进度0~100，beginPos为缓冲音频在文本中开始位置，endPos表示缓冲音频在文本中结束位置，info为附加信息。
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        // 开始播放
        public void onSpeakBegin() {
        }

        // 暂停播放
        public void onSpeakPaused() {
        }

        // 播放进度回调
        // percent为播放进度0~100,beginPos为播放音频在文本中开始位置，endPos表示播放音频在文本中结束位置.
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        // 恢复播放回调接口
        public void onSpeakResumed() {
        }

        // 会话事件回调接口
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private void displayData(Strike strike) {
        // Routed through the handler so the text update and speech happen in a later main-thread
        // message rather than inside the receiver call.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = strike;
        myHandler.sendMessage(msg);
    }

    public void showMyDialog(ArrayList<Strike> list) {
        // Cancelling keeps onFinish from firing and calling this method a second time when the
        // session ended by count or by the button.
        if (countDownTicmer != null) {
            countDownTicmer.cancel();
        }


        // endTime is the last strike's seconds since the start, so "2.345" becomes 2.345; it stays
        // null when nothing was recorded.
        if (list.size() > 0) {
            double ct = Double.valueOf(list.get(list.size() - 1).create_time);
            DecimalFormat def = new DecimalFormat("0.000");
            endTime = def.format(ct);
        }

        if (bluetooth_mode != null) {
            bluetooth_mode.setVisibility(View.INVISIBLE);
        }

        end_time = System.currentTimeMillis();

        // Hits per second over the whole session: 30 hits in 15000 ms gives 30 / 15000 * 1000 =
        // 2.00, with the division done in double because both times are doubles.
        double speed = hitNumber / (end_time - start_time) * 1000;
        DecimalFormat df = new DecimalFormat("0.00");
        endSpeed = df.format(speed);
        Log.i("doubles", "处理后的速度" + df.format(speed));
        // Integer mean of the powers, or 0 for an empty list.
        average = pingjun(list) + "";

        if (list != null && list.size() != 0) {
            // min is seeded with the first power; max starts from its current field value, which
            // is 0 on first use.
            min = list.get(0).power;

            for (int i = 0; i < list.size(); i++) {

                if (min >= list.get(i).power) {
                    min = list.get(i).power;
                }
                if (max < list.get(i).power) {
                    max = list.get(i).power;
                }
            }
        }
        //有网络时异步上传成绩
        if (BaseApplication.isNetwork(this)) {
            // The score sent depends on the mode: maximum power for "liliang", the speed for
            // "sudu", and null for any other mode.
            String mode_data = null;
            if (usage_mode.equals("liliang")) {
                mode_data = String.valueOf(max);

            } else if (usage_mode.equals("sudu")) {
                mode_data = endSpeed;
            }
            Log.i("playtab", "----product_sign  " + product_sign);
            Log.i("playtab", "----usage_mode  " + usage_mode);
            Log.i("playtab", "----endTime  " + endTime);
            Log.i("playtab", "----limit_time  " + limit_time);
            Log.i("playtab", "----max  " + max);
            Log.i("playtab", "----min  " + min);
            Log.i("playtab", "----average  " + average);
            Log.i("playtab", "----mode_data  " + mode_data);

            // The upload runs off the main thread; onPostExecute then stores rank on the main
            // thread.
            new MyDataTask(product_sign, usage_mode, endTime, limit_time, max, min, average, mode_data, page_name).execute();
        }
        Log.i("doubles", "是不是有网络" + BaseApplication.isNetwork(ForceActivity.this));

        // Posting this message starts the two-second delay before the result screen opens.
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = list;
        myHandler.sendMessage(msg);
    }

    /**
     * Sends the session results and the full strike list, then takes the rank from the response.
     */
    private class MyDataTask extends AsyncTask<String, Void, String> {
        private String product_sign;
        private String usage_mode;
        private String endTime;
        private String timeSize;
        private String max;
        private String min;
        private String average;
        private String mode_data;
        private String page_name;

        /**
         * timeSize is declared as a double, so the int limit_time is widened and sent as, for
         * example, "60.0" rather than "60".
         */
        public MyDataTask(String product_sign, String usage_mode, String endTime, double timeSize,
                          int max, int min, String average, String mode_data, String page_name) {
            this.product_sign = product_sign;
            this.usage_mode = usage_mode;
            this.endTime = endTime;
            this.timeSize = String.valueOf(timeSize);
            this.max = String.valueOf(max);
            this.min = String.valueOf(min);
            this.average = average;
            this.mode_data = mode_data;
            this.page_name = page_name;

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Reads the activity's userId and list fields directly rather than values passed
                // to the constructor.
                String result = HttpUtil.uploadStudentData("uploadStudentData", userId, product_sign, usage_mode, endTime,
                        timeSize, max, min, average, mode_data, list, page_name);
                // An empty or null result becomes null, which onPostExecute skips without any
                // message.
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
            Log.d("playtab", "----result  " + result);
            if (result != null) {
                try {
                    // The response is nested: the value under "uploadStudentData" is itself a JSON
                    // string that is parsed again, and its "data" value is parsed once more.
                    JSONObject jsonObject = new JSONObject(result);
                    String uploadStudentData = jsonObject.getString("uploadStudentData");
                    JSONObject jsonObject2 = new JSONObject(uploadStudentData);
                    int code = jsonObject2.getInt("code");
                    Log.i("playtab", "----code = " + code);
                    if (code == 0) {
                        String data = jsonObject2.getString("data");
                        JSONObject js = new JSONObject(data);
                        rank = js.getString("rank");
                        // One specific server message is replaced by a shorter label.
                        if ("此次成绩未能进入本周全国排名前100名".equals(rank)) {
                            rank = "未进入排名";
                        }
                        Log.d("playtab", "----rank = " + rank);

                    } else {
                        // A nonzero code shows a failure toast, while parse errors are only
                        // printed.
                        Toast.makeText(ForceActivity.this, "击打数据上传失败!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private void setIntent() {
        Intent intent = new Intent(ForceActivity.this, DialogActivity.class);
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
        intent.putExtra("count", count);
        intent.putExtra("selected", selected);
        // The list goes in through the Serializable overload of putExtra.
        intent.putExtra("list", list);

        Log.i("playtab", "----rank   " + rank);
        Log.i("playtab", "----product_sign  " + product_sign);
        Log.i("playtab", "----usage_mode  " + usage_mode);
        Log.i("playtab", "----page_name  " + page_name);
        Log.i("playtab", "----hitNumber  " + hitNumber);
        Log.i("playtab", "----endTime  " + endTime);
        Log.i("playtab", "----limit_time  " + limit_time);
        Log.i("playtab", "----平均力量  " + average);
        Log.i("playtab", "----endSpeed  " + endSpeed);
        Log.i("playtab", "----kind  " + kind);
        Log.i("playtab", "----count  " + count);

        // Stops any power value still being spoken before leaving.
        mTts.stopSpeaking();
        startActivity(intent);
    }

    /**
     * 计算平均值
     */
    private int pingjun(ArrayList<Strike> list) {
        // Integer arithmetic: powers 100, 150 and 201 sum to 451 and give an average of 150.
        int sum = 0;
        int average = 0;
        for (int i = 0; i < list.size(); i++) {
            sum += list.get(i).power;
        }
        try {
            // An empty list makes this divide by zero; the ArithmeticException is caught and 0 is
            // returned.
            average = sum / list.size();
        } catch (Exception e) {
            average = 0;
            e.printStackTrace();
        }

        return average;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back is handled; held-key repeats fall through and return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (sp != null) {
                // Releases the shared static pool, after which the end sound can no longer play.
                sp.release();
            }
            back();
            return true;
        } else {
            return false;
        }
    }

    private void back() {
        // Cancels any pending hand-off so leaving does not still open the result screen.
        if (timer != null) {
            timer.cancel();

        }
        Log.d("playtab", "----k  " + kind);
        // Every kind sends "action_kind_infinite" except speed_2, which sends "action_kind".
        switch (kind) {

            case "action_kind_power_1":
                Intent start_intent = new Intent("action_kind_infinite");
                sendBroadcast(start_intent);
                Log.d("playtab", "----ACTION_KIND_POWER_1");
                break;
            case "action_kind_speed_1":
                Intent speed_1_intent = new Intent("action_kind_infinite");
                sendBroadcast(speed_1_intent);
                Log.d("playtab", "----ACTION_KIND_SPEED_1");
                break;
            case "action_kind_speed_2":
                Intent speed_2_intent = new Intent("action_kind");
                sendBroadcast(speed_2_intent);
                Log.d("playtab", "----ACTION_KIND_SPEED_2");
                break;
            case "action_kind_speed_3":
                Intent speed_3_intent = new Intent("action_kind_infinite");
                sendBroadcast(speed_3_intent);

                break;
            case "action_kind_infinite":
                Intent infinite_intent = new Intent("action_kind_infinite");
                sendBroadcast(infinite_intent);
                Log.d("playtab", "----ACTION_KIND_INFINITE");
                break;

            default:
                break;
        }

        Intent intent = new Intent(ForceActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and any pending hand-off so neither fires after the activity is
        // gone.
        if (countDownTicmer != null) {
            countDownTicmer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        mTts.stopSpeaking();
        mTts.destroy();
        finish();
        super.onDestroy();
        // Unregisters the receiver that onCreate registered.
        unregisterReceiver(mGattUpdateReceiver);
    }
}
