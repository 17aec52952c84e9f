/*
 * Loads a student's history rows from the server in pages and shows them in a pull-to-refresh list
 * whose taps open a detail screen. onViewCreated reads the student id from the arguments, starts a
 * spinner, fires the first request and wires the list listeners. Each request runs as a
 * HistoryTask off the main thread and merges its reply into the shared list behind the adapter on
 * the main thread. The listeners advance or reset current_page before a request, and the task
 * rolls it back when a pull-up brings nothing. Without a network, a delayed handler message stops
 * the spinner and the refresh and shows a toast.
 */
package com.example.playtabtest.leader;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.example.playtabtest.R;
import com.example.playtabtest.bean.HistoryBean;
import com.example.playtabtest.foot.DetailsActivity;
import com.example.playtabtest.mydata.HistoryAdapter;
import com.example.playtabtest.utils.HttpUtil;
import com.example.playtabtest.utils.NetConUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one student's history as a paged list with pull-to-refresh. Pulling down reloads page 1
 * with 10 rows. Pulling up requests the next page with 10 rows.
 */
public class WeekFragment extends Fragment {

    /**
     * Shown as the list's empty view when the server answers with a non-zero code.
     */
    private ScrollView empty;
    /**
     * Spinning progress image, hidden by the first reply of any task or by the offline message.
     */
    private ImageView infoOperating;
    private PullToRefreshListView stu_week_listView;
    /**
     * Page size and page number of the next request; the listeners set them and copy them into
     * each HistoryTask, and the task writes current_page back when a pull-up page is empty.
     */
    private int per_page_rows_num;
    private int current_page;
    private HistoryAdapter adapter;
    private HistoryBean historyBean;
    /**
     * Rows behind the adapter; pull-down replies replace them, all other replies append to them.
     */
    private ArrayList<HistoryBean> list = new ArrayList<HistoryBean>();
    private int student_id;

