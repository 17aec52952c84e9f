/*
 * Binds each HistoryBean to a history_item row: the formatted insert time, the size of the list
 * DataPackage builds from the bean, the average value, and two icons chosen from the product and
 * usage-mode strings. The adapter holds the activity's own list, so rows the activity adds appear
 * after notifyDataSetChanged. ViewHolder finds each child view on first use and caches it, and it
 * travels with recycled rows in the view's tag.
 */
package com.example.playtabtest.mydata;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.playtabtest.R;
import com.example.playtabtest.bean.HistoryBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HistoryAdapter extends BaseAdapter{
	Context context;
	/**
	 * Replaced in the constructor by the caller's list, so both sides see the same entries.
	 */
	ArrayList<HistoryBean> list = new ArrayList<HistoryBean>();
 
	private PullToRefreshListView pull_refresh_list;
	public HistoryAdapter(Context context,
			PullToRefreshListView pull_refresh_list, ArrayList<HistoryBean> list) {
		this.context = context;
		this.pull_refresh_list = pull_refresh_list;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return list == null ? 0 : list.size();
	}
 
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	 
	@Override
	public long getItemId(int position) {
		// Rows have no stable key; the position serves as the id.
		return position;
	}
 
	@SuppressWarnings("rawtypes")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates history_item only when no recycled row is offered; otherwise the ViewHolder
		// stored in the tag is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.history_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HistoryBean historyBean = list.get(position);
		Log.d("wcs", "----historyBean   "+ historyBean.toString());
		 DataPackage dataPackage = new DataPackage();
		 // A new DataPackage is built for each row and turns the bean into a list; only that
		 // list's size is shown, as the count.
		 ArrayList list = dataPackage.getDataPackage(historyBean);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
		// insert_time is taken as seconds; multiplying by 1000L gives milliseconds in long
		// arithmetic, so 1,700,000,000 becomes 1,700,000,000,000 without int overflow.
		Date curDate = new Date(historyBean.getInsert_time()*1000L);
		String format = formatter.format(curDate);
		holder.getTime().setText(format);
		// When getDataPackage returns null, the count text is not set for this row.
		if (list != null ) {
			Log.d("wcs", "----list   "+ list.size());
	    	holder.getCount().setText(""+list.size()+"");	
		}
		holder.getAverage().setText(historyBean.getAverage_value());
		// A switch on a String throws NullPointerException when the value is null; values not
		// listed leave the icon unchanged.
		switch (historyBean.getProduct_sign()) {
		case "zhinengjiaoba":
			holder.getMode().setImageResource(R.drawable.history_foot);
			break;
		case "jituiba":
			holder.getMode().setImageResource(R.drawable.history_drumstick);
			break;
		case "shabao":
			holder.getMode().setImageResource(R.drawable.history_earthbags);
			break;
		}
		
		// The values sudu, liliang and suiji share the solo icon, while pk, shuangba and sanba
		// each get their own.
		switch (historyBean.getUsage_mode()) {
		case "sudu":
			holder.getPopulation().setImageResource(R.drawable.history_solo);
			break;
		case "liliang":
			holder.getPopulation().setImageResource(R.drawable.history_solo);
			break;
		case "suiji":
			holder.getPopulation().setImageResource(R.drawable.history_solo);
			break;
		case "pk":
			holder.getPopulation().setImageResource(R.drawable.history_pk);
			break;
		case "shuangba":
			holder.getPopulation().setImageResource(R.drawable.history_both);
			break;
		case "sanba":
			holder.getPopulation().setImageResource(R.drawable.history_three);
			break;
		}
		pull_refresh_list.onRefreshComplete();
		return convertView;
	}
 
	/**
	 * Caches the child views of one row; each getter calls findViewById only on its first call and
	 * returns the stored view after that.
	 */
	class ViewHolder {
		private View root;
		private TextView history_time;
		private TextView history_count;
		private TextView history_average;
		private ImageView history_mode;
		private ImageView history_population;
  
		public ViewHolder(View root) {
			this.root = root;
		}
		
		public TextView getTime()
		{
			if(null==history_time)
			{
				history_time=(TextView)root.findViewById(R.id.history_time);
			}
			return history_time;
		}

		public TextView getCount() {
			if (null == history_count) {
				history_count = (TextView) root.findViewById(R.id.history_count);
			}
			return history_count;
		}

		public TextView getAverage() {
			if (null == history_average) {
				history_average = (TextView) root.findViewById(R.id.history_average);
			}
			return history_average;
		}

		public ImageView getMode() {
			if (null==history_mode) {
				history_mode = (ImageView) root.findViewById(R.id.history_mode);
			}
			return history_mode;
		}

		public ImageView getPopulation() {
			if (null==history_population) {
				history_population = (ImageView) root.findViewById(R.id.history_population);
			}
			return history_population;
		}
 
}
	

}
