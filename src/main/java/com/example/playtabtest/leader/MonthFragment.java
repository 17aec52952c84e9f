/*
 * Shows one student's history records in a pull-to-refresh list, ten per page, and opens
 * DetailsActivity for a tapped record. Pulling down reloads page 1 and replaces the list; pulling
 * up asks for the next page and appends to it. Each load runs as a HistoryTask that fetches JSON,
 * parses it into HistoryBean items in the shared list and notifies the adapter. When there is no
 * network, a delayed message to hand stops the spinner and the refresh indicator and shows an
 * error toast. The page counter is rolled back when a pull-up cannot load.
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

public class MonthFragment extends Fragment {
	private int per_page_rows_num;// 每页显示条数
	private int current_page;// 当前页
	/**
	 * The same list instance backs the adapter, so tasks change it in place and then call
	 * notifyDataSetChanged.
	 */
	private ArrayList<HistoryBean> list = new ArrayList<HistoryBean>();
	private HistoryBean historyBean;
	private HistoryAdapter adapter;
	private PullToRefreshListView stu_month_listView;
	private ScrollView empty;
	private ImageView infoOperating;
	private int student_id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_stu_info_month,
				container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// If the arguments lack "student_id", 0 is used; the arguments bundle itself must be
		// present.
		student_id = getArguments().getInt("student_id", 0);
		Log.d("wcs", "----student_id   " + student_id);
		empty = (ScrollView) view.findViewById(R.id.empty);
		infoOperating = (ImageView) view.findViewById(R.id.infoOperating);
		// A spinning indicator is shown until the first load finishes or the offline message
		// arrives.
		infoOperating.setVisibility(View.VISIBLE);
		Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.ssdk_oks_classic_progressbar);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		if (operatingAnim != null) {
			infoOperating.clearAnimation();
			infoOperating.startAnimation(operatingAnim);
		}

		stu_month_listView = (PullToRefreshListView) view
				.findViewById(R.id.stu_month_listView);
		per_page_rows_num = 10;
		current_page = 1;
		if (NetConUtil.isNetworkAvailable(getActivity())) {
			// The first load is tagged as a pull-up, so its items are appended to the empty list
			// instead of clearing it, and a failure rolls the page back from 1 to 0.
			new HistoryTask(per_page_rows_num, current_page, "onPullUpToRefresh")
					.execute();
		} else {
			// With no network, message 1 is sent after 3 s to clear the spinner and tell the user.
			hand.sendEmptyMessageDelayed(1, 3000);
		}
		adapter = new HistoryAdapter(getActivity(), stu_month_listView, list);
		stu_month_listView.setAdapter(adapter);
		//要同时刷新和加载 设置mode
		stu_month_listView.setMode(PullToRefreshBase.Mode.BOTH);

		initListViewTipText();
		stu_month_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is read through the parent's adapter, so the position is resolved by
				// whatever adapter the list view holds.
				HistoryBean historyBean = (HistoryBean) parent
						.getAdapter().getItem(position);
				Intent intent = new Intent(getActivity(),
						DetailsActivity.class);
				intent.putExtra("isHistory", true);
				intent.putExtra("historyBean", historyBean);
				startActivity(intent);
			}
		});

		stu_month_listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						per_page_rows_num = 10;
						// A pull-down always restarts at page 1; the list is cleared only once the
						// new data arrives.
						current_page = 1;
						if (NetConUtil.isNetworkAvailable(getActivity())) {
							new HistoryTask(per_page_rows_num, current_page,
									"onPullDownToRefresh").execute();
						} else {
							Message message = hand.obtainMessage();
							// The assignment sets what to 1 and passes that same value, so this
							// posts message 1 after 3 s.
							hand.sendEmptyMessageDelayed(message.what = 1, 3000);
						}
						Log.d("wcs", "----onPullDownToRefresh----");
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						per_page_rows_num = 10;
						// The counter moves ahead before the request, so a failed pull-up must
						// step it back; example: on page 3 a pull with no network goes to 4, then
						// back to 3.
						current_page++;
						if (NetConUtil.isNetworkAvailable(getActivity())) {
							new HistoryTask(per_page_rows_num, current_page,
									"onPullUpToRefresh").execute();
						} else {
							current_page--;
							Message message = hand.obtainMessage();
							hand.sendEmptyMessageDelayed(message.what = 1, 3000);
						}
					}
				});
	}

	/**
	 * 初始化上拉下拉提示框
	 * */
	private void initListViewTipText() {
		// The proxy for (true, false) holds the header labels used when pulling down; the one for
		// (false, true) further on holds the footer labels for pulling up.
		ILoadingLayout startLabels = stu_month_listView
				.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel(getString(R.string.down_to_refresh));
		startLabels.setReleaseLabel(getString(R.string.down_refresh));
		startLabels.setRefreshingLabel(getString(R.string.loading));
		// 设置更新时间
		String label = DateUtils.formatDateTime(getActivity(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		// The last-updated text is set once, when the list is set up.
		startLabels.setLastUpdatedLabel(getString(R.string.updated) + " : "
				+ label);
		ILoadingLayout endLabels = stu_month_listView.getLoadingLayoutProxy(
				false, true);
		endLabels.setPullLabel(getString(R.string.up_to_refresh));
		endLabels.setReleaseLabel(getString(R.string.up_refresh));
		endLabels.setRefreshingLabel(getString(R.string.loading));
	}

	/**
	 * Message 1 handles the offline case; it is built as a field, so it is tied to the thread that
	 * creates the fragment.
	 */
	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				infoOperating.clearAnimation();
				infoOperating.setVisibility(View.GONE);
				stu_month_listView.onRefreshComplete();
				Toast.makeText(getActivity(), "加载失败请检查网络!", Toast.LENGTH_SHORT)
						.show();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Loads one page of history. It keeps its own copy of the page values, so later changes to the
	 * fragment's counters do not affect a request already running.
	 */
	private class HistoryTask extends AsyncTask<String, Void, String> {

		private int current_page;
		private int per_page_rows_num;
		private boolean pullDown;

		public HistoryTask(int per_page_rows_num, int current_page,
				String function) {
			this.per_page_rows_num = per_page_rows_num;
			this.current_page = current_page;
			// Any function name other than "onPullDownToRefresh" counts as a pull-up, which
			// appends.
			if (function.equals("onPullDownToRefresh")) {
				pullDown = true;
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String json;
			try {
				Log.d("wcs", "----student_id == " + student_id);
				// A JSONException or an empty reply gives null, which onPostExecute treats as a
				// failed load.
				json = HttpUtil.getStudentHistoryData(
						"getStudentHistoryData", "student_id", student_id + "",
						per_page_rows_num, current_page);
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
				try {
					infoOperating.clearAnimation();
					infoOperating.setVisibility(View.GONE);
					Log.i("wcs", "----result = " + result);
					// 请求失败时没有结果可解析（上拉的这页下次再取）
					if (TextUtils.isEmpty(result)) {
						if (!pullDown) {
							// Rolls back using the page this task asked for, so the next pull-up
							// asks for that page again; example: a failed request for page 2 sets
							// the counter to 1.
							MonthFragment.this.current_page = current_page - 1;
						}
						stu_month_listView.onRefreshComplete();
						return;
					}
					JSONObject json = new JSONObject(result);
					String getStudentHistoryData = json
							.getString("getStudentHistoryData");
					// The value under "getStudentHistoryData" is itself a JSON string, so it is
					// parsed a second time.
					JSONObject obj = new JSONObject(getStudentHistoryData);
					int code = obj.getInt("code");
					Log.i("wcs", "----code = " + code);
					if (code == 0) {
						JSONObject obj1 = obj.getJSONObject("data");
						JSONArray jsonArray = obj1.getJSONArray("list");
						Gson gson = new Gson();
						if (pullDown) {
							// Clearing only after a successful reply keeps the old rows visible if
							// a refresh fails.
							list.clear();
						}
						for (int i = 0; i < jsonArray.length(); i++) {
							String jo = jsonArray.getString(i);
							 historyBean = gson.fromJson(jo,
									HistoryBean.class);
							
							list.add(historyBean);
							
						}
						adapter.notifyDataSetChanged();
						stu_month_listView.onRefreshComplete();
					} else {
						// A non-zero code shows the empty view in place of the list but leaves the
						// current items in place.
						empty.setVisibility(View.VISIBLE);
						stu_month_listView.setEmptyView(empty);
						stu_month_listView.onRefreshComplete();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// The refresh indicator is always completed, even when parsing fails, so the
					// list never stays stuck refreshing.
					stu_month_listView.onRefreshComplete();
				}
		}

	}

}
