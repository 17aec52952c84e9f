/*
 * Binds a pull-to-refresh list of student records, one StuInfoBean per row, in list order. getView
 * writes the name, the height in cm, the weight in kg, the class and the remark as text. It loads
 * the logo through Picasso into a rounded image and picks sex and rank icons from integer codes.
 * Rows reuse their views through a ViewHodler kept in the view's tag, and every row bind also
 * marks the pull-to-refresh list's refresh as complete.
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
import com.example.playtabtest.bean.StuInfoBean;
import com.example.playtabtest.headportrait.RoundedImageView;
import com.example.playtabtest.leader.StuInfoActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class StuInfoAdapter extends BaseAdapter {

	Context context;
	private PullToRefreshListView stu_info_listView;
	private ViewHodler holder;
	/**
	 * The constructor replaces this initial list with the caller's list and keeps that same
	 * reference, not a copy.
	 */
	ArrayList<StuInfoBean> list = new ArrayList<StuInfoBean>();

	public StuInfoAdapter(StuInfoActivity context,
			PullToRefreshListView stu_info_listView,
			ArrayList<StuInfoBean> list) {
		this.context = context;
		this.stu_info_listView = stu_info_listView;
		this.list = list;
	}

	public int getCount() {
		// The list passed in must not be null, since size() is called on it directly.
		return list.size();
	}

	public Object getItem(int position) {
		// Unlike getItemId, this returns the bean itself.
		return list.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Children are looked up only when a row is first inflated; recycled rows read them back
		// from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.itme_stu_info, null);
			holder = new ViewHodler();

			holder.stu_info_icon = (RoundedImageView) convertView
					.findViewById(R.id.stu_info_icon);
			holder.stu_info_rank = (ImageView) convertView
					.findViewById(R.id.stu_info_rank);
			holder.stu_info_sex = (ImageView) convertView
					.findViewById(R.id.stu_info_sex);
			holder.stu_info_name = (TextView) convertView
					.findViewById(R.id.stu_info_name);
			holder.stu_info_height = (TextView) convertView
					.findViewById(R.id.stu_info_height);
			holder.stu_info_width = (TextView) convertView
					.findViewById(R.id.stu_info_width);
			holder.stu_info_class = (TextView) convertView
					.findViewById(R.id.stu_info_class);
			holder.stu_info_remark = (TextView) convertView
					.findViewById(R.id.stu_info_remark);

			convertView.setTag(holder);
		} else {
			holder = (ViewHodler) convertView.getTag();
		}

		StuInfoBean stuInfoBean = list.get(position);
		// A null entry leaves the recycled row's previous contents in place.
		if (stuInfoBean != null) {

			holder.stu_info_name.setText(stuInfoBean.getNickname());
			// A height of 175 shows as "175cm"; the weight is shown the same way with "kg".
			holder.stu_info_height.setText(stuInfoBean.getHeight() + "cm");
			holder.stu_info_width.setText(stuInfoBean.getWeight() + "kg");
			holder.stu_info_class.setText(stuInfoBean.getStudent_class());
			holder.stu_info_remark.setText(stuInfoBean.getHall_bak());
			Log.d("wcs", "----info logo  "+stuInfoBean.getLogo());
			// The logo is passed to Picasso as it stands. An empty or null logo skips the load,
			// drops a load still pending for a recycled row and shows the layout's default photo.
			if (!TextUtils.isEmpty(stuInfoBean.getLogo())) {
				Picasso.with(context).load(stuInfoBean.getLogo())
						.into(holder.stu_info_icon);
			} else {
				Picasso.with(context).cancelRequest(holder.stu_info_icon);
				holder.stu_info_icon.setImageResource(R.drawable.head1);
			}
			// Code 0 shows the woman icon and code 1 the man icon; any other code leaves the icon
			// the row already had.
			switch (stuInfoBean.getSex()) {
			case 0:
				holder.stu_info_sex
						.setImageResource(R.drawable.leader_info_wuman);
				break;

			case 1:
				holder.stu_info_sex
						.setImageResource(R.drawable.leader_info_man);
				break;
			}

			// Ranks 0 to 10 each map to their own grade image; any other value leaves the rank
			// image unchanged.
			switch (stuInfoBean.getDan_rank()) {
			case 0:
				holder.stu_info_rank.setImageResource(R.drawable.student_grade_zero);
				break;
			case 1:
				holder.stu_info_rank.setImageResource(R.drawable.student_grade_one);
				break;
			case 2:
				holder.stu_info_rank.setImageResource(R.drawable.student_grade_two);
				break;
			case 3:
				holder.stu_info_rank.setImageResource(R.drawable.student_grade_three);
				break;
			case 4:
				holder.stu_info_rank.setImageResource(R.drawable.student_grade_four);
				break;
			case 5:
				holder.stu_info_rank.setImageResource(R.drawable.student_grade_five);
				break;
			case 6:
				holder.stu_info_rank.setImageResource(R.drawable.student_grade_six);
				break;
			case 7:
				holder.stu_info_rank.setImageResource(R.drawable.student_grade_seven);
				break;
			case 8:
				holder.stu_info_rank.setImageResource(R.drawable.student_grade_eight);
				break;
			case 9:
				holder.stu_info_rank.setImageResource(R.drawable.student_grade_nine);
				break;
			case 10:
				holder.stu_info_rank.setImageResource(R.drawable.student_grade_ten);
				break;
			}
		}

		// This runs on every row bind, so the pull-to-refresh header is told the refresh has
		// finished as soon as any row is drawn.
		stu_info_listView.onRefreshComplete();
		return convertView;

	}

	/**
	 * Holds the row's child views so that getView skips findViewById on recycled rows.
	 */
	private class ViewHodler {
		RoundedImageView stu_info_icon;
		TextView stu_info_name;
		ImageView stu_info_sex;
		TextView stu_info_height;
		TextView stu_info_width;
		TextView stu_info_class;
		TextView stu_info_remark;
		ImageView stu_info_rank;
	}
}
