/*
 * Shows one student's profile, which arrives as a serialized StuInfoBean extra, and lets the user
 * text or dial the student, open a settings screen, and switch between a week page and a month
 * page. onCreate loads the bean before it builds any views, because view setup reads the bean
 * throughout. The two tab labels and the ViewPager stay in step: tapping a label moves the pager,
 * and swiping the pager recolors the labels, with the selected one in blue. When the settings
 * screen returns with result code 201, the new rank and class are shown and written back into the
 * same bean, so the next settings launch receives them.
 */
package com.example.playtabtest.leader;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.playtabtest.R;
import com.example.playtabtest.bean.StuInfoBean;
import com.example.playtabtest.headportrait.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * A single onClick serves all six clickable views and dispatches on the view id.
 */
public class StuInfoDetailsActivity extends FragmentActivity implements View.OnClickListener {
    private ImageView stu_info_back;
    private ImageView stu_info_message;
    private ImageView stu_info_call;

    private RelativeLayout stu_info_details_rl;
    private RoundedImageView stu_info_details_logo;
    private ImageView stu_info_details_sex;
    private ImageView stu_info_details_rank;
    private TextView stu_info_details_grade;
    private TextView stu_info_details_name;
    private TextView stu_info_details_height;
    private TextView stu_info_details_weight;
    private TextView stu_info_details_class;
    private TextView stu_info_details_count;
    private TextView stu_info_details_week;
    private TextView stu_info_details_month;
    private ViewPager stu_info_details_viewPager;

