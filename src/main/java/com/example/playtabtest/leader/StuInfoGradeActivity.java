/*
 * Lets the user pick one of eleven grade levels, 0 to 10, and hands the choice back to the
 * activity that started this one. onCreate reads the starting rank from the launching intent, then
 * builds the view and gives the matching row the round drawable. Each row click stores that row's
 * number in rank and repaints all eleven rows so only the clicked row keeps the round background.
 * Leaving through the title back view or the hardware back key both go through back(), which puts
 * rank into a result intent and finishes.
 */
package com.example.playtabtest.leader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.playtabtest.R;

/**
 * Registers itself as the click listener for the back view and every grade row, so onClick decides
 * what to do from the clicked view's id.
 */
public class StuInfoGradeActivity extends Activity implements OnClickListener {
	
	/**
	 * One row per grade level; each field's number word matches the rank its row sets in onClick
	 * and the case in initView that highlights it.
	 */
	private LinearLayout student_grade_zero;
	private LinearLayout student_grade_one;
	private LinearLayout student_grade_two;
	private LinearLayout student_grade_three;
	private LinearLayout student_grade_four;
	private LinearLayout student_grade_five;
	private LinearLayout student_grade_six;
	private LinearLayout student_grade_seven;
	private LinearLayout student_grade_eight;
	private LinearLayout student_grade_nine;
	private LinearLayout student_grade_ten;
	
