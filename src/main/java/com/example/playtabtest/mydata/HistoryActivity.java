/*
 * Shows a paged, pull-to-refresh list of the logged-in student's history records. onCreate reads
 * the stored user id, and initView starts a spinner, sends the first page request, and wires up
 * the list. Each request runs in a HistoryTask. Its doInBackground fetches JSON through HttpUtil,
 * and its onPostExecute parses the reply with org.json and Gson into HistoryBean objects, then
 * appends them to or replaces the list shared with HistoryAdapter and notifies the adapter. The
 * handler's message 1 is the offline path. Tapping a row opens DetailsActivity with that row's
 * bean.
 */
package com.example.playtabtest.mydata;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.Toast;

import com.example.playtabtest.R;
import com.example.playtabtest.bean.HistoryBean;
import com.example.playtabtest.foot.DetailsActivity;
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

public class HistoryActivity extends Activity{
	
	private ImageView history_back;
	private ImageView infoOperating;
	private ScrollView empty;
	
	private HistoryAdapter adapter;
	private PullToRefreshListView pull_refresh_list;  
	/**
	 * Paging state read by the refresh listeners: rows per request, always set to 10, and the
	 * one-based page number, which pull-down resets to 1 and pull-up advances.
	 */
	private int per_page_rows_num; 
	private int current_page;
	private PopupMenu popMenu; 
    private SharedPreferences logindata;
    private String student_id;
   