    /**
     * Serves the pages from fragmentList, so the list must be filled before the adapter is
     * attached.
     */
    private TabFragmentPagerAdapter tabFragmentPagerAdapter;
    /**
     * Index 0 is the week page and index 1 the month page. The tab handlers and the page listener
     * rely on this order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Shared by the display code, both contact dialogs and the settings launch. onActivityResult
     * updates it in place.
     */
    private StuInfoBean stuInfoBean;
    /**
     * A new builder is made for each dialog, so the field only holds the most recent one.
     */
    private AlertDialog.Builder builder;
    /**
     * The rank currently shown. rank() handles only 0 to 10; any other value leaves the icon and
     * label as they were.
     */
    private int dan_rank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_info_details);

        // This order is required, because initView dereferences stuInfoBean throughout.
        initData();
        initView();
    }

    private void initData() {
        // The key must match the one the launching screen used. If the extra is absent, the
        // toString call on the next line throws a NullPointerException.
        stuInfoBean = (StuInfoBean) getIntent().getSerializableExtra("stuInfoBean");
        Log.d("wcs", "----stuInfoBean  " + stuInfoBean.toString());
    }

    private void initView() {
        stu_info_back = (ImageView) findViewById(R.id.stu_info_back);
        stu_info_message = (ImageView) findViewById(R.id.stu_info_message);
        stu_info_call = (ImageView) findViewById(R.id.stu_info_call);

        stu_info_details_rl = (RelativeLayout) findViewById(R.id.stu_info_details_rl);
        stu_info_details_logo = (RoundedImageView) findViewById(R.id.stu_info_details_logo);
        stu_info_details_sex = (ImageView) findViewById(R.id.stu_info_details_sex);
        stu_info_details_rank = (ImageView) findViewById(R.id.stu_info_details_rank);
        stu_info_details_grade = (TextView) findViewById(R.id.stu_info_details_grade);
        stu_info_details_name = (TextView) findViewById(R.id.stu_info_details_name);
        stu_info_details_height = (TextView) findViewById(R.id.stu_info_details_height);
        stu_info_details_weight = (TextView) findViewById(R.id.stu_info_details_weight);
        stu_info_details_class = (TextView) findViewById(R.id.stu_info_details_class);
        stu_info_details_count = (TextView) findViewById(R.id.stu_info_details_count);
        stu_info_details_week = (TextView) findViewById(R.id.stu_info_details_week);
        stu_info_details_month = (TextView) findViewById(R.id.stu_info_details_month);
        stu_info_details_viewPager = (ViewPager) findViewById(R.id.stu_info_details_viewPager);

        // Every listener is this activity, so all taps end up in onClick.
        stu_info_back.setOnClickListener(this);
        stu_info_message.setOnClickListener(this);
        stu_info_call.setOnClickListener(this);

        stu_info_details_rl.setOnClickListener(this);
        stu_info_details_week.setOnClickListener(this);
        stu_info_details_month.setOnClickListener(this);


        // A null or empty logo skips the Picasso load, and the layout's own image stays.
        if(!TextUtils.isEmpty(stuInfoBean.getLogo())){
            Picasso.with(this).load(stuInfoBean.getLogo()).into(stu_info_details_logo);
        }
        stu_info_details_name.setText(stuInfoBean.getNickname());
        // Unit suffixes are appended to whatever the getters return. For example, a height of 170
        // shows as "170cm".
        stu_info_details_height.setText(stuInfoBean.getHeight()+"cm");
        stu_info_details_weight.setText(stuInfoBean.getWeight()+"kg");
        stu_info_details_class.setText(stuInfoBean.getStudent_class());
        // Concatenation turns the count into a String, so setText takes it as text.
        stu_info_details_count.setText(stuInfoBean.getTimes()+"");
        // Only 0 and 1 pick an icon. Any other value keeps the layout's default image.
        switch(stuInfoBean.getSex()){
            case 0:
                stu_info_details_sex.setImageResource(R.drawable.leader_info_wuman);
                break;
            case 1:
                stu_info_details_sex.setImageResource(R.drawable.leader_info_man);
                break;
        }
        // The rank is kept in a field so that onActivityResult can replace it and redraw it
        // through rank().
        dan_rank = stuInfoBean.getDan_rank();
        rank(dan_rank);

        // The add order fixes the positions: week is 0 and month is 1.
        fragmentList = new ArrayList<Fragment>();
        WeekFragment weekFragment = new WeekFragment();
        fragmentList.add(weekFragment);
        MonthFragment monthFragment = new MonthFragment();
        fragmentList.add(monthFragment);
        // getItem and getCount read fragmentList directly, so the adapter always reflects the list
        // filled just above.
        tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        stu_info_details_viewPager.setAdapter(tabFragmentPagerAdapter);
        // The initial label colors match page 0, which is selected on the next line.
        stu_info_details_week.setTextColor(Color.BLUE);
        stu_info_details_month.setTextColor(Color.WHITE);
        stu_info_details_viewPager.setCurrentItem(0, true);
        stu_info_details_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // With exactly two fragments, only positions 0 and 1 can occur, and both branches
                // cover them.
                if (position == 0) {
                    stu_info_details_week.setTextColor(Color.BLUE);
                    stu_info_details_month.setTextColor(Color.WHITE);
                    stu_info_details_viewPager.setCurrentItem(0, true);
                } else if (position == 1) {
                    stu_info_details_week.setTextColor(Color.WHITE);
                    stu_info_details_month.setTextColor(Color.BLUE);
                    stu_info_details_viewPager.setCurrentItem(1, true);
                }
            }
        });


        // Both fragments share one Bundle that carries the student's user id under "student_id".
        Bundle wb = new Bundle();
        wb.putInt("student_id",stuInfoBean.getUser_id());
        weekFragment.setArguments(wb);
        monthFragment.setArguments(wb);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stu_info_back:
                finish();
                break;
            case R.id.stu_info_message:
                // A confirmation dialog shows the phone number before the user leaves for another
                // app.
                builder = new AlertDialog.Builder(this);
                builder.setTitle("发送短信");
                builder.setMessage("确定要发送信息到" + stuInfoBean.getPhone() + "？");
                builder.setPositiveButton(getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // ACTION_SENDTO with an smsto: URI opens a messaging app addressed
                                // to the number. Nothing is sent from here.
                                Uri smsToUri = Uri.parse("smsto:" + stuInfoBean.getPhone());
                                Intent mIntent = new Intent(
                                        android.content.Intent.ACTION_SENDTO,
                                        smsToUri);
                                // Like the call below: with no messaging app installed the
                                // exception is only logged.
                                try {
                                    startActivity(mIntent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).setNegativeButton(getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.stu_info_call:
                builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.phonecalltask));
                builder.setMessage(getString(R.string.number_call) + stuInfoBean.getPhone() + "？");
                builder.setPositiveButton(getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // ACTION_DIAL only opens the dialer with the number filled in and
                                // does not place the call, so no call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + stuInfoBean.getPhone()));
                                try {
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).setNegativeButton(getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).show();
                break;

            case R.id.stu_info_details_rl:
                // Request code 1 is the value onActivityResult checks. Passing the current bean
                // lets the settings screen start from the values on display.
                Intent intent = new Intent(StuInfoDetailsActivity.this, StuInfoSettingActivity.class);
                intent.putExtra("stuInfoBean", stuInfoBean);
                startActivityForResult(intent, 1);
                break;
            // The colors are also set here, not just in onPageSelected, because tapping the tab
            // whose page is already current fires no page-change callback.
            case R.id.stu_info_details_week:
                stu_info_details_week.setTextColor(Color.BLUE);
                stu_info_details_month.setTextColor(Color.WHITE);
                stu_info_details_viewPager.setCurrentItem(0, true);
                break;
            case R.id.stu_info_details_month:
                stu_info_details_week.setTextColor(Color.WHITE);
                stu_info_details_month.setTextColor(Color.BLUE);
                stu_info_details_viewPager.setCurrentItem(1, true);
                break;

        }
    }

    /**
     * Maps a rank from 0 to 10 to a badge drawable and a label. For example, 3 sets
     * student_grade_three and the third label. Values outside the range fall through every case
     * and change nothing.
     */
    private void rank(int dan_rank){
        switch (dan_rank) {
            case 0:
                stu_info_details_rank.setImageResource(R.drawable.student_grade_zero);
                stu_info_details_grade.setText("初级黑带");
                break;
            case 1:
                stu_info_details_rank.setImageResource(R.drawable.student_grade_one);
                stu_info_details_grade.setText("一级红黑带");
                break;
            case 2:
                stu_info_details_rank.setImageResource(R.drawable.student_grade_two);
                stu_info_details_grade.setText("二级红带");
                break;
            case 3:
                stu_info_details_rank.setImageResource(R.drawable.student_grade_three);
                stu_info_details_grade.setText("三级红蓝带");
                break;
            case 4:
                stu_info_details_rank.setImageResource(R.drawable.student_grade_four);
                stu_info_details_grade.setText("四级蓝带");
                break;
            case 5:
                stu_info_details_rank.setImageResource(R.drawable.student_grade_five);
                stu_info_details_grade.setText("五级蓝绿带");
                break;
            case 6:
                stu_info_details_rank.setImageResource(R.drawable.student_grade_six);
                stu_info_details_grade.setText("六级绿带");
                break;
            case 7:
                stu_info_details_rank.setImageResource(R.drawable.student_grade_seven);
                stu_info_details_grade.setText("七级黄绿带");
                break;
            case 8:
                stu_info_details_rank.setImageResource(R.drawable.student_grade_eight);
                stu_info_details_grade.setText("八级黄带");
                break;
            case 9:
                stu_info_details_rank.setImageResource(R.drawable.student_grade_nine);
                stu_info_details_grade.setText("九级黄白带");
                break;
            case 10:
                stu_info_details_rank.setImageResource(R.drawable.student_grade_ten);
                stu_info_details_grade.setText("十级白带");
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match. A back press or any result other than 201 from the settings
        // screen is ignored, and nothing on screen changes.
        if (requestCode == 1 && resultCode == 201) {
            // A missing "rank" extra defaults to 0, which shows the first rank. What was saved is
            // kept in stuInfoBean too, so a later trip to the settings screen starts from it.
            dan_rank = data.getIntExtra("rank", 0);
            stuInfoBean.setDan_rank(dan_rank);
            rank(dan_rank);
            Log.d("wcs", "----d rank  " + data.getIntExtra("rank", 0));
            // A missing or empty class leaves both the displayed class and the bean's class
            // unchanged.
            String stu_class = data.getStringExtra("stu_class");
            Log.d("wcs", "----d stu_class  " + stu_class);
            if (!TextUtils.isEmpty(stu_class)) {
                stu_info_details_class.setText(data.getStringExtra("stu_class"));
                stuInfoBean.setStudent_class(stu_class);
            }
            // The remark is stored even when the extra is absent, in which case getStringExtra
            // returns null. This screen does not display it.
            stuInfoBean.setHall_bak(data.getStringExtra("remark"));
        }

    }

    /**
     * Returns the prebuilt fragments by position. FragmentPagerAdapter keeps a fragment in the
     * FragmentManager once it has been created.
     */
    private class TabFragmentPagerAdapter extends FragmentPagerAdapter {

        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position ranges from 0 to getCount() - 1, so it always indexes within the list.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
