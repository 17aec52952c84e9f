/*
 * Login screen for two account types, a student login and a "leader" login, which share one pair
 * of phone and password fields. onCreate fills the fields from the launching intent or from the
 * "logindata" preferences, then wires the clear icons, focus and text listeners. A login click
 * checks that both fields are filled, that the phone is 11 characters and that a network is
 * connected, then starts an AsyncTask that calls HttpUtil.userLogin off the UI thread. On a reply
 * with code 0 the task writes the account fields to the shared preferences editor, starts the next
 * screen and finishes this one. The back key needs two presses within 2000 ms to quit.
 */
package com.example.playtabtest.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.bean.LeaderBean;
import com.example.playtabtest.bean.LeaderDataBean;
import com.example.playtabtest.bean.LoginBean;
import com.example.playtabtest.bean.LoginDataBean;
import com.example.playtabtest.leader.LeaderActivity;
import com.example.playtabtest.utils.HttpUtil;
import com.example.playtabtest.utils.TimeUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the two login buttons and the reset and register links, all
 * dispatched by view id in onClick.
 */
public class LoginActivity extends Activity implements View.OnClickListener {

    private EditText login_user;
    private EditText login_password;
    /**
     * Both come from the launching intent and only matter to initView's choice of prefill source.
     */
    private boolean isRegister;
    private String phone_number;
    private ImageView empty_username;
    private ImageView empty_password;
    private Button student_login;
    private Button leader_login;
    private TextView login_register;
    private TextView reset;
    /**
     * Time of the last back press. Starting at 0 means the first press always lands in the toast
     * branch of exit, since the current time minus 0 is far above 2000.
     */
    private long exitTime = 0;
    private SharedPreferences sharedPreferences;
    /**
     * One editor is shared by both login tasks and committed in their onPostExecute.
     */
    private SharedPreferences.Editor editor;
    /**
     * These four beans are replaced by the Gson results on a successful login. The empty instances
     * from initBean are never read before that.
     */
    private LoginBean loginBean;
    private LoginDataBean loginDataBean;
    private LeaderBean leaderBean;
    private LeaderDataBean leaderDataBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // initData must run before initView, because initView reads isRegister, phone_number and
        // sharedPreferences to fill the fields.
        initData();
        initView();
        initBean();

