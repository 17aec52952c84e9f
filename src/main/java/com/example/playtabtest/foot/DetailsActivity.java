/*
 * Shows the strikes of one finished session with its mode, total time and limit time, taken either
 * from live extras or from a stored HistoryBean. initData picks the source by the isHistory extra
 * and fills list and history_list; initView then binds the views and a MyListAdapter over both.
 * The back image and any key close the page, reopening MainActivity only for live data. The share
 * image opens a ShareSDK panel with a fixed title, text and image URL per platform.
 */
package com.example.playtabtest.foot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;
import com.example.playtabtest.adapter.MyListAdapter;
import com.example.playtabtest.bean.HistoryBean;
import com.example.playtabtest.bean.Strike;
import com.example.playtabtest.mydata.DataPackage;

import java.util.ArrayList;

public class DetailsActivity extends Activity {

    private ImageView de_bark,de_share;
    private TextView de_title;
    private TextView de_total_time;
    private TextView de_limit_time;
    private TextView de_count;
    private ListView de_list;
    private ArrayList<Strike> list = new ArrayList<Strike>();
    private MyListAdapter mlistadapter;
    private String usage_mode;
    private boolean isHistory; // 是否为历史数据
    private Intent intent;
    /**
     * Both times are kept as strings and shown as given. Live callers send limit_time as a String
     * extra, and history mode reads it from HistoryBean.
     */
    private String limit_time;
    private String  endTime;
    /**
     * Strike lists given to the adapter. In live mode it holds exactly the one list from the
     * extra; in history mode it is whatever DataPackage returns, which may be null.
     */
    private ArrayList<ArrayList<Strike>> history_list = new ArrayList<ArrayList<Strike>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        initData();
        initView();
    }

    private void initData() {
        intent = getIntent();
        isHistory = intent.getBooleanExtra("isHistory",false);
        // The live strike list, which history mode overwrites below with the DataPackage result.
        list = (ArrayList<Strike>) intent.getSerializableExtra("list");
        // Added before the mode check so that live data reaches the adapter as a one-element
        // history_list.
        history_list.add(list);
        if (isHistory) { // 使用历史记录数据
            HistoryBean historyBean = (HistoryBean) intent.getSerializableExtra("historyBean");
            // History mode takes the mode and both times from the bean rather than from extras.
            usage_mode = historyBean.getUsage_mode();
            limit_time = historyBean.getLimit_time();
            endTime = historyBean.getTotal_time();

            DataPackage dataPackage = new DataPackage();
            list = dataPackage.getDataPackage(historyBean);
            // This may come back null; initView checks for that before building the adapter.
            history_list = dataPackage.getDataPackageSize();
            Log.d("wcs", "----historyBean = " + historyBean.toString());
            if (history_list != null) {
                Log.d("wcs", "----history_list = " + history_list.size());
            }

        }else { // 使用实时数据
            // Live mode reads all three values straight from the extras, so any missing one stays
            // null.
            usage_mode = intent.getStringExtra("usage_mode");
            limit_time = intent.getStringExtra("limit_time");
            endTime = intent.getStringExtra("endTime");
        }
        Log.d("wcs", "----isHistory = " + isHistory);
        Log.d("wcs", "----usage_mode = " + usage_mode);
        Log.d("wcs", "----limit_time = " + limit_time);
        Log.d("wcs", "----endTime = " + endTime);
    }

    private void initView() {

        de_bark = (ImageView)findViewById(R.id.de_bark);
        de_share = (ImageView)findViewById(R.id.de_share);
        de_title = (TextView)findViewById(R.id.de_title);
        de_total_time = (TextView)findViewById(R.id.de_total_time);
        de_limit_time = (TextView)findViewById(R.id.de_limit_time);
        de_count = (TextView)findViewById(R.id.de_count);
        de_list = (ListView)findViewById(R.id.de_list);

        // 设置当前模式显示
        if(!TextUtils.isEmpty(usage_mode)){
            // Maps the stored mode key to a title; an unknown key leaves the title from the
            // layout.
            switch (usage_mode) {
                case "liliang":
                    de_title.setText(getString(R.string.power_mode));
                    break;
                case "sudu":
                    de_title.setText(getString(R.string.speed_mode));
                    break;
                case "suiji":
                    de_title.setText(getString(R.string.random_mode));
                    break;
                case "pk":
                    de_title.setText(getString(R.string.challenge));
                    break;
                case "shuangba":
                    de_title.setText(getString(R.string.shuangba));
                    break;
                case "sanba":
                    de_title.setText(getString(R.string.sanba));
                    break;
            }
        }

        // A null value shows as empty text.
        de_total_time.setText(endTime);
        de_limit_time.setText(limit_time);
        // With a null history_list neither the count nor the list is filled, so the layout
        // defaults stay visible. Otherwise the count is the number of strikes in list.
        if (history_list != null) {
            de_count.setText(""+list.size());
            mlistadapter = new MyListAdapter(DetailsActivity.this,list,history_list);
            de_list.setAdapter(mlistadapter);
        }

        de_bark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For history only this page closes, returning to the one below it; for live data
                // MainActivity is started as well.
                if (isHistory) { // 使用历史记录数据
                    finish();
                } else { // 使用实时数据
                    finish();
                    Intent intent = new Intent(DetailsActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            }
        });

        de_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });

    }

    /**
     * Builds a one-click share panel with per-platform content and shows it. ShareSDK is
     * initialised with the app key on each call, before the panel is created.
     */
    private void showShare() {
        ShareSDK.initSDK(this,"YOUR_SHARESDK_APP_KEY");
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // The callback runs for the platform the user picks. Each name check fills the title, link
        // and a remote image for that platform; platforms not named here get no custom fields.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // 微信微信分享
                if("Wechat".equals(platform.getName())) {
                    paramsToShare.setTitle(DetailsActivity.this.getString(R.string.app_name));
                    paramsToShare.setTitleUrl("http://share.example");
                    // Wechat gets empty text, while the other three platforms use
                    // R.string.artifact.
                    paramsToShare.setText("");
                    paramsToShare.setShareType(Platform.SHARE_IMAGE);
                    paramsToShare.setImageUrl("http://203.0.113.10/web/img/qqq.png");
                    paramsToShare.setUrl("http://sharesdk.cn");
                }

                // 微信朋友圈分享
                if("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setTitle(DetailsActivity.this.getString(R.string.app_name));
                    paramsToShare.setTitleUrl("http://share.example");
                    paramsToShare.setText(DetailsActivity.this.getString(R.string.artifact));
                    paramsToShare.setShareType(Platform.SHARE_IMAGE);
                    paramsToShare.setImageUrl("http://203.0.113.10/web/img/qqq.png");
                    paramsToShare.setUrl("http://sharesdk.cn");
                }

                // QQ分享
                if("QQ".equals(platform.getName())) {
                    paramsToShare.setTitle(DetailsActivity.this.getString(R.string.app_name));
                    paramsToShare.setTitleUrl("http://share.example");
                    paramsToShare.setText(DetailsActivity.this.getString(R.string.artifact));
                    paramsToShare.setShareType(Platform.SHARE_IMAGE);
                    // The QQ branch sets no target URL, unlike the two Wechat branches.
                    paramsToShare.setImageUrl("http://203.0.113.10/web/img/qqq.png");
                }

                // QQ空间分享
                if("QZone".equals(platform.getName())) {
                    paramsToShare.setTitle(DetailsActivity.this.getString(R.string.app_name));
                    paramsToShare.setTitleUrl("http://share.example");
                    paramsToShare.setText(DetailsActivity.this.getString(R.string.artifact));
                    paramsToShare.setShareType(Platform.SHARE_IMAGE);
                    paramsToShare.setImageUrl("http://203.0.113.10/web/img/qqq.png");
                    // Only QZone also gets a site name and a site link.
                    paramsToShare.setSite(DetailsActivity.this.getString(R.string.app_name));
                    paramsToShare.setSiteUrl("http://share.example");
                }

            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    //任意按键关闭当前页面，实时数据时回到主页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, back included, takes this path. false is returned after finish, so the event is
        // reported as not consumed.
        if (isHistory) { // 使用历史记录数据
            finish();
        } else { // 使用实时数据
            finish();
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        return false;
    }
}