    /**
     * Created with the fragment on the main thread, so its messages run there and may touch views.
     * Message 1 is posted 3 seconds after a request is skipped for lack of network.
     */
    Handler hand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    infoOperating.clearAnimation();
                    infoOperating.setVisibility(View.GONE);
                    stu_week_listView.onRefreshComplete();
                    Toast.makeText(getActivity(), "加载失败请检查网络!", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stu_info_week, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Defaults to 0 when the key is absent; getArguments() must be non-null, so the fragment
        // needs an arguments bundle.
        student_id = getArguments().getInt("student_id", 0);
        Log.d("wcs", "----student_id   " + student_id);
        empty = (ScrollView) view.findViewById(R.id.empty);
        infoOperating = (ImageView) view.findViewById(R.id.infoOperating);
        infoOperating.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.ssdk_oks_classic_progressbar);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            infoOperating.clearAnimation();
            infoOperating.startAnimation(operatingAnim);
        }

        stu_week_listView = (PullToRefreshListView) view.findViewById(R.id.stu_week_listView);
        // The first load asks for page 1 with 10 rows per page.
        per_page_rows_num = 10;
        current_page = 1;
        if (NetConUtil.isNetworkAvailable(getActivity())) {
            // The first load is tagged as a pull-up so its rows are appended to the empty list.
            // Its reply is handled on the main thread only after this method returns, so the
            // adapter set below exists by then.
            new HistoryTask(per_page_rows_num, current_page, "onPullUpToRefresh").execute();
        } else {
            hand.sendEmptyMessageDelayed(1, 3000);
        }
        adapter = new HistoryAdapter(getActivity(), stu_week_listView, list);
        stu_week_listView.setAdapter(adapter);
        // BOTH enables the header and the footer, and so both refresh callbacks below.
        stu_week_listView.setMode(PullToRefreshBase.Mode.BOTH);
        initListViewTipText();
        stu_week_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the view's own adapter; the bean goes to DetailsActivity as
                // an extra, with isHistory marking it as a history entry.
                HistoryBean historyBean = (HistoryBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("isHistory", true);
                intent.putExtra("historyBean", historyBean);
                startActivity(intent);
            }
        });
        stu_week_listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down starts over at page 1 with 10 rows.
                per_page_rows_num = 10;
                current_page = 1;
                if (NetConUtil.isNetworkAvailable(getActivity())) {
                    new HistoryTask(per_page_rows_num, current_page, "onPullDownToRefresh").execute();
                } else {
                    Message message = hand.obtainMessage();
                    message.what = 1;
                    hand.sendEmptyMessageDelayed(1, 3000);
                }
                Log.d("wcs", "----onPullDownToRefresh----");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // After the first load, the first pull-up sends page 2 with 10 rows. Each later
                // pull-up adds one to the page; it goes back when no page comes.
                per_page_rows_num = 10;
                current_page++;
                if (NetConUtil.isNetworkAvailable(getActivity())) {
                    new HistoryTask(per_page_rows_num, current_page, "onPullUpToRefresh").execute();
                } else {
                    // Undo the increment so the skipped page is asked for again by the next
                    // pull-up.
                    current_page--;
                    Message message = hand.obtainMessage();
                    message.what = 1;
                    hand.sendEmptyMessageDelayed(1, 3000);
                }
            }
        });
    }

    /**
     * One request for one page; the values are copied at construction, so later listener changes
     * don't affect a running task.
     */
    private class HistoryTask extends AsyncTask<String, Void, String> {
        private int per_page_rows_num;
        private int current_page;
        private boolean pullDown;

        public HistoryTask(int per_page_rows_num, int current_page, String pullToRefresh) {
            this.per_page_rows_num = per_page_rows_num;
            this.current_page = current_page;
            // A pull-down empties the list when its reply arrives, so the reply replaces the old
            // rows instead of following them.
            if (pullToRefresh.equals("onPullDownToRefresh")) {
                pullDown = true;
            }
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Log.d("wcs", "----student_id == " + student_id);
                String studentHistoryData = HttpUtil.getStudentHistoryData("getStudentHistoryData", "student_id",
                        "" + student_id, per_page_rows_num, current_page);
                if (!TextUtils.isEmpty(studentHistoryData)) {
                    return studentHistoryData;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                infoOperating.clearAnimation();
                infoOperating.setVisibility(View.GONE);
                Log.i("wcs", "----result = " + result);
                // 无返回数据时结束刷新（上拉的这页下次再取）
                if (TextUtils.isEmpty(result)) {
                    if (!pullDown) {
                        // Uses the task's page, not the field: if the first load (page 1) comes
                        // back empty, current_page becomes 0 and the next pull-up asks for page 1
                        // again; an empty page 3 sets it to 2.
                        WeekFragment.this.current_page = current_page - 1;
                    }
                    stu_week_listView.onRefreshComplete();
                    return;
                }
                // Expected shape: an object whose getStudentHistoryData value is read as text and
                // parsed again as an object holding code and, for code 0, data.list.
                JSONObject jsonObject = new JSONObject(result);
                String getStudentHistoryData = jsonObject.getString("getStudentHistoryData");
                JSONObject jsonObject1 = new JSONObject(getStudentHistoryData);
                int code = jsonObject1.getInt("code");
                Log.i("wcs", "----code = " + code);
                if (code == 0) {
                    JSONArray jsonArray = jsonObject1.getJSONObject("data").getJSONArray("list");
                    Gson gson = new Gson();
                    if (pullDown) {
                        // Cleared only after the new rows have arrived, so a failed pull-down
                        // keeps the old rows on screen.
                        list.clear();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String jo1 = jsonArray.getString(i);
                        // Each array element is read as text and mapped by Gson onto HistoryBean
                        // fields.
                        historyBean = gson.fromJson(jo1, HistoryBean.class);
                        list.add(historyBean);
                    }
                    adapter.notifyDataSetChanged();
                    stu_week_listView.onRefreshComplete();
                } else {
                    // On a non-zero code nothing is cleared or added, even on a pull-down.
                    empty.setVisibility(View.VISIBLE);
                    stu_week_listView.setEmptyView(empty);
                    stu_week_listView.onRefreshComplete();
                }


            } catch (JSONException e) {
                // A malformed reply only ends the refresh; current_page keeps the value the
                // listener gave it.
                e.printStackTrace();
                stu_week_listView.onRefreshComplete();
            }
        }

    }

    /**
     * Sets the texts of the pull-down header (proxy true, false) and of the pull-up footer (proxy
     * false, true).
     */
    private void initListViewTipText() {
        ILoadingLayout startLabels = stu_week_listView
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel(getString(R.string.down_to_refresh));
        startLabels.setReleaseLabel(getString(R.string.down_refresh));
        startLabels.setRefreshingLabel(getString(R.string.loading));

        // 时间显示
        String label = DateUtils.formatDateTime(getActivity(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        // The time shown is the moment this method runs, when the view is built; later loads don't
        // update it.
        startLabels.setLastUpdatedLabel(getString(R.string.updated) + " : "
                + label);

        ILoadingLayout endLabels = stu_week_listView
                .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel(getString(R.string.up_to_refresh));
        endLabels.setReleaseLabel(getString(R.string.up_refresh));
        endLabels.setRefreshingLabel(getString(R.string.loading));

    }
}
