/*
 * Binds a weekly ranking of students to a pull-to-refresh list, one StuRankBean per row, showing a
 * rank number, the nickname, this week's count and a logo. Logos are loaded through Picasso from
 * the media host, using the part of the logo path that starts at "public". The first three rows
 * get a distinct rank badge, and each row bind marks the pull-to-refresh list's refresh as
 * complete.
 */
package com.example.playtabtest.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.playtabtest.R;
import com.example.playtabtest.bean.StuRankBean;
import com.example.playtabtest.headportrait.RoundedImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StuRankAdapter extends BaseAdapter {

	private Context context;
	private PullToRefreshListView stu_rank_listView;
	/**
	 * The same list object the caller passed in; the rows are shown in this list's order.
	 */
	List<StuRankBean> list;

	public StuRankAdapter(Context context,
			PullToRefreshListView stu_rank_listView, List<StuRankBean> list) {
		this.context = context;
		this.stu_rank_listView = stu_rank_listView;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A local holder, filled fresh or read from the tag on each call.
		ViewHodler hodler;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.itme_stu_rank, null);
			hodler = new ViewHodler();

			hodler.stu_rank_logo = (RoundedImageView) convertView
					.findViewById(R.id.stu_rank_logo);
			hodler.stu_rank_what = (TextView) convertView
					.findViewById(R.id.stu_rank_what);
			hodler.stu_rank = (ImageView) convertView
					.findViewById(R.id.stu_rank);
			hodler.stu_rank_name = (TextView) convertView
					.findViewById(R.id.stu_rank_name);
			hodler.stu_rank_count = (TextView) convertView
					.findViewById(R.id.stu_rank_count);

			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}

		StuRankBean stuRankBean = list.get(position);
		if (stuRankBean != null) {
			Log.d("wcs", "----info logo  "+stuRankBean.getLogo());
			if (!TextUtils.isEmpty(stuRankBean.getLogo())) {
				String logo=stuRankBean.getLogo();
				// From "public" on, if the logo has it. For example, "x/y/public/a.png" becomes
				// "public/a.png", which is then appended to the media host.
				String aPublic=logo.substring(Math.max(logo.indexOf("public"), 0), logo.length());
				Log.d("wcs", "----aPublic  "+aPublic);
				Picasso.with(context).load("http://media.example/"+aPublic)
				.into(hodler.stu_rank_logo);
			} else {
				// 复用的行不留上一个学员的头像
				Picasso.with(context).cancelRequest(hodler.stu_rank_logo);
				hodler.stu_rank_logo.setImageResource(R.drawable.head1);
			}
			hodler.stu_rank_name.setText(stuRankBean.getNickname());
			// A this_week_times of 5 shows as "5".
			hodler.stu_rank_count.setText(stuRankBean.getThis_week_times() + "");
			// The rank shown is the row position plus one, not a field of the bean, so it follows
			// list order.
			hodler.stu_rank_what.setText((position + 1) + "");

			// Positions 0, 1 and 2, the top three rows, get the excellent badge.
			if (position <= 2) {
				hodler.stu_rank.setImageResource(R.drawable.leader_rank_excellent);
			} else {
				hodler.stu_rank.setImageResource(R.drawable.leader_rank_ordinary);
			}
		}

		// Runs on every row bind, ending the pull-to-refresh state once any row is drawn.
		stu_rank_listView.onRefreshComplete();
		return convertView;

	}

	/**
	 * Caches the row's logo, rank number, badge, name and count views for reuse.
	 */
	private class ViewHodler {
		RoundedImageView stu_rank_logo;
		TextView stu_rank_name;
		TextView stu_rank_what;
		TextView stu_rank_count;
		ImageView stu_rank;
	}

}