	/**
	 * Currently selected grade: seeded from the intent, overwritten by each row click, and read by
	 * back() when the result is built. A value outside 0 to 10 leaves every row unhighlighted but
	 * is still returned unchanged if no row is clicked.
	 */
	private int rank;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stu_info_grade);
		
		// initData must run first because the highlight switch at the end of initView reads rank.
		initData();
		initView();
	}
	
	private void initData(){
		// Falls back to 0 when the launching intent carries no rank extra, so the zero row is
		// highlighted in that case.
		rank=getIntent().getIntExtra("rank", 0);
	}

	/**
	 * Looks up the title, the back view and the eleven rows, wires them all to this listener, then
	 * highlights the row for the starting rank.
	 */
	private void initView() {
		TextView title=(TextView)this.findViewById(R.id.title);
		title.setText("等级");
		// Kept as a plain View since only its click matters; its id title_back is what onClick
		// matches to leave the screen.
		View back=this.findViewById(R.id.title_back);
		
		student_grade_zero = (LinearLayout) this.findViewById(R.id.student_grade_zero);// 0
		student_grade_one = (LinearLayout) this.findViewById(R.id.student_grade_one);// 1
		student_grade_two = (LinearLayout) this.findViewById(R.id.student_grade_two);// 2
		student_grade_three = (LinearLayout) this.findViewById(R.id.student_grade_three);// 3
		student_grade_four = (LinearLayout) this.findViewById(R.id.student_grade_four);// 4
		student_grade_five = (LinearLayout) this.findViewById(R.id.student_grade_five);// 5
		student_grade_six = (LinearLayout) this.findViewById(R.id.student_grade_six);// 6
		student_grade_seven = (LinearLayout) this.findViewById(R.id.student_grade_seven);// 7
		student_grade_eight = (LinearLayout) this.findViewById(R.id.student_grade_eight);// 8
		student_grade_nine = (LinearLayout) this.findViewById(R.id.student_grade_nine);// 9
		student_grade_ten = (LinearLayout) this.findViewById(R.id.student_grade_ten);// 10
		
		// The back view shares this listener, so its id is handled in the same switch as the grade
		// rows.
		back.setOnClickListener(this);
		student_grade_zero.setOnClickListener(this);
		student_grade_one.setOnClickListener(this);
		student_grade_two.setOnClickListener(this);
		student_grade_three.setOnClickListener(this);
		student_grade_four.setOnClickListener(this);
		student_grade_five.setOnClickListener(this);
		student_grade_six.setOnClickListener(this);
		student_grade_seven.setOnClickListener(this);
		student_grade_eight.setOnClickListener(this);
		student_grade_nine.setOnClickListener(this);
		student_grade_ten.setOnClickListener(this);
		
		// Only the selected row is painted here; the other rows keep the background the layout
		// gives them, so nothing needs resetting on first draw. For example, rank 3 paints just
		// student_grade_three, while a rank of 11 or -1 matches no case and no row is highlighted.
		switch(rank){
		case 0:
			student_grade_zero.setBackgroundResource(R.drawable.round);
			break;
		case 1:
			student_grade_one.setBackgroundResource(R.drawable.round);
			break;
		case 2:
			student_grade_two.setBackgroundResource(R.drawable.round);
			break;
		case 3:
			student_grade_three.setBackgroundResource(R.drawable.round);
			break;
		case 4:
			student_grade_four.setBackgroundResource(R.drawable.round);
			break;
		case 5:
			student_grade_five.setBackgroundResource(R.drawable.round);
			break;
		case 6:
			student_grade_six.setBackgroundResource(R.drawable.round);
			break;
		case 7:
			student_grade_seven.setBackgroundResource(R.drawable.round);
			break;
		case 8:
			student_grade_eight.setBackgroundResource(R.drawable.round);
			break;
		case 9:
			student_grade_nine.setBackgroundResource(R.drawable.round);
			break;
		case 10:
			student_grade_ten.setBackgroundResource(R.drawable.round);
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		// Each grade case writes its own number to rank and sets all eleven backgrounds
		// explicitly: the chosen row gets the round drawable and the rest get the text_color_white
		// color resource. This clears a highlight left by initView or by an earlier click.
		// Clicking row 7 after row 3, for instance, turns row 3 white and row 7 round. A click on
		// a view with any other id changes nothing.
		switch (v.getId()) {
		case R.id.title_back:
			back();
			break;
		case R.id.student_grade_zero:
			// rank changes on every click, but the choice only leaves this screen through back().
			rank=0;
			student_grade_zero.setBackgroundResource(R.drawable.round);
			student_grade_one.setBackgroundResource(R.color.text_color_white);
			student_grade_two.setBackgroundResource(R.color.text_color_white);
			student_grade_three.setBackgroundResource(R.color.text_color_white);
			student_grade_four.setBackgroundResource(R.color.text_color_white);
			student_grade_five.setBackgroundResource(R.color.text_color_white);
			student_grade_six.setBackgroundResource(R.color.text_color_white);
			student_grade_seven.setBackgroundResource(R.color.text_color_white);
			student_grade_eight.setBackgroundResource(R.color.text_color_white);
			student_grade_nine.setBackgroundResource(R.color.text_color_white);
			student_grade_ten.setBackgroundResource(R.color.text_color_white);
			break;
		case R.id.student_grade_one:
			rank=1;
			student_grade_zero.setBackgroundResource(R.color.text_color_white);
			student_grade_one.setBackgroundResource(R.drawable.round);
			student_grade_two.setBackgroundResource(R.color.text_color_white);
			student_grade_three.setBackgroundResource(R.color.text_color_white);
			student_grade_four.setBackgroundResource(R.color.text_color_white);
			student_grade_five.setBackgroundResource(R.color.text_color_white);
			student_grade_six.setBackgroundResource(R.color.text_color_white);
			student_grade_seven.setBackgroundResource(R.color.text_color_white);
			student_grade_eight.setBackgroundResource(R.color.text_color_white);
			student_grade_nine.setBackgroundResource(R.color.text_color_white);
			student_grade_ten.setBackgroundResource(R.color.text_color_white);
			break;
		case R.id.student_grade_two:
			rank=2;
			student_grade_zero.setBackgroundResource(R.color.text_color_white);
			student_grade_one.setBackgroundResource(R.color.text_color_white);
			student_grade_two.setBackgroundResource(R.drawable.round);
			student_grade_three.setBackgroundResource(R.color.text_color_white);
			student_grade_four.setBackgroundResource(R.color.text_color_white);
			student_grade_five.setBackgroundResource(R.color.text_color_white);
			student_grade_six.setBackgroundResource(R.color.text_color_white);
			student_grade_seven.setBackgroundResource(R.color.text_color_white);
			student_grade_eight.setBackgroundResource(R.color.text_color_white);
			student_grade_nine.setBackgroundResource(R.color.text_color_white);
			student_grade_ten.setBackgroundResource(R.color.text_color_white);
			break;
		case R.id.student_grade_three:
			rank=3;
			student_grade_zero.setBackgroundResource(R.color.text_color_white);
			student_grade_one.setBackgroundResource(R.color.text_color_white);
			student_grade_two.setBackgroundResource(R.color.text_color_white);
			student_grade_three.setBackgroundResource(R.drawable.round);
			student_grade_four.setBackgroundResource(R.color.text_color_white);
			student_grade_five.setBackgroundResource(R.color.text_color_white);
			student_grade_six.setBackgroundResource(R.color.text_color_white);
			student_grade_seven.setBackgroundResource(R.color.text_color_white);
			student_grade_eight.setBackgroundResource(R.color.text_color_white);
			student_grade_nine.setBackgroundResource(R.color.text_color_white);
			student_grade_ten.setBackgroundResource(R.color.text_color_white);
			break;
		case R.id.student_grade_four:
			rank=4;
			student_grade_zero.setBackgroundResource(R.color.text_color_white);
			student_grade_one.setBackgroundResource(R.color.text_color_white);
			student_grade_two.setBackgroundResource(R.color.text_color_white);
			student_grade_three.setBackgroundResource(R.color.text_color_white);
			student_grade_four.setBackgroundResource(R.drawable.round);
			student_grade_five.setBackgroundResource(R.color.text_color_white);
			student_grade_six.setBackgroundResource(R.color.text_color_white);
			student_grade_seven.setBackgroundResource(R.color.text_color_white);
			student_grade_eight.setBackgroundResource(R.color.text_color_white);
			student_grade_nine.setBackgroundResource(R.color.text_color_white);
			student_grade_ten.setBackgroundResource(R.color.text_color_white);
			break;
		case R.id.student_grade_five:
			rank=5;
			student_grade_zero.setBackgroundResource(R.color.text_color_white);
			student_grade_one.setBackgroundResource(R.color.text_color_white);
			student_grade_two.setBackgroundResource(R.color.text_color_white);
			student_grade_three.setBackgroundResource(R.color.text_color_white);
			student_grade_four.setBackgroundResource(R.color.text_color_white);
			student_grade_five.setBackgroundResource(R.drawable.round);
			student_grade_six.setBackgroundResource(R.color.text_color_white);
			student_grade_seven.setBackgroundResource(R.color.text_color_white);
			student_grade_eight.setBackgroundResource(R.color.text_color_white);
			student_grade_nine.setBackgroundResource(R.color.text_color_white);
			student_grade_ten.setBackgroundResource(R.color.text_color_white);
			break;
		case R.id.student_grade_six:
			rank=6;
			student_grade_zero.setBackgroundResource(R.color.text_color_white);
			student_grade_one.setBackgroundResource(R.color.text_color_white);
			student_grade_two.setBackgroundResource(R.color.text_color_white);
			student_grade_three.setBackgroundResource(R.color.text_color_white);
			student_grade_four.setBackgroundResource(R.color.text_color_white);
			student_grade_five.setBackgroundResource(R.color.text_color_white);
			student_grade_six.setBackgroundResource(R.drawable.round);
			student_grade_seven.setBackgroundResource(R.color.text_color_white);
			student_grade_eight.setBackgroundResource(R.color.text_color_white);
			student_grade_nine.setBackgroundResource(R.color.text_color_white);
			student_grade_ten.setBackgroundResource(R.color.text_color_white);
			break;
		case R.id.student_grade_seven:
			rank=7;
			student_grade_zero.setBackgroundResource(R.color.text_color_white);
			student_grade_one.setBackgroundResource(R.color.text_color_white);
			student_grade_two.setBackgroundResource(R.color.text_color_white);
			student_grade_three.setBackgroundResource(R.color.text_color_white);
			student_grade_four.setBackgroundResource(R.color.text_color_white);
			student_grade_five.setBackgroundResource(R.color.text_color_white);
			student_grade_six.setBackgroundResource(R.color.text_color_white);
			student_grade_seven.setBackgroundResource(R.drawable.round);
			student_grade_eight.setBackgroundResource(R.color.text_color_white);
			student_grade_nine.setBackgroundResource(R.color.text_color_white);
			student_grade_ten.setBackgroundResource(R.color.text_color_white);
			break;
		case R.id.student_grade_eight:
			rank=8;
			student_grade_zero.setBackgroundResource(R.color.text_color_white);
			student_grade_one.setBackgroundResource(R.color.text_color_white);
			student_grade_two.setBackgroundResource(R.color.text_color_white);
			student_grade_three.setBackgroundResource(R.color.text_color_white);
			student_grade_four.setBackgroundResource(R.color.text_color_white);
			student_grade_five.setBackgroundResource(R.color.text_color_white);
			student_grade_six.setBackgroundResource(R.color.text_color_white);
			student_grade_seven.setBackgroundResource(R.color.text_color_white);
			student_grade_eight.setBackgroundResource(R.drawable.round);
			student_grade_nine.setBackgroundResource(R.color.text_color_white);
			student_grade_ten.setBackgroundResource(R.color.text_color_white);
			break;
		case R.id.student_grade_nine:
			rank=9;
			student_grade_zero.setBackgroundResource(R.color.text_color_white);
			student_grade_one.setBackgroundResource(R.color.text_color_white);
			student_grade_two.setBackgroundResource(R.color.text_color_white);
			student_grade_three.setBackgroundResource(R.color.text_color_white);
			student_grade_four.setBackgroundResource(R.color.text_color_white);
			student_grade_five.setBackgroundResource(R.color.text_color_white);
			student_grade_six.setBackgroundResource(R.color.text_color_white);
			student_grade_seven.setBackgroundResource(R.color.text_color_white);
			student_grade_eight.setBackgroundResource(R.color.text_color_white);
			student_grade_nine.setBackgroundResource(R.drawable.round);
			student_grade_ten.setBackgroundResource(R.color.text_color_white);
			break;
		// With the zero row, this bounds the 0 to 10 range that a row click can produce.
		case R.id.student_grade_ten:
			rank=10;
			student_grade_zero.setBackgroundResource(R.color.text_color_white);
			student_grade_one.setBackgroundResource(R.color.text_color_white);
			student_grade_two.setBackgroundResource(R.color.text_color_white);
			student_grade_three.setBackgroundResource(R.color.text_color_white);
			student_grade_four.setBackgroundResource(R.color.text_color_white);
			student_grade_five.setBackgroundResource(R.color.text_color_white);
			student_grade_six.setBackgroundResource(R.color.text_color_white);
			student_grade_seven.setBackgroundResource(R.color.text_color_white);
			student_grade_eight.setBackgroundResource(R.color.text_color_white);
			student_grade_nine.setBackgroundResource(R.color.text_color_white);
			student_grade_ten.setBackgroundResource(R.drawable.round);
			break;
		}
	}
	
	/**
	 * Consumes only the first back-key press, where the repeat count is 0, and routes it through
	 * back() so the result is set before finishing. Repeats from a held key and all other keys
	 * return false here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isExit=false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			back();
			isExit=true;
		}
		return isExit;
	}
	
	/**
	 * Puts the current rank under the same "rank" key it was read from and sets result code 200
	 * before finish(), so the starting activity receives this intent and code in its
	 * onActivityResult.
	 */
	private void back(){
		// The component class on a result intent does not decide where the result goes; it is
		// delivered to whichever activity started this one for a result.
		Intent intent=new Intent(this,StuInfoSettingActivity.class);
		intent.putExtra("rank", rank);
		setResult(200,intent);
		this.finish();
	}
}
