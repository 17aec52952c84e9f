/*
 * Binds one list row per entry of datas and lays out up to three strike histories side by side in
 * each row. getCount takes the row count from datas. getView reads each history's Strike at the
 * row's position and writes its power as text, its create_time with an "s" suffix, and its power
 * again as the pixel width of a bar view. The number of histories in history_list decides how many
 * columns get filled, and a history shorter than the row count hides its column on rows past its
 * end. Row views are inflated once, and their children are cached in a ViewHolder kept in the
 * view's tag.
 */
package com.example.playtabtest.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.playtabtest.R;
import com.example.playtabtest.bean.Strike;
import com.example.playtabtest.foot.DetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class MyListAdapter extends BaseAdapter {
	private Activity activity; // 上下文变量

	/**
	 * Only its size is read, to count rows; the row contents come from history_list.
	 */
	private List<Strike> datas = new ArrayList<>();

	/**
	 * Holds one Strike list per history column; getView fills columns only when this holds 1, 2 or
	 * 3 lists.
	 */
	private ArrayList<ArrayList<Strike>> history_list = new ArrayList<>();

	/**
	 * A shared field that each getView call overwrites with the holder of the row being bound.
	 */
	ViewHolder holder = null;

	public MyListAdapter(DetailsActivity context, List<Strike> datas,
			ArrayList<ArrayList<Strike>> history_list) {
		this.activity = context; // 上下文变量
		this.datas = datas;
		this.history_list = history_list; // 最多有三个历史记录

	}

	// listview设置了几项
	public int getCount() {
		// A null datas gives an empty list instead of an exception.
		return datas == null ? 0 : datas.size();
	}

	// 获取所以里边某一项的参数
	public Object getItem(int position) {
		// Returns the position itself as an Integer, not a Strike.
		return position;
	}

	// 获取ID
	public long getItemId(int position) {
		return position;
	}

	// 获取每个OITEM显示
	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows already have their children cached in the tag, so findViewById runs only
		// when a row is first inflated.
		if (convertView == null) { // 如果convertView(当前的view)为空
			// 加载layout资源，生成View
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.details_lv_item, null);
			holder = new ViewHolder();

			holder.de_item_count = (TextView) convertView
					.findViewById(R.id.de_item_count);
			holder.de_item_power1 = (TextView) convertView
					.findViewById(R.id.de_item_power1);
			holder.de_item_power2 = (TextView) convertView
					.findViewById(R.id.de_item_power2);
			holder.de_item_power3 = (TextView) convertView
					.findViewById(R.id.de_item_power3);
			holder.de_item_time1 = (TextView) convertView
					.findViewById(R.id.de_item_time1);
			holder.de_item_time2 = (TextView) convertView
					.findViewById(R.id.de_item_time2);
			holder.de_item_time3 = (TextView) convertView
					.findViewById(R.id.de_item_time3);

			holder.de_item_power1_value = convertView
					.findViewById(R.id.de_item_power1_value);
			holder.de_item_power2_value = convertView
					.findViewById(R.id.de_item_power2_value);
			holder.de_item_power3_value = convertView
					.findViewById(R.id.de_item_power3_value);

			// Stored here so the else branch can get the holder back when this view returns as
			// convertView.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Rows are numbered from 1, so position 0 shows "1".
		holder.de_item_count.setText((position + 1) + "");

		ArrayList<Strike> strike_list1;

		ArrayList<Strike> strike_list2;

		ArrayList<Strike> strike_list3;

		// The number of histories picks how many columns are filled; with 0 or more than 3
		// histories only the count label is updated, and the columns keep whatever the layout or
		// the previous binding left in them.
		switch (history_list.size()) {
		case 1:
			// With a single history there is no length check, so this list must hold an entry at
			// every position below getCount().
			strike_list1 = history_list.get(0);
			holder.de_item_power1.setVisibility(View.VISIBLE);
			holder.de_item_time1.setVisibility(View.VISIBLE);
			holder.de_item_power1_value.setVisibility(View.VISIBLE);
			holder.de_item_power1.setText("" + strike_list1.get(position).power);
			// A create_time of 3 shows as "3s".
			holder.de_item_time1.setText(strike_list1.get(position).create_time + "s");
			// Layout params width is in pixels, so a power of 120 makes the bar 120 pixels wide.
			holder.de_item_power1_value.getLayoutParams().width = strike_list1.get(position).power;
			break;
		case 2:
			strike_list1 = history_list.get(0);
			Log.d("wcs", "----position   "+position);
			// Histories can differ in length; a row past the end of this one hides its column
			// instead of reading beyond the list.
			if(position<strike_list1.size()){
				holder.de_item_power1.setVisibility(View.VISIBLE);
				holder.de_item_time1.setVisibility(View.VISIBLE);
				holder.de_item_power1_value.setVisibility(View.VISIBLE);
				holder.de_item_power1.setText("" + strike_list1.get(position).power);
				holder.de_item_time1.setText(strike_list1.get(position).create_time + "s");
				holder.de_item_power1_value.getLayoutParams().width = strike_list1
						.get(position).power;
				Log.d("wcs", "----my power  " +strike_list1
						.get(position).power);
				Log.d("wcs", "----my width  " +holder.de_item_power1_value
						.getLayoutParams().width);
			}else{
				// INVISIBLE rather than GONE keeps the column's space, so the other columns stay
				// aligned, and it hides values left over from a recycled row.
				holder.de_item_power1.setVisibility(View.INVISIBLE);
				holder.de_item_time1.setVisibility(View.INVISIBLE);
				holder.de_item_power1_value.setVisibility(View.INVISIBLE);
			}
		
			strike_list2 = history_list.get(1);
			// The second column follows the same bounds rule against its own list's length.
			if (position < strike_list2.size()) {
				
				holder.de_item_power2.setVisibility(View.VISIBLE);
				holder.de_item_time2.setVisibility(View.VISIBLE);
				holder.de_item_power2_value.setVisibility(View.VISIBLE);

				holder.de_item_power2.setText("" + strike_list2.get(position).power);
				holder.de_item_time2.setText(strike_list2.get(position).create_time + "s");
				holder.de_item_power2_value.getLayoutParams().width = strike_list2
						.get(position).power;
			}else{
				holder.de_item_power2.setVisibility(View.INVISIBLE);
				holder.de_item_time2.setVisibility(View.INVISIBLE);
				holder.de_item_power2_value.setVisibility(View.INVISIBLE);
			}

		
			break;
		// Same per-column steps as case 2, plus a third column filled from history_list.get(2).
		case 3:
			strike_list1 = history_list.get(0);
			Log.d("wcs", "----position   "+position);
			if(position<strike_list1.size()){
				holder.de_item_power1.setVisibility(View.VISIBLE);
				holder.de_item_time1.setVisibility(View.VISIBLE);
				holder.de_item_power1_value.setVisibility(View.VISIBLE);
				holder.de_item_power1.setText("" + strike_list1.get(position).power);
				holder.de_item_time1.setText(strike_list1.get(position).create_time + "s");
				holder.de_item_power1_value.getLayoutParams().width = strike_list1
						.get(position).power;
			}else{
				holder.de_item_power1.setVisibility(View.INVISIBLE);
				holder.de_item_time1.setVisibility(View.INVISIBLE);
				holder.de_item_power1_value.setVisibility(View.INVISIBLE);
			}
		
			strike_list2 = history_list.get(1);
			if (position < strike_list2.size()) {
				
				holder.de_item_power2.setVisibility(View.VISIBLE);
				holder.de_item_time2.setVisibility(View.VISIBLE);
				holder.de_item_power2_value.setVisibility(View.VISIBLE);

				holder.de_item_power2.setText("" + strike_list2.get(position).power);
				holder.de_item_time2.setText(strike_list2.get(position).create_time + "s");
				holder.de_item_power2_value.getLayoutParams().width = strike_list2
						.get(position).power;
			}else{
				holder.de_item_power2.setVisibility(View.INVISIBLE);
				holder.de_item_time2.setVisibility(View.INVISIBLE);
				holder.de_item_power2_value.setVisibility(View.INVISIBLE);
			}

			strike_list3 = history_list.get(2);
			// The third column is shown only while its history still has an entry at this
			// position.
			if (position < strike_list3.size()) {

	
				holder.de_item_power3.setVisibility(View.VISIBLE);
				holder.de_item_time3.setVisibility(View.VISIBLE);
				holder.de_item_power3_value.setVisibility(View.VISIBLE);

				holder.de_item_power3.setText("" + strike_list3.get(position).power);
				holder.de_item_time3.setText(strike_list3.get(position).create_time + "s");
				holder.de_item_power3_value.getLayoutParams().width = strike_list3
						.get(position).power;
			}else{
				holder.de_item_power3.setVisibility(View.INVISIBLE);
				holder.de_item_time3.setVisibility(View.INVISIBLE);
				holder.de_item_power3_value.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			break;
		}

		return convertView;

	}

	/**
	 * Caches one row's children: a count label and, for each of the three columns, power text,
	 * time text and a bar whose width shows the power.
	 */
	private class ViewHolder {
		TextView de_item_count;
		TextView de_item_power1;
		TextView de_item_power2;
		TextView de_item_power3;
		TextView de_item_time1;
		TextView de_item_time2;
		TextView de_item_time3;
		View de_item_power1_value;
		View de_item_power2_value;
		View de_item_power3_value;
	}

}
