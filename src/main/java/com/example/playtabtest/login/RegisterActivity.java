/*
 * Handles both account registration and password reset with one form; the title extra decides
 * which server method is used. Requesting a code sends an SMS through SMSSDK and counts the button
 * down from 60. Submitting sends the typed code back. SMSSDK's verdict arrives in the
 * EventHandler, is relayed to handleMessage on the main thread, and on success starts
 * RegisterTask. RegisterTask posts phone and password through HttpUtil.userRegister and, on code
 * 0, opens LoginActivity with the phone number.
 */
package com.example.playtabtest.login;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.example.playtabtest.R;
import com.example.playtabtest.leader.TosActivity;
import com.example.playtabtest.utils.HttpUtil;
import com.example.playtabtest.utils.NetConUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册账号 / 重置密码：手机号 + 短信验证码 + 密码，注册时须阅读服务条款
 */
public class RegisterActivity extends Activity implements View.OnClickListener, Handler.Callback {

    /**
     * onActivityResult only accepts the terms result when it carries this request code.
     */
    private static final int REQUEST_TOS = 100;

    private TextView register_title;
    private EditText register_et_phone;
    private Button register_bt_getcode;
    private EditText register_et_code;
    private EditText register_password;
    private TextView read_clause;
    private ImageView read_clause_logo;
    private Button register_login;
    private ImageView register_back;
    /**
     * Seconds left on the code button; reset to 60 on each request and decremented once per tick.
     */
    private int time = 60;
    /**
     * One Timer for the whole activity; onDestroy cancels it, stopping any countdown still
     * running.
     */
    private Timer timer = new Timer();
    /**
     * The current countdown; it cancels itself at zero, and handleMessage cancels it once the code
     * is verified.
     */
    private TimerTask task;
    private String title;
    /**
     * Either studentRegister or studentResetPassword; RegisterTask also uses it as the key to look
     * up in the reply.
     */
    private String method;
    /**
     * Read from the form when the code is submitted and later passed to RegisterTask, so edits
     * made while verification is pending are not sent.
     */
    private String phone;
    private String password;
    /**
     * Set only in onActivityResult; required for registration but ignored for a password reset.
     */
    private boolean isRead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        initSDK();
        initView();
        // 标题为“注册账号”时注册，否则重置密码
        title = getIntent().getStringExtra("title");
        register_title.setText(title);
        // Any other title, including a missing extra, selects password reset.
        if (getString(R.string.register_account).equals(title)) {
            method = "studentRegister";
        } else {
            method = "studentResetPassword";
        }
    }

    private void initView() {
        register_title = (TextView) findViewById(R.id.register_title);
        register_et_phone = (EditText) findViewById(R.id.register_et_phone);
        register_bt_getcode = (Button) findViewById(R.id.register_bt_getcode);
        register_et_code = (EditText) findViewById(R.id.register_et_code);
        register_password = (EditText) findViewById(R.id.register_password);
        read_clause = (TextView) findViewById(R.id.read_clause);
        read_clause_logo = (ImageView) findViewById(R.id.read_clause_logo);
        register_login = (Button) findViewById(R.id.register_login);
        register_back = (ImageView) findViewById(R.id.register_back);

        register_bt_getcode.setOnClickListener(this);
        read_clause.setOnClickListener(this);
        register_login.setOnClickListener(this);
        register_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_back:
                finish();
                break;
            //获取验证码，按钮倒计时60秒
            case R.id.register_bt_getcode:
                phone = register_et_phone.getText().toString().trim();
                // An empty phone stops here without disabling the button or starting a countdown.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, getString(R.string.phone_null), Toast.LENGTH_SHORT).show();
                    break;
                }
                SMSSDK.getVerificationCode("86", phone);
                // Disabled at once, so no new code can be requested until the countdown ends or
                // the server rejects the request.
                register_bt_getcode.setEnabled(false);
                // Each tick posts to the UI thread because a TimerTask runs on the Timer's own
                // thread.
                task = new TimerTask() {

                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // Starting from 60, the button shows 60, 59 … 1 over the first 60
                                // ticks; on the 61st tick time is 0, so the button is re-enabled
                                // with its normal label and the task cancels itself.
                                if (time <= 0) {
                                    register_bt_getcode.setEnabled(true);
                                    register_bt_getcode.setText(getString(R.string.gain_captcha));
                                    task.cancel();
                                } else {
                                    register_bt_getcode.setText("" + time);
                                }
                                time--;
                            }
                        });
                    }
                };
                // Reset before scheduling, so a request after a finished countdown starts again
                // from 60.
                time = 60;
                // Delay 0 and period 1000 ms: the first tick runs at once, then one per second.
                timer.schedule(task, 0, 1000);
                break;
            //服务条款
            case R.id.read_clause:
                Intent intent = new Intent(this, TosActivity.class);
                // The extra and REQUEST_TOS let onActivityResult recognize the reply from the
                // terms screen.
                intent.putExtra("register", "register");
                startActivityForResult(intent, REQUEST_TOS);
                break;
            //提交验证码，验证通过后注册或重置密码
            case R.id.register_login:
                String number = register_et_code.getText().toString().trim();
                phone = register_et_phone.getText().toString().trim();
                password = register_password.getText().toString();
                // Checks run in order: phone or password missing, then code missing, then terms
                // unread (for registration only); the code is sent for verification only when all
                // pass.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
                    Toast.makeText(this, getString(R.string.input_empty), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(number)) {
                    Toast.makeText(this, getString(R.string.verification_null), Toast.LENGTH_SHORT).show();
                } else if (method.equals("studentRegister") && !isRead) {
                    Toast.makeText(this, "请先阅读服务条款!", Toast.LENGTH_SHORT).show();
                } else {
                    // Only asks SMSSDK to verify; the account request waits for
                    // EVENT_SUBMIT_VERIFICATION_CODE in handleMessage.
                    SMSSDK.submitVerificationCode("86", phone, number);
                    Log.i("doubles", "phone" + phone);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 服务条款页返回110且read="read"即为已阅读
        if (requestCode == REQUEST_TOS && resultCode == 110 && data != null
                && "read".equals(data.getStringExtra("read"))) {
            isRead = true;
            read_clause_logo.setImageResource(R.drawable.login_read);
        }
    }

    /**
     * 初始化SDK实例
     */
    private void initSDK() {
        try {
            // An exception during setup is caught and printed, and the screen stays open, but then
            // no event handler has been registered.
            SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY",
                    "YOUR_SMSSDK_APP_SECRET", true);
            // Created on the UI thread in onCreate, so messages reach handleMessage on that
            // thread.
            final Handler handler = new Handler(this);
            EventHandler eventHandler = new EventHandler() {
                @Override
                public void afterEvent(int event, int result, Object data) {
                    // event and result travel in arg1 and arg2, and the SDK's data object in obj.
                    Message msg = new Message();
                    msg.arg1 = event;
                    msg.arg2 = result;
                    msg.obj = data;
                    handler.sendMessage(msg);
                }
            };
            SMSSDK.registerEventHandler(eventHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        final int event = msg.arg1;
        final int result = msg.arg2;
        Object data = msg.obj;
        // Any result that is not complete treats obj as a Throwable.
        if (result == SMSSDK.RESULT_COMPLETE) {
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                Toast.makeText(this, getString(R.string.submit_verification), Toast.LENGTH_SHORT).show();
                // Stops the countdown once the code is accepted; the button stays disabled.
                if (task != null)
                    task.cancel();
                // Checked before the request, since RegisterTask would otherwise only get null
                // back.
                if (NetConUtil.isNetworkAvailable(this)) {
                    new RegisterTask(method, phone, password).execute();
                } else {
                    Toast.makeText(this, getString(R.string.network), Toast.LENGTH_SHORT).show();
                }
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                Toast.makeText(this, getString(R.string.get_verification), Toast.LENGTH_SHORT).show();
            }
        } else {
            ((Throwable) data).printStackTrace();
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                Toast.makeText(this, "验证码错误!", Toast.LENGTH_SHORT).show();
            }
        }
        // Returning false lets the Handler's own handleMessage run as well, which here is the
        // default one.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Removes the handler registered in initSDK, so SMS events stop arriving after the
        // activity is gone.
        SMSSDK.unregisterAllEventHandler();
        timer.cancel();
        super.onDestroy();
    }

    // 网络请求异步任务--注册或重置密码
    private class RegisterTask extends AsyncTask<String, Void, String> {
        private String method;
        private String phone;
        private String password;

        /**
         * Keeps its own references to method, phone and password, so reassigning the activity
         * fields later does not affect a running request.
         */
        public RegisterTask(String method, String phone, String password) {
            this.method = method;
            this.phone = phone;
            this.password = password;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // userRegister returns null when the HTTP call fails; a null or empty reply
                // becomes null here.
                String json = HttpUtil.userRegister(method, phone, password);
                if (!TextUtils.isEmpty(json)) {
                    return json;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null result from a failed request shows nothing to the user.
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject json = new JSONObject(result);
                    // The reply is {method: "{...}"}: the value under the method name is itself
                    // JSON text and is parsed a second time, so {"studentRegister":"{\"code\":0}"}
                    // yields code 0.
                    JSONObject obj = new JSONObject(json.getString(method));
                    int code = obj.getInt("code");
                    Log.i("wcs", "----code = " + code);
                    if (code == 0) {
                        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                        // Passes the verified phone number under phone_number, with isRegister set
                        // to true.
                        intent.putExtra("isRegister", true);
                        intent.putExtra("phone_number", phone);
                        startActivity(intent);
                        finish();
                    } else {
                        // 被拒后可重新获取验证码
                        register_bt_getcode.setEnabled(true);
                        register_bt_getcode.setText(getString(R.string.gain_captcha));
                        Toast.makeText(RegisterActivity.this, method.equals("studentRegister") ? "注册失败!" : "重置失败!",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
