/*
 * Shows a three-page swipe guide on the first launch and otherwise forwards straight to
 * StartActivity. onCreate reads and clears the isFirst flag in the tempData preferences, then
 * finds the views, builds the three image pages and sets the page listener, in that order, before
 * attaching MyAdapter. The page listener keeps pos and the row of dots in step with the pager, and
 * tapping the image on the third page opens LoginActivity.
 */
package com.example.playtabtest.login;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.playtabtest.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GauidActivity extends Activity {

    private ViewPager viewpager;
    private List<Drawable> listDrawable;
    private List<View> list;
    private TextView gauid_go;
    private LinearLayout points;
    /**
     * Dot images, one per child of the points layout; the listener indexes it by page, so the
     * layout needs at least three children.
     */
    private ImageView[] mvs;
    private SharedPreferences sh;
    /**
     * Index of the selected page, written by onPageSelected and read by the image click listeners.
     */
    private int pos;
    private boolean isFirst;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sh = getSharedPreferences("tempData", MODE_PRIVATE);
        editor = sh.edit();
        isFirst = sh.getBoolean("isFirst", true);
        if (isFirst) {
            setContentView(R.layout.activity_gauid);
            // The flag is cleared before the guide is shown, so leaving the guide early still
            // sends the next launch to StartActivity.
            editor.putBoolean("isFirst", false);
            editor.commit();
            // Order matters: initListener and the adapter use views found by initView, and the
            // adapter reads the list filled by initData.
            initView();
            initData();
            initListener();
            MyAdapter adapter = new MyAdapter();
            viewpager.setAdapter(adapter);
        } else {
            Intent intent = new Intent(this, StartActivity.class);
            startActivity(intent);
            finish();
        }

    }

    private void initListener() {
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Index of the dot currently lit.
            int prev = 0;

            @Override
            public void onPageSelected(int position) {
                Log.i("doubles", "selected" + position);
                pos = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the pager's left edge, so the lit dot follows it; e.g.
                // once page 2 reaches the left edge after page 1, mvs[2] is lit, mvs[1] dimmed and
                // the go text shown.
                if (prev == position) {
                    mvs[position].setImageResource(android.R.drawable.presence_online);
                } else {
                    mvs[position].setImageResource(android.R.drawable.presence_online);
                    mvs[prev].setImageResource(android.R.drawable.presence_invisible);
                    prev = position;
                    if (position == 2) {//遍历到第3个图片暂的时候显示导航go控件
                        gauid_go.setVisibility(View.VISIBLE);
                    } else {
                        gauid_go.setVisibility(View.GONE);
                    }
                }
                Log.i("doubles", "scrolled" + "arg0=" + position + "arg1=" + positionOffset + "arg2=" + positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i("doubles", "changed" + state);
            }
        });
    }

    private void initView() {
        gauid_go = (TextView) findViewById(R.id.gauid_go);
        points = (LinearLayout) findViewById(R.id.points);
        viewpager = (ViewPager) findViewById(R.id.viewPager);
        LinearLayout ll = (LinearLayout) findViewById(R.id.points);
        int childs = ll.getChildCount();
        mvs = new ImageView[childs];
        for (int i = 0; i < childs; i++) {
            ImageView view = (ImageView) ll.getChildAt(i);
            mvs[i] = view;
        }
    }

    //将图片添加到导航页上;
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initData() {
        list = new ArrayList<>();
        listDrawable = new ArrayList<>();

        listDrawable.add(getResources().getDrawable(R.drawable.navigation1));
        listDrawable.add(getResources().getDrawable(R.drawable.navigation2));
        listDrawable.add(getResources().getDrawable(R.drawable.navigation3));

        // The count must match the three drawables added above.
        for (int i = 0; i < 3; i++) {
            ImageView image = new ImageView(this);
            // setBackground needs API 16, which the TargetApi annotation on this method declares.
            image.setBackground(listDrawable.get(i));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do something only on the last page; finish removes the guide from the
                    // back stack.
                    if (pos == 2) {
                        Intent intent = new Intent(GauidActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
            list.add(image);
        }
    }

    /**
     * Pages are the three prebuilt ImageViews: instantiateItem attaches the stored view and
     * returns it as the page key, isViewFromObject compares by identity, and destroyItem detaches
     * the same view, so each view is reused when its page comes back.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }
    }

}
