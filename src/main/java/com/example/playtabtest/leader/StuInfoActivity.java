/*
 * Lists the students attached to a leader id passed in the intent, loads them from the server ten
 * rows per page, and lets the user add or remove students. Pull-down and onResume reload page 1
 * and replace the rows, while pull-up appends the next page. StuInfoTask parses each response into
 * the shared list field that backs StuInfoAdapter. Adding a student is a chain: requesting an SMS
 * code also looks up the student's id by phone, and AddStudentTask runs with that id only when the
 * SMS SDK later reports the code as verified. A long press asks for confirmation and runs
 * DeleteStudentTask, which prunes the list locally on success.
 */
package com.example.playtabtest.leader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.example.playtabtest.R;
import com.example.playtabtest.adapter.StuInfoAdapter;
import com.example.playtabtest.bean.StuInfoBean;
import com.example.playtabtest.utils.HttpUtil;
import com.example.playtabtest.utils.NetConUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StuInfoActivity extends Activity implements Handler.Callback {
    private ImageView back, add, infoOperating;
    private PullToRefreshListView stu_info_listView;
    private StuInfoAdapter stuInfoAdapter;
    /**
     * Backing list shared with StuInfoAdapter; the tasks change it in onPostExecute on the UI
     * thread and then notify the adapter.
     */
    private List<StuInfoBean> list;
    /**
     * current_page is the last page requested. Pull-down and onResume reset it to 1, and pull-up
     * advances it.
     */
    private int per_page_rows_num, current_page, leaderId;
    private ScrollView empty;
    /**
     * One timer serves the activity's whole lifetime and is cancelled in onDestroy; each countdown
     * is scheduled on it as a new TimerTask.
     */
    private Timer timer = new Timer();
    private TimerTask task;
    private Dialog dialog;
    private EditText leader_et_phone, leader_et_code;
    private TextView get_code;
    private Button complete;
    /**
     * Number captured when a code is requested; complete submits the code against this value, not
     * against the field's current text.
     */
    private String phone;
    /**
     * time is the countdown in seconds. student_id stays -1 until getStudentIdTask resolves the
     * typed phone, and handleMessage skips the add while it is -1.
     */
    private int time = 60, student_id = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_info);
        // The SMS SDK is registered before the views so its callbacks have a handler before any
        // code request. The first page is fetched in onResume, which follows onCreate, not here.
        initSDK();
        initView();
        initListener();
    }

    // 初始化控件
    private void initView() {
        list = new ArrayList<>();
        // A missing extra yields 0, which is then sent as the hall id.
        leaderId = getIntent().getIntExtra("leaderId", 0);

        back = (ImageView) findViewById(R.id.stu_info_back);
        add = (ImageView) findViewById(R.id.stu_info_add);
        infoOperating = (ImageView) findViewById(R.id.infoOperating);

        //执行图片旋转动画
        infoOperating.setVisibility(View.VISIBLE);
        // The spinner keeps turning until the first StuInfoTask or DeleteStudentTask result hides
        // it.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.ssdk_oks_classic_progressbar);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            infoOperating.clearAnimation();
            infoOperating.startAnimation(operatingAnim);
        }
        empty = (ScrollView) findViewById(R.id.empty);
        stu_info_listView = (PullToRefreshListView) findViewById(R.id.stu_info_listView);
        // The adapter receives this same list instance, so rows added or removed later show after
        // notifyDataSetChanged; the cast holds because list was created as an ArrayList.
        stuInfoAdapter = new StuInfoAdapter(this, stu_info_listView, (ArrayList<StuInfoBean>) list);
        stu_info_listView.setAdapter(stuInfoAdapter);
        // BOTH enables pull-down to reload and pull-up to load the next page.
        stu_info_listView.setMode(PullToRefreshBase.Mode.BOTH);
        initListViewTipText();

        stu_info_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item through the parent's adapter rather than indexing list directly.
                StuInfoBean stuInfoBean = (StuInfoBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent(StuInfoActivity.this, StuInfoDetailsActivity.class);
                intent.putExtra("stuInfoBean", stuInfoBean);
                startActivity(intent);
            }
        });

        // 下拉刷新上拉加载的监听
        stu_info_listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page size is fixed at 10, and pull-down always restarts at page 1; the task
                // clears list only when results arrive.
                per_page_rows_num = 10;
                current_page = 1;
                if (NetConUtil.isNetworkAvailable(StuInfoActivity.this)) {
                    new StuInfoTask(per_page_rows_num, current_page, "onPullDownToRefresh").execute();
                } else {
                    // Offline: nothing is requested. Message 1 is posted with a 3 s delay to stop
                    // the refresh indicator and show a network toast.
                    Message message = hand.obtainMessage();
                    message.what = 1;
                    hand.sendEmptyMessageDelayed(1, 3000);
                }
                Log.d("wcs", "----onPullDownToRefresh----");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                per_page_rows_num = 10;
                // Advance before the request; e.g. after page 2 is loaded, this asks for page 3.
                current_page++;
                if (NetConUtil.isNetworkAvailable(StuInfoActivity.this)) {
                    new StuInfoTask(per_page_rows_num, current_page, "onPullUpToRefresh").execute();
                } else {
                    // Undo the advance so the next pull-up asks for the same page again, e.g. 3
                    // goes back to 2.
                    current_page--;
                    Message message = hand.obtainMessage();
                    message.what = 1;
                    hand.sendEmptyMessageDelayed(1, 3000);
                }
            }
        });
    }

    /**
     * 刷新标题状态
     */
    private void initListViewTipText() {
        // 下拉刷新
        ILoadingLayout startLabels = stu_info_listView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel(getString(R.string.down_to_refresh));// 刚下拉时，显示的提示
        startLabels.setReleaseLabel(getString(R.string.down_refresh));// 下拉到一定距离时，显示的提示
        startLabels.setRefreshingLabel(getString(R.string.loading));// 刷新时显示的提示
        // The last-updated label is computed once, at view setup, and nothing shown updates it
        // after later refreshes.
        String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        startLabels.setLastUpdatedLabel(getString(R.string.updated) + " : " + label);
        // 上拉加载更早的数据
        ILoadingLayout endLabels = stu_info_listView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel(getString(R.string.up_to_refresh));
        endLabels.setReleaseLabel(getString(R.string.up_refresh));
        endLabels.setRefreshingLabel(getString(R.string.loading));
    }

    // 初始化监听
    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog and new views are built on each tap, and the fields are repointed
                // at the newest ones.
                dialog = new Dialog(StuInfoActivity.this, R.style.HintDialog);
                View view = getLayoutInflater().inflate(R.layout.dialog_change_leader_phone, null);
                leader_et_phone = (EditText) view.findViewById(R.id.leader_et_phone);
                leader_et_phone.setHint("请输入学员手机号");
                leader_et_code = (EditText) view.findViewById(R.id.leader_et_code);
                get_code = (TextView) view.findViewById(R.id.get_code);
                complete = (Button) view.findViewById(R.id.complete);
                dialog.setContentView(view);
                dialog.show();
                get_code.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saved so that complete submits the code against the number the code was
                        // sent to.
                        phone = leader_et_phone.getText().toString();
                        if (!TextUtils.isEmpty(phone)) {
                            // 1.发送验证码
                            SMSSDK.getVerificationCode("86", phone);
                            // Reset before the lookup so an id resolved for an earlier number is
                            // not used if this lookup fails.
                            student_id = -1;
                            new getStudentIdTask(phone).execute();
                        } else {
                            Toast.makeText(StuInfoActivity.this, getString(R.string.phone_null), Toast.LENGTH_SHORT).show();
                        }
                        // 2.验证码计时
                        get_code.setEnabled(false);
                        // Cancelling the previous task keeps two countdowns from writing to the
                        // same label.
                        if (task != null) {
                            task.cancel();
                        }
                        task = new TimerTask() {
                            @Override
                            public void run() {
                                // A TimerTask runs on the timer's background thread, so the view
                                // updates are posted to the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // With time starting at 60, the label shows 60, 59, down
                                        // to 1 on successive ticks. The tick that sees 0 restores
                                        // the button and cancels, about 60 s after the tap.
                                        if (time <= 0) {
                                            get_code.setEnabled(true);
                                            get_code.setText(getString(R.string.gain_captcha));
                                            task.cancel();
                                        } else {
                                            get_code.setText("" + time);
                                        }
                                        time--;
                                    }
                                });
                            }
                        };
                        // Set after the task is built but before scheduling, so the first tick,
                        // with delay 0, sees 60; ticks then repeat every 1000 ms.
                        time = 60;
                        timer.schedule(task, 0, 1000);
                    }
                });
                complete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String number = leader_et_code.getText().toString();
                        if (!TextUtils.isEmpty(number)) {
                            // The verification outcome comes back through handleMessage, which
                            // starts the add.
                            SMSSDK.submitVerificationCode("86", phone, number);
                            Log.i("doubles", "phone" + phone);
                        } else {
                            Toast.makeText(StuInfoActivity.this, getString(R.string.verification_null), Toast.LENGTH_SHORT).show();
                        }
                        Log.i("doubles", "获取的电话号码" + phone);
                        // The dialog closes in both branches, including when the code field is
                        // empty.
                        dialog.dismiss();
                    }
                });
            }
        });
        stu_info_listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(StuInfoActivity.this);
                builder.setTitle(getString(R.string.delete_student));
                // position - 1 converts the list view position into an index into list; e.g. a
                // long press at position 3 names list entry 2.
                String phone = list.get(position - 1).getPhone();
                String name = list.get(position - 1).getNickname();
                builder.setMessage(getString(R.string.sure_delete) + phone + " " + name + "？");
                // The positive button carries the "no" label and only dismisses the dialog.
                builder.setPositiveButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // The negative button carries the "yes" label and starts the delete.
                builder.setNegativeButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (NetConUtil.isNetworkAvailable(StuInfoActivity.this)) {
                            // The student is identified by the user_id at the same shifted index.
                            new DeleteStudentTask(list.get(position - 1).getUser_id(), leaderId).execute();
                        } else {
                            Toast.makeText(StuInfoActivity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).show();
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        // Every resume reloads page 1, and because the task is flagged as a pull-down it replaces
        // list; e.g. returning from StuInfoDetailsActivity refreshes the rows. Offline, nothing is
        // requested and the list keeps its contents.
        per_page_rows_num = 10;
        current_page = 1;
        if (NetConUtil.isNetworkAvailable(StuInfoActivity.this)) {
            new StuInfoTask(per_page_rows_num, current_page, "onPullDownToRefresh").execute();
        }
        super.onResume();
    }

    // 初始化短信验证SDK
    private void initSDK() {
        try {
            SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET", true);
            // The Handler is built on the UI thread with this activity as its Callback, so SDK
            // events reach handleMessage on the UI thread, whatever thread afterEvent runs on.
            final Handler handler = new Handler(this);
            EventHandler eventHandler = new EventHandler() {
                @Override
                public void afterEvent(int event, int result, Object data) {
                    // The event, result code and payload are packed into arg1, arg2 and obj for
                    // handleMessage to unpack.
                    Message msg = new Message();
                    msg.arg1 = event;
                    msg.arg2 = result;
                    msg.obj = data;
                    handler.sendMessage(msg);
                }
            };
            SMSSDK.registerEventHandler(eventHandler); //注册短信回调（记得解绑）
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 处理短信SDK回调
    @Override
    public boolean handleMessage(Message msg) {
        int event = msg.arg1;
        int result = msg.arg2;
        Object data = msg.obj;
        // Only completed results are acted on; any other result is treated as carrying a Throwable
        // in data.
        if (result == SMSSDK.RESULT_COMPLETE) {
            System.out.println("--------result" + event);
            // 验证码校验成功后添加学员
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                if (NetConUtil.isNetworkAvailable(StuInfoActivity.this)) {
                    // The add needs the id from getStudentIdTask. If that lookup has not finished
                    // or has failed, student_id is -1 and a verified code adds nothing.
                    if (-1 != student_id && -1 != leaderId) {
                        new AddStudentTask(student_id, leaderId).execute();
                    }
                }
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                Toast.makeText(StuInfoActivity.this, getString(R.string.get_verification), Toast.LENGTH_SHORT).show();
            }
        } else {
            ((Throwable) data).printStackTrace();
        }
        // Returning false lets the Handler's own handleMessage run next; that Handler does not
        // override it.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Removes the SDK callbacks registered in initSDK and stops the countdown timer; a
        // cancelled Timer accepts no new tasks.
        SMSSDK.unregisterAllEventHandler();
        timer.cancel();
        super.onDestroy();
    }

    // 结束刷新状态的Handler
    Handler hand = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case 1:
                    stu_info_listView.onRefreshComplete();
                    Toast.makeText(StuInfoActivity.this, "加载失败请检查网络!", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    stuInfoAdapter.notifyDataSetChanged();
                    stu_info_listView.onRefreshComplete();
                    break;

                default:
                    break;
            }
        }
    };

    // 学员历史ListView数据解析
    private class StuInfoTask extends AsyncTask<String, Void, String> {

        /**
         * Page size and page are copied at construction, so later changes to the activity's fields
         * do not alter this request.
         */
        private int per_page_rows_num, current_page;
        private boolean pullDown;

        public StuInfoTask(int per_page_rows_num, int current_page, String pullToRefresh) {
            this.per_page_rows_num = per_page_rows_num;
            this.current_page = current_page;
            // Only the exact label onPullDownToRefresh clears the list on success; any other label
            // appends.
            pullDown = pullToRefresh.equals("onPullDownToRefresh");
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                Log.d("wcs", "----leaderId == " + leaderId);
                // Requests page current_page of per_page_rows_num rows for hall_id leaderId; an
                // empty body becomes null.
                String result = HttpUtil.getStudentHistoryData("getStudentByHallId",
                        "hall_id", leaderId + "",
                        per_page_rows_num, current_page);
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
            try {
                // 加载完成后隐藏旋转动画
                infoOperating.clearAnimation();
                infoOperating.setVisibility(View.GONE);

                Log.i("wcs", "----result = " + result);
                // A null or empty result only stops the refresh indicator and leaves list
                // unchanged.
                if (TextUtils.isEmpty(result)) {
                    stu_info_listView.onRefreshComplete();
                    return;
                }
                // The reply is nested: the outer object holds, under the method name, a string
                // that is itself JSON, so it is parsed twice. Code 0 means success.
                String res = new JSONObject(result).getString("getStudentByHallId");
                JSONObject jsonObject = new JSONObject(res);
                int code = jsonObject.getInt("code");

                Log.i("wcs", "----code = " + code);

                if (0 == code) {
                    // 解析数据
                    JSONObject jo = jsonObject.getJSONObject("data");
                    JSONArray jsonArray = jo.getJSONArray("list");
                    Gson gson = new Gson();
                    // 下拉刷新：新的一页到了才清空旧数据
                    if (pullDown) {
                        list.clear();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String jo1 = jsonArray.getString(i);
                        // Each array element is read as its JSON text and mapped to a bean by
                        // Gson.
                        StuInfoBean stuInfoBean = gson.fromJson(jo1, StuInfoBean.class);
                        list.add(stuInfoBean);
                    }
                    // 给adapter更新数据
                    stuInfoAdapter.notifyDataSetChanged();
                    // 完成刷新
                    stu_info_listView.onRefreshComplete();
                } else {
                    // Any nonzero code shows the empty view; rows already in list stay.
                    empty.setVisibility(View.VISIBLE);
                    stu_info_listView.setEmptyView(empty);
                    stu_info_listView.onRefreshComplete();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // 删除学员
    private class DeleteStudentTask extends AsyncTask<String, Void, String> {

        private int student_id, leaderId;

        public DeleteStudentTask(int student_id, int leaderId) {
            this.student_id = student_id;
            this.leaderId = leaderId;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Log.d("wcs", "----hall_id == " + leaderId);
                // Sends the student id and the hall id; the reply is read under the
                // hallDeleteStudent key in the same nested format.
                String result = HttpUtil.hallDeleteStudent("hallDeleteStudent", student_id, leaderId);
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
            try {
                // 隐藏旋转动画
                infoOperating.clearAnimation();
                infoOperating.setVisibility(View.GONE);

                Log.i("wcs", "----result = " + result);
                // An empty reply shows no toast and leaves the list unchanged.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                String res = new JSONObject(result).getString("hallDeleteStudent");
                JSONObject jsonObject = new JSONObject(res);
                int code = jsonObject.getInt("code");
                Log.i("wcs", "----code = " + code);

                if (0 == code) {
                    Toast.makeText(StuInfoActivity.this, "删除成功!", Toast.LENGTH_SHORT).show();
                    // Walks backward so removing an entry does not shift the entries not yet
                    // visited; every row with this user_id is removed.
                    for (int i = list.size() - 1; i >= 0; i--) if (list.get(i).getUser_id() == student_id) list.remove(i);
                    stuInfoAdapter.notifyDataSetChanged();
                    // Message 2, one second later, notifies the adapter again and ends any refresh
                    // in progress.
                    Message message = hand.obtainMessage();
                    message.what = 2;
                    hand.sendEmptyMessageDelayed(2, 1000);
                } else {
                    Toast.makeText(StuInfoActivity.this, "删除失败!", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // 根据学员手机号获取学员id
    private class getStudentIdTask extends AsyncTask<String, Void, String> {

        private String phone;

        public getStudentIdTask(String phone) {
            this.phone = phone;
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // Looks up the typed phone while the SMS code request runs at the same time.
                String result = HttpUtil.studentInformation("studentInformation", phone);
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
            Log.d("wcs", "----result == " + result);
            if (TextUtils.isEmpty(result)) {
                return;
            }
            try {
                String res = new JSONObject(result).getString("studentInformation");
                JSONObject jsonObject = new JSONObject(res);
                int code = jsonObject.getInt("code");
                Log.i("wcs", "----code = " + code);

                // Only a zero code sets student_id; otherwise it keeps the -1 set when the code
                // was requested.
                if (0 == code) {
                    JSONObject jo = jsonObject.getJSONObject("data");
                    student_id = jo.getInt("user_id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // 添加学员
    private class AddStudentTask extends AsyncTask<String, Void, String> {

        private int student_id, leaderId;

        public AddStudentTask(int student_id, int leaderId) {
            this.student_id = student_id;
            this.leaderId = leaderId;
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // Posts the method name hallAddStudent with the student and hall ids; the reply is
                // read under that same key.
                String result = HttpUtil.hallDeleteStudent("hallAddStudent", student_id, leaderId);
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
            // An empty or unparsable reply shows no toast. The list is not reloaded here, so a new
            // student appears after the next refresh or resume.
            if (!TextUtils.isEmpty(result)) {
                try {

                    String res = new JSONObject(result).getString("hallAddStudent");
                    JSONObject jsonObject = new JSONObject(res);
                    int code = jsonObject.getInt("code");
                    Log.i("wcs", "----code = " + code);
                    if (0 == code) {
                        Toast.makeText(StuInfoActivity.this, "添加成功!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(StuInfoActivity.this, "添加失败!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
