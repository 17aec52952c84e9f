/*
 * Shows a hall's weekly student ranking as a paged pull-to-refresh list, loaded from the server
 * ten rows at a time. The page state in per_page_rows_num and current_page is shared between the
 * refresh listeners and StuInfoTask. Pulling down resets to page 1 and replaces the list; pulling
 * up moves to the next page and appends to it. The adapter wraps the same list instance that the
 * task fills. When there is no network, the handler stops the spinner and refresh state after a
 * delay and shows a toast.
 */
package com.example.playtabtest.leader;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.example.playtabtest.R;
import com.example.playtabtest.adapter.StuRankAdapter;
import com.example.playtabtest.bean.StuRankBean;
import com.example.playtabtest.utils.HttpUtil;
import com.example.playtabtest.utils.NetConUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 馆主学员排名页面
 */
public class StuRankActivity extends Activity {

    /**
     * Hall id from the "leaderId" extra, defaulting to 0. It is sent as the "hall_id" request
     * parameter.
     */
    private int                        leaderId;
    private ImageView                  stu_rank_back;
    private PullToRefreshListView      stu_rank_listView;
    private StuRankAdapter             stuRankAdapter;
    /**
     * This one list instance is handed to the adapter, so it is changed in place and never
     * replaced.
     */
    private List<StuRankBean>          list = new ArrayList<StuRankBean>();
    private int                        per_page_rows_num;
    /**
     * 1-based page number of the last page asked for. Pull-up raises it before requesting, and
     * failures move it back.
     */
    private int                        current_page;
    private ScrollView                 empty;
    /**
     * Spinning loading indicator, hidden by the first task result or by handler message 1.
     */
    private ImageView                  infoOperating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_rank);
        initView();

    }

    private void initView() {
        leaderId = getIntent().getIntExtra("leaderId", 0);

        stu_rank_back = (ImageView) findViewById(R.id.stu_rank_back);
        stu_rank_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StuRankActivity.this.finish();
            }
        });
        infoOperating = (ImageView) findViewById(R.id.infoOperating);
        infoOperating.setVisibility(View.VISIBLE);
        // Loads the rotation used for the loading spinner and gives it a linear interpolator so it
        // turns at an even speed.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.ssdk_oks_classic_progressbar);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            infoOperating.clearAnimation();
            infoOperating.startAnimation(operatingAnim);
        }
        empty = (ScrollView) findViewById(R.id.empty);
        stu_rank_listView = (PullToRefreshListView) findViewById(R.id.stu_rank_listView);
        per_page_rows_num = 10;
        current_page = 1;
        // The first load uses the pull-up tag so the list is not cleared, and it fetches page 1.
        // With no network, no request is made and message 1 stops the loading indicator.
        if (NetConUtil.isNetworkAvailable(this)) {
            new StuInfoTask(per_page_rows_num, current_page, "onPullUpToRefresh").execute();
        } else {
            // Without a network, the failure handling runs 3000 ms later and not at once.
            hand.sendEmptyMessageDelayed(1, 3000);
        }

        // The cast works because list is created as an ArrayList above.
        stuRankAdapter = new StuRankAdapter(this, stu_rank_listView, (ArrayList<StuRankBean>) list);
        stu_rank_listView.setAdapter(stuRankAdapter);
        // BOTH turns on the header pull-down and the footer pull-up, which go to the two callbacks
        // below.
        stu_rank_listView.setMode(PullToRefreshBase.Mode.BOTH);//模式  上拉  下拉
        initListViewTipText();
        stu_rank_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        stu_rank_listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //下拉加载
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // A refresh always restarts from page 1 with 10 rows.
                per_page_rows_num = 10;
                current_page = 1;
                if (NetConUtil.isNetworkAvailable(StuRankActivity.this)) {
                    //刷新请求数据
                    new StuInfoTask(per_page_rows_num, current_page, "onPullDownToRefresh").execute();
                } else {
                    Message message = hand.obtainMessage();
                    message.what = 1;
                    hand.sendEmptyMessageDelayed(1, 3000);
                }
                Log.d("wcs", "----onPullDownToRefresh----");
            }

            //上拉加载更多
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载
                per_page_rows_num = 10;
                // The page number is raised before the request is made, and goes back when no page
                // comes.
                current_page++;
                if (NetConUtil.isNetworkAvailable(StuRankActivity.this)) {
                    //刷新请求数据
                    new StuInfoTask(per_page_rows_num, current_page, "onPullUpToRefresh").execute();
                } else {
                    // Without a network, the page goes back at once. Example: current_page 2
                    // becomes 3 here and returns to 2.
                    current_page--;
                    Message message = hand.obtainMessage();
                    message.what = 1;
                    hand.sendEmptyMessageDelayed(1, 3000);
                }
            }
        });

    }

    //刷新状态修改
    private void initListViewTipText() {
        // Arguments (true, false) select the header labels shown while pulling down.
        ILoadingLayout startLabels = stu_rank_listView
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel(getString(R.string.down_to_refresh));
        startLabels.setReleaseLabel(getString(R.string.down_refresh));
        startLabels.setRefreshingLabel(getString(R.string.loading));
        // The last-updated text is formatted once, when the labels are set up, and is not
        // refreshed after later loads.
        String label = DateUtils.formatDateTime(getApplicationContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        startLabels.setLastUpdatedLabel(getString(R.string.updated) + " : "
                + label);

        // Arguments (false, true) select the footer labels shown while pulling up.
        ILoadingLayout endLabels = stu_rank_listView.getLoadingLayoutProxy(
                false, true);
        endLabels.setPullLabel(getString(R.string.up_to_refresh));
        endLabels.setReleaseLabel(getString(R.string.up_refresh));
        endLabels.setRefreshingLabel(getString(R.string.loading));
    }

    //获取学生信息
    private class StuInfoTask extends AsyncTask<String, Void, String> {

        private int per_page_rows_num;
        private int current_page;
        /**
         * Stays false unless the tag is exactly "onPullDownToRefresh".
         */
        private boolean pullDown;

        public StuInfoTask(int per_page_rows_num, int current_page, String pullToRefresh) {
            this.per_page_rows_num = per_page_rows_num;
            this.current_page = current_page;
            // Only the pull-down tag clears the list, when its page arrives. Every other tag
            // appends.
            if (pullToRefresh.equals("onPullDownToRefresh")) {
                pullDown = true;
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;

            try {
                Log.d("wcs", "----leaderId == " + leaderId);
                // Sends the hall id as text together with the task's own page size and page
                // number, not the activity's fields, which may have changed since.
                result = HttpUtil.getStudentHistoryData("hallGetStudentWeekRank", "hall_id", leaderId + "", per_page_rows_num, current_page);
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
                //隐藏动画
                infoOperating.clearAnimation();
                // The spinner is hidden on every result, including failures, because only the
                // first load shows it.
                infoOperating.setVisibility(View.GONE);

                Log.i("wcs", "----result = " + result);
                // 请求失败时没有结果可解析（上拉的这页下次再取）
                if (TextUtils.isEmpty(result)) {
                    if (!pullDown) {
                        // Puts the shared page back to one before the page this task asked for.
                        // Example: a pull-up that asked for page 3 and got nothing leaves
                        // current_page at 2, so the next pull-up asks for page 3 again.
                        StuRankActivity.this.current_page = current_page - 1;
                    }
                    stu_rank_listView.onRefreshComplete();
                    return;
                }
                // The reply is expected as an object whose "hallGetStudentWeekRank" value is
                // parsed again as JSON holding "code" and "data.list".
                String hallGetStudentWeekRank = new JSONObject(result).getString("hallGetStudentWeekRank");
                JSONObject jsonObject = new JSONObject(hallGetStudentWeekRank);
                int code = jsonObject.getInt("code");
                Log.i("wcs", "----code = " + code);
                if (code == 0) {
                    JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                    JSONArray jsonArray = jsonObject2.getJSONArray("list");
                    Gson gson = new Gson();
                    // Old rows are cleared only once a pull-down page has arrived with code 0, so
                    // a failed refresh keeps what is already shown.
                    if (pullDown) {
                        list.clear();
                    }
                    // Each array element is turned back into its JSON text and mapped onto a
                    // StuRankBean by Gson.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String studentJson = jsonArray.getString(i);
                        StuRankBean stuRankBean = gson.fromJson(studentJson, StuRankBean.class);
                        list.add(stuRankBean);
                    }
                    stuRankAdapter.notifyDataSetChanged();
                    stu_rank_listView.onRefreshComplete();
                } else {
                    // A non-zero code shows the empty view and leaves the rows already in the list
                    // as they are.
                    empty.setVisibility(View.VISIBLE);
                    stu_rank_listView.setEmptyView(empty);
                    stu_rank_listView.onRefreshComplete();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The refresh is still ended after a parse error, so the header or footer does not
                // stay in its refreshing state.
                stu_rank_listView.onRefreshComplete();
            }
        }
    }

    //  刷新提示语
    Handler hand = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Only what == 1, the no-network failure, is acted on; any other message is ignored.
            switch (msg.what) {
                case 1:
                    //刷新失败
                    infoOperating.clearAnimation();
                    infoOperating.setVisibility(View.GONE);
                    stu_rank_listView.onRefreshComplete();
                    Toast.makeText(StuRankActivity.this, "加载失败请检查网络!", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }

        }
    };

}