    /**
     * Backing list whose reference HistoryAdapter also holds; HistoryTask fills it and then
     * notifies the adapter.
     */
    private ArrayList<HistoryBean> list = new ArrayList<HistoryBean>();
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_history);
    	initData();
    	initView();
    }
	
	private void initData() {
           // The stored userId becomes student_id for every request; when absent it is the empty
           // string, which is still sent.
           logindata = getSharedPreferences("logindata", MODE_PRIVATE);
           student_id  = logindata.getString("userId","");
		
	}

	private void initView() {
    	history_back = (ImageView) findViewById(R.id.title_back);
    	history_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    	
    	infoOperating = (ImageView) findViewById(R.id.infoOperating);
    	infoOperating.setVisibility (View.VISIBLE);
		// The spinning image keeps turning until the first response or the delayed offline message
		// hides it.
		Animation operatingAnim =  AnimationUtils.loadAnimation(this, R.anim.ssdk_oks_classic_progressbar);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		if (operatingAnim != null) {
		   infoOperating.clearAnimation();
		   infoOperating.startAnimation(operatingAnim);
		}	
    	
    	
    	empty = (ScrollView) findViewById(R.id.empty);
    	pull_refresh_list = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
    	per_page_rows_num = 10;
    	current_page = 1;
	
    	
    	
		// The first page goes out with the pull-up tag, so its rows are appended to the still
		// empty list. onPostExecute runs on the main thread after initView returns, so adapter is
		// already set when it is used.
		if (NetConUtil.isNetworkAvailable(this)) {
			new HistoryTask(per_page_rows_num, current_page, "onPullUpToRefresh").execute();
		} else {
			// Offline, no request is made; after three seconds the handler hides the spinner and
			// shows a toast.
			hand.sendEmptyMessageDelayed(1, 3000);
		}
	
    	adapter = new HistoryAdapter(this, pull_refresh_list,  list);
    	pull_refresh_list.setAdapter(adapter);
    	// BOTH turns on the header, which reloads from page 1, and the footer, which loads the
    	// next page.
    	pull_refresh_list.setMode(PullToRefreshBase.Mode.BOTH);
    	initListViewTipText();
    	
    	pull_refresh_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
 
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				HistoryBean historyBean =  (HistoryBean) parent.getAdapter().getItem(position);
				// The tapped bean is passed whole as an extra, which needs HistoryBean to be
				// Serializable or Parcelable, with isHistory set to true.
				Intent intent = new Intent(HistoryActivity.this,DetailsActivity.class);
				intent.putExtra("isHistory", true);
				intent.putExtra("historyBean", historyBean);
				startActivity(intent);
			}
		});
    	
    	pull_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

    		 
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down always restarts at page 1 with 10 rows; the task's data then replaces
				// the list.
				per_page_rows_num = 10;
				current_page = 1;
			
				if (NetConUtil.isNetworkAvailable(HistoryActivity.this)) {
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
				per_page_rows_num = 10;
				// The page number is advanced before the request, so the task fetches the next
				// page; it goes back when no page comes.
				current_page++;
				if (NetConUtil.isNetworkAvailable(HistoryActivity.this)) {
				new HistoryTask(per_page_rows_num, current_page, "onPullUpToRefresh").execute();
				} else {
					// Offline, the page advance is undone, so the next pull-up asks for the same
					// page again.
					current_page--;
					Message message = hand.obtainMessage();
					message.what = 1;
					hand.sendEmptyMessageDelayed(1, 3000);
					}
				}
			   }); 
    	}
	
	private void initListViewTipText() {
		// The arguments (true, false) pick the header labels shown on pull-down; the last-updated
		// time is stamped once here, when the screen is built.
		ILoadingLayout startLabels = pull_refresh_list
				.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel(getString(R.string.down_to_refresh));
		startLabels.setReleaseLabel(getString(R.string.down_refresh));
		startLabels.setRefreshingLabel(getString(R.string.loading));
		String label = DateUtils.formatDateTime(getApplicationContext(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		startLabels.setLastUpdatedLabel(getString(R.string.updated)+" : "+label);
		// The arguments (false, true) pick the footer labels shown on pull-up.
		ILoadingLayout endLabels = pull_refresh_list.getLoadingLayoutProxy(
				false, true);
		endLabels.setPullLabel(getString(R.string.up_to_refresh));
		endLabels.setReleaseLabel(getString(R.string.up_refresh));
		endLabels.setRefreshingLabel(getString(R.string.loading));
	}
	
     /**
      * Holds the bean parsed last; each loop step in onPostExecute overwrites it.
      */
     private HistoryBean historyBean;
	/**
	 * Each task keeps its own page size and page number, taken when it is built, so later changes
	 * to the activity's fields don't alter a running request.
	 */
	private class HistoryTask extends AsyncTask<String, Void, String>{
		private int per_page_rows_num;
		private int current_page;
		private boolean pullDown;

		
		public HistoryTask(int per_page_rows_num, int current_page, String pullToRefresh){
			this.per_page_rows_num = per_page_rows_num;
			this.current_page = current_page;
			// "onPullDownToRefresh" replaces the list when its data arrives. Any other tag appends.
			if (pullToRefresh.equals("onPullDownToRefresh")) {
					pullDown = true;
			}  
		}
		
		
		protected String doInBackground(String... params) {
			String value = null;
			try {
				Log.d("wcs", "----student_id == "+student_id);
			    // An empty response and a JSONException both end as null, which onPostExecute
			    // treats as no response.
			    value = HttpUtil.getStudentHistoryData("getStudentHistoryData", "student_id", student_id,
						per_page_rows_num, current_page);
				if (!TextUtils.isEmpty(value)) {
				return value;
				} 
					} 
			catch (JSONException e) { 
				e.printStackTrace();
				 }
			return null;
		}
		
		protected void onPostExecute(String result) {
			try{
				
				infoOperating.clearAnimation();
				infoOperating.setVisibility (View.GONE);
				
				Log.i("wcs", "----result = "+ result);
				// no response from the server: stop the refresh indicator; a page asked for by a
				// pull-up is asked for again by the next one
				if (result == null) {
					if (!pullDown) {
						// Uses the task's own page number: if the activity was at page 3, pull-up
						// made it 4, and a null result here sets it back to 3.
						HistoryActivity.this.current_page = current_page - 1;
					}
					pull_refresh_list.onRefreshComplete();
					return;
				}
				JSONObject obj = new JSONObject(result);
				// The payload sits as a string under getStudentHistoryData; that string is parsed
				// again as its own JSON object holding code and data.
				String getStudentHistoryData = obj.getString("getStudentHistoryData");
				JSONObject jsonObject = new JSONObject(getStudentHistoryData);
				int code = jsonObject.getInt("code");
				Log.i("wcs", "----code = "+ code);
				// Code 0 means data.list holds one page of records; any other code shows the empty
				// view and leaves the list as it is.
				if (code==0) {
					JSONObject data = jsonObject.getJSONObject("data");
					JSONArray jsonArray = data.getJSONArray("list");
					Gson gson = new Gson();
					if (pullDown) {
						// Cleared only for pull-down, so a reload replaces the rows while pull-up
						// and the first load append.
						list.clear();
					}
					for (int i = 0; i < jsonArray.length(); i++) {
						// Each element is read as a JSON string and mapped by Gson onto
						// HistoryBean fields.
						String jo = jsonArray.getString(i);
						historyBean = gson.fromJson(jo, HistoryBean.class);
						list.add(historyBean);
						}
					adapter.notifyDataSetChanged();
 					pull_refresh_list.onRefreshComplete();
					} else {
						empty.setVisibility(View.VISIBLE);
						pull_refresh_list.setEmptyView(empty);
						pull_refresh_list.onRefreshComplete();
						}
					}
				catch (JSONException e) {
					// Malformed JSON or a missing key still ends the refresh, so the indicator
					// stops.
					e.printStackTrace();
					pull_refresh_list.onRefreshComplete();
					}			
			}
		}
	
	 /**
	  * Message 1 is the offline path shared by the first load and both pulls: hide the spinner,
	  * end any refresh, and show a toast asking to check the network. Other message codes are
	  * ignored.
	  */
	 Handler hand = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				switch (msg.what) {
				case 1:
					infoOperating.clearAnimation();
					infoOperating.setVisibility(View.GONE);
					pull_refresh_list.onRefreshComplete();
					Toast.makeText(HistoryActivity.this, "加载失败请检查网络!", Toast.LENGTH_SHORT)
							.show();
					break;
				}
			}
		};
}
