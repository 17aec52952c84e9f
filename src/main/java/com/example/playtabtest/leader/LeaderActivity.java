/*
 * Home screen for a logged-in leader, whose LeaderDataBean arrives as a serializable intent extra.
 * Each of four tiles swaps its icon to a pressed image on click and posts an empty message with
 * what 1 to 4, delayed 100 ms. The handler then restores the normal icon and opens the matching
 * screen. ManagerCenter receives the whole bean, StuInfoActivity and StuRankActivity receive only
 * the leader id, and SetActivity receives nothing. The bean is read in initData before initView,
 * which shows the name in a greeting.
 */
package com.example.playtabtest.leader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.playtabtest.R;
import com.example.playtabtest.bean.LeaderDataBean;

public class LeaderActivity extends Activity implements View.OnClickListener {

	private LinearLayout leader_manager;
	private LinearLayout leader_stu_info;
	private LinearLayout leader_stu_rank;
	private LinearLayout leader_set;
	private ImageView leader_manager_img;
	private ImageView leader_stu_info_img;
	private ImageView leader_stu_rank_img;
	private ImageView leader_set_img;
	private TextView leader_taekwondo;
	/**
	 * Filled from the launching intent in initData; read by initView for the greeting and by the
	 * handler when launching screens.
	 */
	private LeaderDataBean leaderDataBean;
	/**
	 * Created on the main thread when the activity is constructed, so handleMessage runs there
	 * too, where changing views and calling startActivity are allowed.
	 */
	Handler hand = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The what values 1 to 4 match the four tiles in the order onClick handles them.
			switch (msg.what) {
			case 1:
				leader_manager_img
						.setImageResource(R.drawable.leader_manager);
				Intent intent_manager = new Intent(LeaderActivity.this,
						ManagerCenter.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("leaderDataBean", leaderDataBean);
				intent_manager.putExtras(bundle);
				startActivity(intent_manager);
				break;
			case 2:
				leader_stu_info_img
						.setImageResource(R.drawable.leader_stu_info);
				Intent intent_stu_info = new Intent(LeaderActivity.this,
						StuInfoActivity.class);
				// Only the id is passed here, while case 1 serializes the whole bean into the
				// extras.
				intent_stu_info.putExtra("leaderId", leaderDataBean.getId());
				startActivity(intent_stu_info);
				break;
			case 3:
				leader_stu_rank_img
						.setImageResource(R.drawable.leader_stu_rank);
				Intent intent_stu_rank = new Intent(LeaderActivity.this,
						StuRankActivity.class);
				intent_stu_rank.putExtra("leaderId", leaderDataBean.getId());
				startActivity(intent_stu_rank);
				break;
			case 4:
				leader_set_img.setImageResource(R.drawable.leader_set);
				Intent intent_set = new Intent(LeaderActivity.this,
						SetActivity.class);
				startActivity(intent_set);
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leader);

		// initData must come first, because initView calls leaderDataBean.getName() and needs the
		// bean taken from the intent.
		initData();
		initView();
	}

	/**
	 * The bean comes from the "leaderDataBean" extra that the launching screen put into the
	 * intent.
	 */
	private void initData() {
		leaderDataBean = new LeaderDataBean();
		leaderDataBean = (LeaderDataBean) this.getIntent().getSerializableExtra(
				"leaderDataBean");
	}

	private void initView() {
		leader_manager = (LinearLayout) findViewById(R.id.leader_manager);
		leader_stu_info = (LinearLayout) findViewById(R.id.leader_stu_info);
		leader_stu_rank = (LinearLayout) findViewById(R.id.leader_stu_rank);
		leader_set = (LinearLayout) findViewById(R.id.leader_set);

		leader_manager_img = (ImageView) findViewById(R.id.leader_manager_img);
		leader_stu_info_img = (ImageView) findViewById(R.id.leader_stu_info_img);
		leader_stu_rank_img = (ImageView) findViewById(R.id.leader_stu_rank_img);
		leader_set_img = (ImageView) findViewById(R.id.leader_set_img);

		leader_taekwondo = (TextView) findViewById(R.id.leader_taekwondo);
		leader_taekwondo.setText("欢迎登陆:" + leaderDataBean.getName());

		leader_manager.setOnClickListener(this);
		leader_stu_info.setOnClickListener(this);
		leader_stu_rank.setOnClickListener(this);
		leader_set.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		Message message = hand.obtainMessage();
		switch (v.getId()) {
		case R.id.leader_manager:
			leader_manager_img
					.setImageResource(R.drawable.leader_manager_click);
			message.what = 1;
			// The 100 ms delay leaves the pressed icon visible before navigation, and the handler
			// resets it; each click posts its own message, so two quick clicks open the screen
			// twice.
			hand.sendEmptyMessageDelayed(1, 100);
			break;
		case R.id.leader_stu_info:
			leader_stu_info_img
					.setImageResource(R.drawable.leader_stu_info_click);
			message.what = 2;
			hand.sendEmptyMessageDelayed(2, 100);
			break;
		case R.id.leader_stu_rank:
			leader_stu_rank_img.setImageResource(R.drawable.leader_rank_click);
			message.what = 3;
			hand.sendEmptyMessageDelayed(3, 100);
			break;
		case R.id.leader_set:
			leader_set_img.setImageResource(R.drawable.leader_set_click);
			message.what = 4;
			hand.sendEmptyMessageDelayed(4, 100);
			break;

		default:
			break;
		}
	}

}