        String currentdate = TimeUtils.getCurrentDate();
        String currentdateToString = TimeUtils.getDateToString(System.currentTimeMillis());
        Log.i("doubles", "currentdate" + currentdate);
        Log.i("doubles", "currentdateToString" + currentdateToString);
        
    }

	private void initData() {
		// Private preferences file that the login tasks write to and initView reads back on the
		// next launch.
		sharedPreferences = getSharedPreferences("logindata", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        Intent intent = getIntent();
        // Defaults to false when the extra is absent. phone_number is then null, which is harmless
        // because it is only used when isRegister is true.
        isRegister = intent.getBooleanExtra("isRegister",false);
        phone_number = intent.getStringExtra("phone_number");

    }

    private void initBean() {
        loginBean = new LoginBean();
        loginDataBean = new LoginDataBean();
        leaderBean = new LeaderBean();
        leaderDataBean = new LeaderDataBean();

    }

    private void initView() {
        login_user = (EditText) findViewById(R.id.login_user);
        login_password = (EditText) findViewById(R.id.login_password);
        login_user.requestFocus();
        // The later call takes focus, so the password field holds focus after setup.
        login_password.requestFocus();
        empty_username = (ImageView) findViewById(R.id.empty_username);
        empty_password = (ImageView) findViewById(R.id.empty_password);
        student_login = (Button) findViewById(R.id.student_login);
        leader_login = (Button) findViewById(R.id.leader_login);
        login_register = (TextView) findViewById(R.id.login_register);
        reset = (TextView) findViewById(R.id.reset);

        // 设置点击事件
        student_login.setOnClickListener(this);
        leader_login.setOnClickListener(this);

        login_register.setOnClickListener(this);
        reset.setOnClickListener(this);

        //用户注册完成后保持登录的用户名  密码为null---- 其他情况下 显示sha保存的用户名（密码不保存）
        if (isRegister) {
            login_user.setText(phone_number);
            login_password.setText(null);
        } else {
            login_user.setText(sharedPreferences.getString("my_phone", null));
            // Both login tasks remove "password" on success, so after any successful login this
            // reads null and the field starts empty.
            login_password.setText(sharedPreferences.getString("password", null));
        }

        // A prefilled field starts with its clear icon hidden. The icon shows again only once a
        // listener below sees focus with text or a text change.
        if (!TextUtils.isEmpty(login_user.getText().toString().trim())) {
            empty_username.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(login_password.getText().toString().trim())) {
            empty_password.setVisibility(View.INVISIBLE);
        }
        // The listeners are attached after the prefill above, so the setText calls made during
        // setup do not trigger them. On focus the icon shows only when the trimmed text is
        // non-empty. On losing focus it is always hidden.
        login_user.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(login_user.getText().toString().trim())) {
                        emptyUserName();
                    }
                } else {
                    empty_username.setVisibility(View.INVISIBLE);
                }
            }
        });
        login_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(login_password.getText().toString().trim())) {
                        emptyPassWord();
                    }
                } else {
                    empty_password.setVisibility(View.INVISIBLE);
                }
            }
        });
        login_user.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the focus check, this does not trim, so a field holding only spaces still
                // shows the icon. Clearing the field through the icon fires this callback with
                // empty text, which hides the icon again.
                if (!TextUtils.isEmpty(s)) {
                    emptyUserName();

                } else {
                    empty_username.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        login_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    emptyPassWord();
                } else {
                    empty_password.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 清空用户名
     */
    private void emptyUserName() {
        // Each call sets a new click listener that replaces the previous one, so repeated calls
        // leave exactly one handler. It clears the field, and the text watcher then hides the
        // icon.
        empty_username.setVisibility(View.VISIBLE);
        empty_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login_user.setText(null);
            }
        });
    }

    /**
     * 清空密码
     */
    private void emptyPassWord() {
        empty_password.setVisibility(View.VISIBLE);
        empty_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login_password.setText(null);
            }
        });
    }

    /**
     * Returns true as soon as any network entry reports CONNECTED. It returns false when the
     * service is missing, when the array is null or empty, or when no entry is connected, and it
     * prints each entry's state and type name as it goes.
     */
    public boolean isNetworkAvailable(Activity activity) {
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi，net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取NetworkInfo对象
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    System.out.println(i + "===状态===" + networkInfo[i].getState());
                    System.out.println(i + "===类型===" + networkInfo[i].getTypeName());
                    // 判断当前网络状态是否为连接状态
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        //点击“教练登录”按钮
            case R.id.leader_login:
                // Checks run in a fixed order with one toast per failure: an empty field gives
                // input_empty, a length other than 11 gives phone_number, no network gives
                // network. For example, "1380013800" has 10 characters and gets the phone_number
                // toast. The length counts raw characters, including spaces.
                if (!TextUtils.isEmpty(login_user.getText()) && !TextUtils.isEmpty
                        (login_password.getText())) {
                    if (login_user.getText().length() == 11) {
                     // 判断网络是否连接
                        if (isNetworkAvailable(this)) {
                            String user = login_user.getText().toString();
                            String password = login_password.getText().toString();
                            // The credentials are captured here on the UI thread, so edits made
                            // while the request runs do not change what is sent.
                            LeaderTask leaderTask = new LeaderTask(user, password);
                            leaderTask.execute();
                        } else {
                            Toast.makeText(this, getString(R.string.network), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else if (login_user.getText().length() != 11) {
                        Log.d("wcs", "----333-length " + login_user.getText().length());
                        Toast.makeText(this, getString(R.string.phone_number), Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.input_empty), Toast.LENGTH_SHORT).show();
                }
                break;

       // 点击“学生登录”按钮
            case R.id.student_login:
                if (!TextUtils.isEmpty(login_user.getText()) && !TextUtils.isEmpty
                        (login_password.getText())) {
                    if (login_user.getText().length() == 11) {
                    	// 判断网络是否连接
                        if (isNetworkAvailable(this)) {
                            // MyTask reads both fields in its constructor, which also runs here on
                            // the UI thread.
                            MyTask myTask = new MyTask();
                            myTask.execute();

                        } else {
                            Toast.makeText(this, getString(R.string.network), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else if (login_user.getText().length() != 11) {
                        Toast.makeText(this, getString(R.string.phone_number), Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.input_empty), Toast.LENGTH_SHORT).show();
                }
                break;
                
            //点击"重置"，通过Intent跳转到RegisterActivity，重新设置密码
            case R.id.reset:
            	// Reset and register both open RegisterActivity. The only difference is the string
            	// sent as the "title" extra.
            	String reset = getString(R.string.reset);
				Log.d("wcs", "---- reset  =  "+ reset);
            	Intent intent = new Intent(this,RegisterActivity.class);
            	intent.putExtra("title",reset);
            	startActivity(intent);
            	break;
            	
            //点击"注册账号",通过Intent跳转到RegisterActivity，注册账号
            case R.id.login_register:
            	String register= getString(R.string.register_account);
				Log.d("wcs", "---- register  =  "+register);
            	Intent intent_register = new Intent(this,RegisterActivity.class);
            	intent_register.putExtra("title",register);
            	startActivity(intent_register);
            	break;
            	
            default:
        		break;
        }

    }
    
    
    // 网络请求异步任务--教练
    private class LeaderTask extends AsyncTask<String, Void, String> {
        /**
         * Set once by the constructor and read in doInBackground. The execute() params are
         * ignored.
         */
        String user;
        String password;
        public LeaderTask(String user, String password) {
            this.user = user;
            this.password = password;
        }
        @Override
        protected String doInBackground(String... params) {        
            try {
                String result = HttpUtil.userLogin("hallLogin", user, password);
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

            // The reply is read in two steps. The outer object holds the payload under the action
            // name "hallLogin". getString returns that value as text, whether it is a string or a
            // nested object, and the text is then parsed again to read "code".
            try {
                if (!TextUtils.isEmpty(result)) {
                    JSONObject jsonObject = new JSONObject(result);
                    String hallLogin = jsonObject.getString("hallLogin");
                    JSONObject jsonObject1 = new JSONObject(hallLogin);
                    int code = jsonObject1.getInt("code");
                    Log.i("wcs", "----code = " + code);
                    // Only code 0 counts as success. Any other code shows input_error, and a JSON
                    // parse failure shows network_error.
                    if (code == 0) {
                        Gson gson = new Gson();
                        leaderBean = gson.fromJson(hallLogin, LeaderBean.class);
                        leaderDataBean = leaderBean.getData();
                        // Only the phone is kept. Removing the password means the next launch
                        // prefills the phone with an empty password field.
                        editor.putString("my_phone", leaderDataBean.getPhone());
                        editor.remove("password");
                        editor.commit();
                        Intent intent = new Intent(LoginActivity.this, LeaderActivity.class);
                        Bundle bundle = new Bundle();
                        // putSerializable requires LeaderDataBean to be Serializable.
                        // LeaderActivity receives the whole bean under the "leaderDataBean" key.
                        bundle.putSerializable("leaderDataBean", leaderDataBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Finishing removes the login screen from the back stack, so pressing back
                        // from the next screen does not return here.
                        finish();
                    } else {
                        Toast.makeText(LoginActivity.this, getString(R.string.input_error),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(LoginActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 网络请求异步任务-学生
    private class MyTask extends AsyncTask<String, Void, String> {
        /**
         * Filled in the constructor from the two EditTexts, so the task must be created on the UI
         * thread.
         */
        String user;
        String password;

        public MyTask() {
            user = login_user.getText().toString();
            password = login_password.getText().toString();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Same request as the leader task, but with the action name "studentLogin". The
                // reply is unwrapped under that same key.
                String result = HttpUtil.userLogin("studentLogin", user, password);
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
            // An empty or null result shows no message. Unlike the leader task, any exception is
            // caught here, including Gson mapping errors and a null data object, and each one
            // shows network_error.
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    String studentLogin = jsonObject.getString("studentLogin");
                    JSONObject jsonObject1 = new JSONObject(studentLogin);
                    int code = jsonObject1.getInt("code");
                    Log.i("wcs", "----code = " + code);
                    // Three outcomes: 0 logs in, 2 shows the hard-coded wrong credentials message,
                    // and any other code shows network_error.
                    if (code == 0) {
                        Gson gson = new Gson();
                        loginBean = gson.fromJson(studentLogin, LoginBean.class);
                        loginDataBean = loginBean.getData();

                        // The phone, user id and profile fields are copied under fixed keys.
                        // putString with a null value acts like remove, so a field missing from
                        // the reply also clears any old stored value.
                        editor.putString("my_phone", loginDataBean.getPhone());
                        editor.remove("password");
                        editor.putString("userId", loginDataBean.getUser_id());

                        editor.putString("student_class", loginDataBean.getStudent_class());
                        editor.putString("times", loginDataBean.getTimes());
                        editor.putString("address", loginDataBean.getRegion());
                        editor.putString("my_sex", loginDataBean.getSex());
                        editor.putString("my_rank", loginDataBean.getDan_rank());
                        editor.putString("my_name", loginDataBean.getNickname());
                        editor.putString("my_age", loginDataBean.getAge());
                        editor.putString("my_weight", loginDataBean.getWeight());

                        editor.putString("my_height", loginDataBean.getHeight());
                        editor.putString("my_remark", loginDataBean.getSelf_bak());

                        // commit writes synchronously, so the values are on disk before
                        // MainActivity starts.
                        editor.commit();
                        Intent intent_login = new Intent(LoginActivity.this, MainActivity.class);
                        // The logo URL is passed as an intent extra rather than stored in
                        // preferences.
                        intent_login.putExtra("imgUrl", loginDataBean.getLogo());
                        startActivity(intent_login);
                        finish();

                    } else if (code == 2) {
                        Toast.makeText(LoginActivity.this, "账号或密码错误!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(LoginActivity.this, getString(R.string.network_error),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, getString(R.string.network_error),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    
    // 重写onKeyDown方法 处理返回键的结束
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super is not called, so the default finish does not run and exit()
        // alone decides whether to close.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK)  // KEYCODE_BACK 是返回键
        {
            exit();
            result =false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    // 判断时间实现双击效果
    public void exit() {
        // Two presses within 2000 ms quit. A press at time t shows the toast and stores t. A
        // second press at t+1500 gives 1500, which is not above 2000, so the activity finishes and
        // the process exits. A second press at t+2500 shows the toast again and restarts the
        // window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), getString(R.string.exit), Toast.LENGTH_SHORT)
                    .show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }
    
}
