/*
 * Shows a grid of twelve levels for one of two play modes, paints each level's saved star count
 * from a per-mode preferences file, and starts the game screen for a tapped level with that
 * level's time limit and star thresholds. The mode string comes from the launching intent once, in
 * onCreate. It picks both the title text and the preferences file, 'game_speed' or
 * 'game_synthesize', so the two modes keep separate progress. onCreate and onRestart each inflate
 * the layout, bind views through initView, then paint through initStar and setPassStar. That order
 * matters because setPassStar writes to the fields initView fills.
 */
package com.example.playtabtest.earthbags;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.playtabtest.MainActivity;
import com.example.playtabtest.R;

/**
 * Handles its own clicks: initView registers this activity as listener on both back buttons and
 * all twelve level tiles, so every tap lands in the one onClick switch keyed on view id.
 */
public class SpeedGameActivity extends Activity implements View.OnClickListener {
    /**
     * Three star images per level for twelve levels. setPassStar only ever swaps them to the
     * gained-star drawable, so an unearned star keeps whatever image the layout gives it. Fields
     * are rebound by initView after each setContentView, so they always point at the views on
     * screen.
     */
    private ImageView game_first_onestar;
    private ImageView game_first_twostar;
    private ImageView game_first_threestar;
    private ImageView game_second_onestar;
    private ImageView game_second_twostar;
    private ImageView game_second_threestar;
    private ImageView game_third_onestar;
    private ImageView game_third_twostar;
    private ImageView game_third_threestar;
    private ImageView game_fourthly_onestar;
    private ImageView game_fourthly_twostar;
    private ImageView game_fourthly_threestar;
    private ImageView game_fifth_onestar;
    private ImageView game_fifth_twostar;
    private ImageView game_fifth_threestar;
    private ImageView game_sixth_onestar;
    private ImageView game_sixth_twostar;
    private ImageView game_sixth_threestar;
    private ImageView game_seventh_onestar;
    private ImageView game_seventh_twostar;
    private ImageView game_seventh_threestar;
    private ImageView game_eighth_onestar;
    private ImageView game_eighth_twostar;
    private ImageView game_eighth_threestar;
    private ImageView game_ninth_onestar;
    private ImageView game_ninth_twostar;
    private ImageView game_ninth_threestar;
    private ImageView game_tenth_onestar;
    private ImageView game_tenth_twostar;
    private ImageView game_tenth_threestar;
    private ImageView game_eleventh_onestar;
    private ImageView game_eleventh_twostar;
    private ImageView game_eleventh_threestar;
    private ImageView game_the_twelfth_onestar;
    private ImageView game_the_twelfth_twostar;
    private ImageView game_the_twelfth_threestar;
    /**
     * Lock image per level, hidden by setPassStar once that level's own stored value is non-zero.
     * Nothing in this class shows a lock again, so a lock reappears only when the layout is
     * inflated afresh.
     */
    private ImageView game_first_lork;
    private ImageView game_second_lork;
    private ImageView game_third_lork;
    private ImageView game_fourthly_lork;
    private ImageView game_fifth_lork;
    private ImageView game_sixth_lork;
    private ImageView game_seventh_lork;
    private ImageView game_eighth_lork;
    private ImageView game_ninth_lork;
    private ImageView game_tenth_lork;
    private ImageView game_eleventh_lork;
    private ImageView game_the_twelfth_lork;
    /**
     * Pass label per level, made visible together with hiding the lock; its text and starting
     * visibility come from the layout.
     */
    private TextView game_first_tv;
    private TextView game_second_tv;
    private TextView game_third_tv;
    private TextView game_fourthly_tv;
    private TextView game_fifth_tv;
    private TextView game_sixth_tv;
    private TextView game_seventh_tv;
    private TextView game_eighth_tv;
    private TextView game_ninth_tv;
    private TextView game_tenth_tv;
    private TextView game_eleventh_tv;
    private TextView game_twelfth_tv;
    /**
     * Preferences for the current mode, assigned in initStar and read again by onClick for the
     * unlock check, so onClick relies on initStar having run first. Keys are level numbers as
     * strings, '1' to '12', each read as an int.
     */
    SharedPreferences game;
    /**
     * Mode from the launching intent's 'mode' extra. It is compared only against 'speed' and
     * 'synthesize' and is forwarded unchanged to the game screen under the same key.
     */
    private String mode;
    /**
     * Title view whose text initView sets from mode; for any other mode value it keeps the text
     * from the layout.
     */
    private TextView game_mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_game);

        // initData must run first: initView reads mode to choose the title, and initStar reads it
        // to choose the preferences file.
        initData();
        initView();
        // initStar comes after initView because setPassStar writes to the view fields initView
        // fills; before initView runs those fields are null.
        initStar();
    }

    /**
     * Back from the game screen, which may have saved new stars for a level while this screen
     * stayed alive. The views are laid out again and the stars, pass labels and locks are read
     * from preferences again, so the new result shows and the next level opens.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        setContentView(R.layout.activity_speed_game);
        // mode is not read again here; the field keeps its value from onCreate. initView must run
        // before initStar because the fresh layout holds new view objects, and painting the ones
        // still in the fields would change nothing on screen.
        initView();
        initStar();
    }

    /**
     * Reads the 'mode' extra. getStringExtra returns null when the extra is absent, and a null
     * mode matches neither branch in initView or initStar.
     */
    private void initData() {
        Intent intent = getIntent();
        mode = intent.getStringExtra("mode");
    }
    /**
     * Binds the title, both back buttons, the twelve level tiles and the per-level star, lock and
     * label views, and registers this activity as click listener. It is called after every
     * setContentView, since each inflation creates new views and the fields must point at the
     * visible ones.
     */
    private void initView() {
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        // The title-bar back arrow is made visible in code; taps on it take the same return to
        // MainActivity as game_back.
        title_back.setVisibility(View.VISIBLE);
        ImageView game_back = (ImageView) findViewById(R.id.game_back);
        game_mode = (TextView) findViewById(R.id.game_mode);
        // Putting the constant first in equals keeps a null mode from throwing here. Each mode
        // gets its own title string; any other value, null included, leaves the title as laid out.
        if ("speed".equals(mode)){
            game_mode.setText("速度闯关");
        }else if ("synthesize".equals(mode)){
            game_mode.setText("综合闯关");
        }
        // The tiles are locals because only their click registration is needed afterwards; their
        // ids are what onClick switches on.
        RelativeLayout game_first = (RelativeLayout) findViewById(R.id.game_first);
        RelativeLayout game_second = (RelativeLayout) findViewById(R.id.game_second);
        RelativeLayout game_third = (RelativeLayout) findViewById(R.id.game_third);
        RelativeLayout game_fourthly = (RelativeLayout) findViewById(R.id.game_fourthly);
        RelativeLayout game_fifth = (RelativeLayout) findViewById(R.id.game_fifth);
        RelativeLayout game_sixth = (RelativeLayout) findViewById(R.id.game_sixth);
        RelativeLayout game_seventh = (RelativeLayout) findViewById(R.id.game_seventh);
        RelativeLayout game_eighth = (RelativeLayout) findViewById(R.id.game_eighth);
        RelativeLayout game_ninth = (RelativeLayout) findViewById(R.id.game_ninth);
        RelativeLayout game_tenth = (RelativeLayout) findViewById(R.id.game_tenth);
        RelativeLayout game_eleventh = (RelativeLayout) findViewById(R.id.game_eleventh);
        RelativeLayout game_the_twelfth = (RelativeLayout) findViewById(R.id.game_the_twelfth);


        // Only these fourteen views get listeners, two back buttons and twelve tiles. The star,
        // lock and label views are display only.
        title_back.setOnClickListener(this);
        game_back.setOnClickListener(this);
        game_first.setOnClickListener(this);
        game_second.setOnClickListener(this);
        game_third.setOnClickListener(this);
        game_fourthly.setOnClickListener(this);
        game_fifth.setOnClickListener(this);
        game_sixth.setOnClickListener(this);
        game_seventh.setOnClickListener(this);
        game_eighth.setOnClickListener(this);
        game_ninth.setOnClickListener(this);
        game_tenth.setOnClickListener(this);
        game_eleventh.setOnClickListener(this);
        game_the_twelfth.setOnClickListener(this);

        //第一关
        game_first_onestar = (ImageView) findViewById(R.id.game_first_onestar);
        game_first_twostar = (ImageView) findViewById(R.id.game_first_twostar);
        game_first_threestar = (ImageView) findViewById(R.id.game_first_threestar);
        //第二关
        game_second_onestar = (ImageView) findViewById(R.id.game_second_onestar);
        game_second_twostar = (ImageView) findViewById(R.id.game_second_twostar);
        game_second_threestar = (ImageView) findViewById(R.id.game_second_threestar);
        //第三关
        game_third_onestar = (ImageView) findViewById(R.id.game_third_onestar);
        game_third_twostar = (ImageView) findViewById(R.id.game_third_twostar);
        game_third_threestar = (ImageView) findViewById(R.id.game_third_threestar);
        //第四关
        game_fourthly_onestar = (ImageView) findViewById(R.id.game_fourthly_onestar);
        game_fourthly_twostar = (ImageView) findViewById(R.id.game_fourthly_twostar);
        game_fourthly_threestar = (ImageView) findViewById(R.id.game_fourthly_threestar);
        //第五关
        game_fifth_onestar = (ImageView) findViewById(R.id.game_fifth_onestar);
        game_fifth_twostar = (ImageView) findViewById(R.id.game_fifth_twostar);
        game_fifth_threestar = (ImageView) findViewById(R.id.game_fifth_threestar);
        //第六关
        game_sixth_onestar = (ImageView) findViewById(R.id.game_sixth_onestar);
        game_sixth_twostar = (ImageView) findViewById(R.id.game_sixth_twostar);
        game_sixth_threestar = (ImageView) findViewById(R.id.game_sixth_threestar);
        //第七关
        game_seventh_onestar = (ImageView) findViewById(R.id.game_seventh_onestar);
        game_seventh_twostar = (ImageView) findViewById(R.id.game_seventh_twostar);
        game_seventh_threestar = (ImageView) findViewById(R.id.game_seventh_threestar);
        //第八关
        game_eighth_onestar = (ImageView) findViewById(R.id.game_eighth_onestar);
        game_eighth_twostar = (ImageView) findViewById(R.id.game_eighth_twostar);
        game_eighth_threestar = (ImageView) findViewById(R.id.game_eighth_threestar);
        //第九关
        game_ninth_onestar = (ImageView) findViewById(R.id.game_ninth_onestar);
        game_ninth_twostar = (ImageView) findViewById(R.id.game_ninth_twostar);
        game_ninth_threestar = (ImageView) findViewById(R.id.game_ninth_threestar);
        //第十关
        game_tenth_onestar = (ImageView) findViewById(R.id.game_tenth_onestar);
        game_tenth_twostar = (ImageView) findViewById(R.id.game_tenth_twostar);
        game_tenth_threestar = (ImageView) findViewById(R.id.game_tenth_threestar);
        //第十一关
        game_eleventh_onestar = (ImageView) findViewById(R.id.game_eleventh_onestar);
        game_eleventh_twostar = (ImageView) findViewById(R.id.game_eleventh_twostar);
        game_eleventh_threestar = (ImageView) findViewById(R.id.game_eleventh_threestar);
        //第十二关
        game_the_twelfth_onestar = (ImageView) findViewById(R.id.game_the_twelfth_onestar);
        game_the_twelfth_twostar = (ImageView) findViewById(R.id.game_the_twelfth_twostar);
        game_the_twelfth_threestar = (ImageView) findViewById(R.id.game_the_twelfth_threestar);
        //小锁
        game_first_lork = (ImageView) findViewById(R.id.game_first_lork);
        game_second_lork = (ImageView) findViewById(R.id.game_second_lork);
        game_third_lork = (ImageView) findViewById(R.id.game_third_lork);
        game_fourthly_lork = (ImageView) findViewById(R.id.game_fourthly_lork);
        game_fifth_lork = (ImageView) findViewById(R.id.game_fifth_lork);
        game_sixth_lork = (ImageView) findViewById(R.id.game_sixth_lork);
        game_seventh_lork = (ImageView) findViewById(R.id.game_seventh_lork);
        game_eighth_lork = (ImageView) findViewById(R.id.game_eighth_lork);
        game_ninth_lork = (ImageView) findViewById(R.id.game_ninth_lork);
        game_tenth_lork = (ImageView) findViewById(R.id.game_tenth_lork);
        game_eleventh_lork = (ImageView) findViewById(R.id.game_eleventh_lork);
        game_the_twelfth_lork = (ImageView) findViewById(R.id.game_the_twelfth_lork);
        //通关TextView
        game_first_tv = (TextView) findViewById(R.id.game_first_tv);
        game_second_tv = (TextView) findViewById(R.id.game_second_tv);
        game_third_tv = (TextView) findViewById(R.id.game_third_tv);
        game_fourthly_tv = (TextView) findViewById(R.id.game_fourthly_tv);
        game_fifth_tv = (TextView) findViewById(R.id.game_fifth_tv);
        game_sixth_tv = (TextView) findViewById(R.id.game_sixth_tv);
        game_seventh_tv = (TextView) findViewById(R.id.game_seventh_tv);
        game_eighth_tv = (TextView) findViewById(R.id.game_eighth_tv);
        game_ninth_tv = (TextView) findViewById(R.id.game_ninth_tv);
        game_tenth_tv = (TextView) findViewById(R.id.game_tenth_tv);
        game_eleventh_tv = (TextView) findViewById(R.id.game_eleventh_tv);
        game_twelfth_tv = (TextView) findViewById(R.id.game_twelfth_tv);

    }

    /**
     * Picks the per-mode preferences file, then reads levels 1 to 12 in order and hands each
     * stored value to setPassStar. getInt returns 0 for a missing key, so with no saved progress
     * no stars are lit and every lock and label stays as laid out. A key holding a non-int value
     * makes getInt throw a ClassCastException.
     */
    private void initStar() {

        // The two modes use different file names, so stars earned in one never unlock levels in
        // the other.
        if("speed".equals(mode)) {
            game = getSharedPreferences("game_speed", MODE_PRIVATE);
        }else if("synthesize".equals(mode)){
            game = getSharedPreferences("game_synthesize", MODE_PRIVATE);
        }

        // Example: if '1' holds 3 and '2' holds 0, level 1 gets all three stars, its lock hidden
        // and its label shown, while level 2 stays as laid out. A tap on level 2 is still allowed,
        // because onClick checks key '1' for it.
        int game_first = game.getInt("1",0);
        setPassStar(1,game_first);
        int game_second = game.getInt("2",0);
        setPassStar(2,game_second);
        int game_third = game.getInt("3",0);
        setPassStar(3,game_third);
        int game_fourthly = game.getInt("4",0);
        setPassStar(4,game_fourthly);
        int game_fifth = game.getInt("5",0);
        setPassStar(5,game_fifth);
        int game_sixth = game.getInt("6",0);
        setPassStar(6,game_sixth);
        int game_seventh = game.getInt("7",0);
        setPassStar(7,game_seventh);
        int game_eighth = game.getInt("8",0);
        setPassStar(8,game_eighth);
        int game_ninth = game.getInt("9",0);
        setPassStar(9,game_ninth);
        int game_tenth = game.getInt("10",0);
        setPassStar(10,game_tenth);
        int game_eleventh = game.getInt("11",0);
        setPassStar(11,game_eleventh);
        int game_the_twelfth = game.getInt("12",0);
        setPassStar(12,game_the_twelfth);
    }

    @Override
    public void onClick(View view) {
        // The connection flag is read fresh on every click from preferences held by MainActivity
        // and defaults to false when the key is missing. A tap before any connection is recorded
        // therefore shows the connect-bluetooth toast, even for level 1.
        boolean isConnect = MainActivity.sharedPreferences.getBoolean("isConnect", false);
        Log.d("wcs", "----con " + " " + isConnect);
        switch (view.getId()){
            // Returns by starting MainActivity and finishing this screen, so pressing back from
            // there does not land here again.
            case R.id.title_back:
                Intent game_back = new Intent(this,MainActivity.class);
                startActivity(game_back);
                finish();
                break;
            case R.id.game_first:
                // Level 1 has no unlock check; only the connection flag gates it.
                if(isConnect) {
                    Intent first = new Intent(this, GameActivity.class);
                    first.putExtra("mode", mode);
                    first.putExtra("kind","action_kind_speed_1");
                    first.putExtra("game_pass", 1);
                    // In every level and both modes the three thresholds strictly rise from
                    // one_star to three_star. When mode matches neither branch, only mode, kind
                    // and game_pass are put on the intent.
                    if ("speed".equals(mode)) {
                        first.putExtra("limit_time", 5);
                        first.putExtra("one_star", 5);
                        first.putExtra("two_star", 10);
                        first.putExtra("three_star", 15);
                    } else if ("synthesize".equals(mode)) {
                        first.putExtra("limit_time", 30);
                        first.putExtra("one_star", 90);
                        first.putExtra("two_star", 110);
                        first.putExtra("three_star", 150);
                    }
                    // This screen stays on the back stack beneath the game. When it is stopped and
                    // comes back, it returns through onRestart, which repaints any progress saved
                    // in the meantime.
                    startActivity(first);
                }else {
                     Toast.makeText(this, getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.game_second:
                if(isConnect) {
                    // Unlock rule: level N opens only when the stored value for level N-1 is
                    // non-zero, and a missing key counts as 0. The value is read from preferences
                    // on every click; the lock and star images are set from preferences in
                    // onCreate and again in onRestart.
                    int lockPass = game.getInt("1", 0);
                    if (lockPass != 0) {
                        Intent second = new Intent(this, GameActivity.class);
                        second.putExtra("mode", mode);
                        second.putExtra("kind","action_kind_speed_1");
                        second.putExtra("game_pass", 2);
                        // Level 2 keeps speed mode's 5 limit and raises the one-star mark by 5
                        // over level 1. In speed mode one_star climbs by 5 per level from 5 at
                        // level 1 to 40 at level 8.
                        if ("speed".equals(mode)) {
                            second.putExtra("limit_time", 5);
                            second.putExtra("one_star", 10);
                            second.putExtra("two_star", 17);
                            second.putExtra("three_star", 25);
                        } else if ("synthesize".equals(mode)) {
                            second.putExtra("limit_time", 30);
                            second.putExtra("one_star", 100);
                            second.putExtra("two_star", 120);
                            second.putExtra("three_star", 160);
                        }
                        startActivity(second);
                    } else {
                        // The same locked-level toast text is used for every level from 2 to 12.
                        Toast.makeText(this, "上一关未通过!!!", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this, getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.game_third:
                if(isConnect) {
                    // Same shape as level 2: the gate reads key '2', and a missing key blocks the
                    // level exactly as a stored 0 does.
                    int lockPass = game.getInt("2", 0);
                    if (lockPass != 0) {
                        Intent third = new Intent(this, GameActivity.class);
                        third.putExtra("mode", mode);
                        third.putExtra("kind","action_kind_speed_1");
                        third.putExtra("game_pass", 3);
                        if ("speed".equals(mode)) {
                            third.putExtra("limit_time", 5);
                            third.putExtra("one_star", 15);
                            third.putExtra("two_star", 24);
                            third.putExtra("three_star", 35);
                        } else if ("synthesize".equals(mode)) {
                            third.putExtra("limit_time", 30);
                            third.putExtra("one_star", 110);
                            third.putExtra("two_star", 130);
                            third.putExtra("three_star", 170);
                        }
                        startActivity(third);
                    } else {
                        Toast.makeText(this, "上一关未通过!!!", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this, getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.game_fourthly:
                if(isConnect) {
                    // The gate for level 4 is key '3'. From here synthesize mode's limit steps
                    // from 30 to 60. Its limits run 30 for levels 1 to 3, 60 for 4 to 6, 90 for 7
                    // to 9 and 120 for 10 to 12.
                    int lockPass = game.getInt("3", 0);
                    if (lockPass != 0) {
                        Intent fourthly = new Intent(this, GameActivity.class);
                        fourthly.putExtra("mode", mode);
                        fourthly.putExtra("kind","action_kind_speed_1");
                        fourthly.putExtra("game_pass", 4);
                        if ("speed".equals(mode)) {
                            fourthly.putExtra("limit_time", 5);
                            fourthly.putExtra("one_star", 20);
                            fourthly.putExtra("two_star", 31);
                            fourthly.putExtra("three_star", 45);
                        } else if ("synthesize".equals(mode)) {
                            fourthly.putExtra("limit_time", 60);
                            fourthly.putExtra("one_star", 140);
                            fourthly.putExtra("two_star", 160);
                            fourthly.putExtra("three_star", 200);
                        }
                        startActivity(fourthly);
                    } else {
                        Toast.makeText(this, "上一关未通过!!!", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this, getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.game_fifth:
                if(isConnect) {
                    int lockPass = game.getInt("4", 0);
                    if (lockPass != 0) {
                        Intent fifth = new Intent(this, GameActivity.class);
                        fifth.putExtra("mode", mode);
                        fifth.putExtra("kind","action_kind_speed_1");
                        fifth.putExtra("game_pass", 4);
                        // Speed mode's limit steps from 5 to 10 at this level. Its limits run 5
                        // for levels 1 to 4, 10 for 5 to 8 and 15 for 9 to 12.
                        if ("speed".equals(mode)) {
                            fifth.putExtra("game_pass", 5);
                            fifth.putExtra("limit_time", 10);
                            fifth.putExtra("one_star", 25);
                            fifth.putExtra("two_star", 38);
                            fifth.putExtra("three_star", 55);
                        } else if ("synthesize".equals(mode)) {
                            fifth.putExtra("game_pass", 5);
                            fifth.putExtra("limit_time", 60);
                            fifth.putExtra("one_star", 160);
                            fifth.putExtra("two_star", 180);
                            fifth.putExtra("three_star", 220);
                        }
                        startActivity(fifth);
                    } else {
                        Toast.makeText(this, "上一关未通过!!!", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this, getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.game_sixth:
                if(isConnect) {
                    // Gate on key '5': a level 5 result with any non-zero star count opens this
                    // level.
                    int lockPass = game.getInt("5", 0);
                    if (lockPass != 0) {
                        Intent six = new Intent(this, GameActivity.class);
                        six.putExtra("mode", mode);
                        six.putExtra("kind","action_kind_speed_1");
                        six.putExtra("game_pass", 6);
                        if ("speed".equals(mode)) {
                            six.putExtra("limit_time", 10);
                            six.putExtra("one_star", 30);
                            six.putExtra("two_star", 45);
                            six.putExtra("three_star", 65);
                        } else if ("synthesize".equals(mode)) {
                            six.putExtra("limit_time", 60);
                            six.putExtra("one_star", 180);
                            six.putExtra("two_star", 200);
                            six.putExtra("three_star", 240);
                        }
                        startActivity(six);
                    } else {
                        Toast.makeText(this, "上一关未通过!!!", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this, getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.game_seventh:
                if(isConnect) {
                    int lockPass = game.getInt("6", 0);
                    if (lockPass != 0) {
                        Intent seven = new Intent(this, GameActivity.class);
                        seven.putExtra("mode", mode);
                        seven.putExtra("kind","action_kind_speed_1");
                        seven.putExtra("game_pass", 7);
                        // Level 7 keeps speed mode's 10 limit. In synthesize mode the limit steps
                        // to 90, and its 230/260/280 thresholds have the narrowest top gap of that
                        // mode, 20 between two and three stars, where most synthesize levels use
                        // 40.
                        if ("speed".equals(mode)) {
                            seven.putExtra("limit_time", 10);
                            seven.putExtra("one_star", 35);
                            seven.putExtra("two_star", 52);
                            seven.putExtra("three_star", 75);
                        } else if ("synthesize".equals(mode)) {
                            seven.putExtra("limit_time", 90);
                            seven.putExtra("one_star", 230);
                            seven.putExtra("two_star", 260);
                            seven.putExtra("three_star", 280);
                        }
                        startActivity(seven);
                    } else {
                        Toast.makeText(this, "上一关未通过!!!", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this, getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.game_eighth:
                if(isConnect) {
                    // Gate on key '7'. The lock image on this tile is set separately, by
                    // setPassStar from key '8'.
                    int lockPass = game.getInt("7", 0);
                    if (lockPass != 0) {
                        Intent eight = new Intent(this, GameActivity.class);
                        eight.putExtra("mode", mode);
                        eight.putExtra("kind","action_kind_speed_1");
                        eight.putExtra("game_pass", 8);
                        if ("speed".equals(mode)) {
                            eight.putExtra("limit_time", 10);
                            eight.putExtra("one_star", 40);
                            eight.putExtra("two_star", 59);
                            eight.putExtra("three_star", 85);
                        } else if ("synthesize".equals(mode)) {
                            eight.putExtra("limit_time", 90);
                            eight.putExtra("one_star", 260);
                            eight.putExtra("two_star", 290);
                            eight.putExtra("three_star", 320);
                        }
                        startActivity(eight);
                    } else {
                        Toast.makeText(this, "上一关未通过!!!", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this, getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.game_ninth:
                if(isConnect) {
                    int lockPass = game.getInt("8", 0);
                    if (lockPass != 0) {
                        Intent nine = new Intent(this, GameActivity.class);
                        nine.putExtra("mode", mode);
                        nine.putExtra("kind","action_kind_speed_1");
                        nine.putExtra("game_pass", 9);
                        // Speed one_star jumps here. Levels 1 to 8 rise by 5 from 5 to 40; level 9
                        // starts at 85, and levels 9 to 12 rise by 5 to 100, while the limit steps
                        // to 15.
                        if ("speed".equals(mode)) {
                            nine.putExtra("limit_time", 15);
                            nine.putExtra("one_star", 85);
                            nine.putExtra("two_star", 90);
                            nine.putExtra("three_star", 95);
                        } else if ("synthesize".equals(mode)) {
                            nine.putExtra("limit_time", 90);
                            nine.putExtra("one_star", 270);
                            nine.putExtra("two_star", 320);
                            nine.putExtra("three_star", 360);
                        }
                        startActivity(nine);
                    } else {
                        Toast.makeText(this, "上一关未通过!!!", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this, getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.game_tenth:
                if(isConnect) {
                    int lockPass = game.getInt("9", 0);
                    if (lockPass != 0) {
                        Intent ten = new Intent(this, GameActivity.class);
                        ten.putExtra("mode", mode);
                        ten.putExtra("kind","action_kind_speed_1");
                        ten.putExtra("game_pass", 10);
                        if ("speed".equals(mode)) {
                            ten.putExtra("limit_time", 15);
                            ten.putExtra("one_star", 90);
                            ten.putExtra("two_star", 97);
                            ten.putExtra("three_star", 105);
                        } else if ("synthesize".equals(mode)) {
                            ten.putExtra("limit_time", 120);
                            ten.putExtra("one_star", 550);
                            ten.putExtra("two_star", 570);
                            ten.putExtra("three_star", 610);
                        }
                        startActivity(ten);
                    } else {
                        Toast.makeText(this, "上一关未通过!!!", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this, getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.game_eleventh:
                if(isConnect) {
                    // Example: with key '10' holding 2, a connected tap here starts level 11; with
                    // key '10' absent, the locked-level toast shows instead.
                    int lockPass = game.getInt("10", 0);
                    if (lockPass != 0) {
                        Intent eleven = new Intent(this, GameActivity.class);
                        eleven.putExtra("mode", mode);
                        eleven.putExtra("kind","action_kind_speed_1");
                        eleven.putExtra("game_pass", 11);
                        if ("speed".equals(mode)) {
                            eleven.putExtra("limit_time", 15);
                            eleven.putExtra("one_star", 95);
                            eleven.putExtra("two_star", 104);
                            eleven.putExtra("three_star", 115);
                        } else if ("synthesize".equals(mode)) {
                            eleven.putExtra("limit_time", 120);
                            eleven.putExtra("one_star", 650);
                            eleven.putExtra("two_star", 670);
                            eleven.putExtra("three_star", 710);
                        }
                        startActivity(eleven);
                    } else {
                        Toast.makeText(this, "上一关未通过!!!", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this, getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.game_the_twelfth:
                if(isConnect) {
                    // The last level is gated on key '11'. Key '12' is read only by initStar, to
                    // paint this tile's stars, lock and label.
                    int lockPass = game.getInt("11", 0);
                    if (lockPass != 0) {
                        Intent twelfth = new Intent(this, GameActivity.class);
                        twelfth.putExtra("mode", mode);
                        twelfth.putExtra("kind","action_kind_speed_1");
                        twelfth.putExtra("game_pass", 12);
                        if ("speed".equals(mode)) {
                            twelfth.putExtra("limit_time", 15);
                            twelfth.putExtra("one_star", 100);
                            twelfth.putExtra("two_star", 111);
                            twelfth.putExtra("three_star", 125);
                        } else if ("synthesize".equals(mode)) {
                            twelfth.putExtra("limit_time", 120);
                            twelfth.putExtra("one_star", 750);
                            twelfth.putExtra("two_star", 770);
                            twelfth.putExtra("three_star", 810);
                        }
                        startActivity(twelfth);
                    } else {
                        Toast.makeText(this, "上一关未通过!!!", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this, getString(R.string.connect_bluetooth), Toast.LENGTH_SHORT).show();
                }
                break;
            // Same return path as the title-bar arrow: a new MainActivity is started and this
            // screen finishes.
            case R.id.game_back:
                Intent back = new Intent(this,MainActivity.class);
                startActivity(back);
                finish();
                break;

        }
    }

    /**
     * Paints one level's tile from its stored value. pass picks level 1 to 12, and any other pass
     * changes nothing. A non-zero star hides that level's own lock and shows its label; then star
     * 1, 2 or 3 lights that many star images, starting from the first. Example: pass 3 with star 2
     * hides the level 3 lock, shows its label and lights the first two stars, leaving the third as
     * laid out. A value above 3 or below 0 still hides the lock but lights no star; 0 changes
     * nothing.
     */
    private void setPassStar(int pass, int star) {
        switch (pass)
        {
            case 1:
                // Lock and label depend only on star being non-zero, apart from how many stars are
                // lit below.
                if (star != 0)
                {
                    game_first_lork.setVisibility(View.INVISIBLE);
                    game_first_tv.setVisibility(View.VISIBLE);
                }
                // Each case lights the lower stars itself and ends in break rather than falling
                // through, so reordering cases does not change the result.
                switch (star){
                    case 1:
                        game_first_onestar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 2:
                        game_first_onestar.setImageResource(R.drawable.game_gain_star);
                        game_first_twostar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 3:
                        game_first_onestar.setImageResource(R.drawable.game_gain_star);
                        game_first_twostar.setImageResource(R.drawable.game_gain_star);
                        game_first_threestar.setImageResource(R.drawable.game_gain_star);
                        break;
                }
                break;
            case 2:
                if (star != 0)
                {
                    game_second_lork.setVisibility(View.INVISIBLE);
                    game_second_tv.setVisibility(View.VISIBLE);
                }
                switch (star){
                    case 1:
                        game_second_onestar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 2:
                        game_second_onestar.setImageResource(R.drawable.game_gain_star);
                        game_second_twostar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 3:
                        game_second_onestar.setImageResource(R.drawable.game_gain_star);
                        game_second_twostar.setImageResource(R.drawable.game_gain_star);
                        game_second_threestar.setImageResource(R.drawable.game_gain_star);
                        break;
                }
                break;
            case 3:
                if (star != 0)
                {
                    game_third_lork.setVisibility(View.INVISIBLE);
                    game_third_tv.setVisibility(View.VISIBLE);
                }
                switch (star){
                    case 1:
                        game_third_onestar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 2:
                        game_third_onestar.setImageResource(R.drawable.game_gain_star);
                        game_third_twostar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 3:
                        game_third_onestar.setImageResource(R.drawable.game_gain_star);
                        game_third_twostar.setImageResource(R.drawable.game_gain_star);
                        game_third_threestar.setImageResource(R.drawable.game_gain_star);
                        break;
                }
                break;
            case 4:
                if (star != 0)
                {
                    game_fourthly_lork.setVisibility(View.INVISIBLE);
                    game_fourthly_tv.setVisibility(View.VISIBLE);
                }
                switch (star){
                    case 1:
                        game_fourthly_onestar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 2:
                        game_fourthly_onestar.setImageResource(R.drawable.game_gain_star);
                        game_fourthly_twostar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 3:
                        game_fourthly_onestar.setImageResource(R.drawable.game_gain_star);
                        game_fourthly_twostar.setImageResource(R.drawable.game_gain_star);
                        game_fourthly_threestar.setImageResource(R.drawable.game_gain_star);
                        break;
                }
                break;
            // No case sets an image back to the unearned drawable. A lower stored value after a
            // higher one therefore shows correctly only on a freshly inflated layout, which
            // onCreate and onRestart both provide before painting.
            case 5:
                if (star != 0)
                {
                    game_fifth_lork.setVisibility(View.INVISIBLE);
                    game_fifth_tv.setVisibility(View.VISIBLE);
                }
                switch (star){
                    case 1:
                        game_fifth_onestar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 2:
                        game_fifth_onestar.setImageResource(R.drawable.game_gain_star);
                        game_fifth_twostar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 3:
                        game_fifth_onestar.setImageResource(R.drawable.game_gain_star);
                        game_fifth_twostar.setImageResource(R.drawable.game_gain_star);
                        game_fifth_threestar.setImageResource(R.drawable.game_gain_star);
                        break;
                }
                break;
            case 6:
                if (star != 0)
                {
                    game_sixth_lork.setVisibility(View.INVISIBLE);
                    game_sixth_tv.setVisibility(View.VISIBLE);
                }
                switch (star){
                    case 1:
                        game_sixth_onestar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 2:
                        game_sixth_onestar.setImageResource(R.drawable.game_gain_star);
                        game_sixth_twostar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 3:
                        game_sixth_onestar.setImageResource(R.drawable.game_gain_star);
                        game_sixth_twostar.setImageResource(R.drawable.game_gain_star);
                        game_sixth_threestar.setImageResource(R.drawable.game_gain_star);
                        break;
                }
                break;
            case 7:
                if (star != 0)
                {
                    game_seventh_lork.setVisibility(View.INVISIBLE);
                    game_seventh_tv.setVisibility(View.VISIBLE);
                }
                switch (star){
                    case 1:
                        game_seventh_onestar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 2:
                        game_seventh_onestar.setImageResource(R.drawable.game_gain_star);
                        game_seventh_twostar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 3:
                        game_seventh_onestar.setImageResource(R.drawable.game_gain_star);
                        game_seventh_twostar.setImageResource(R.drawable.game_gain_star);
                        game_seventh_threestar.setImageResource(R.drawable.game_gain_star);
                        break;
                }
                break;
            case 8:
                if (star != 0)
                {
                    game_eighth_lork.setVisibility(View.INVISIBLE);
                    game_eighth_tv.setVisibility(View.VISIBLE);
                }
                switch (star){
                    case 1:
                        game_eighth_onestar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 2:
                        game_eighth_onestar.setImageResource(R.drawable.game_gain_star);
                        game_eighth_twostar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 3:
                        game_eighth_onestar.setImageResource(R.drawable.game_gain_star);
                        game_eighth_twostar.setImageResource(R.drawable.game_gain_star);
                        game_eighth_threestar.setImageResource(R.drawable.game_gain_star);
                        break;
                }
                break;
            case 9:
                if (star != 0)
                {
                    game_ninth_lork.setVisibility(View.INVISIBLE);
                    game_ninth_tv.setVisibility(View.VISIBLE);
                }
                switch (star){
                    case 1:
                        game_ninth_onestar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 2:
                        game_ninth_onestar.setImageResource(R.drawable.game_gain_star);
                        game_ninth_twostar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 3:
                        game_ninth_onestar.setImageResource(R.drawable.game_gain_star);
                        game_ninth_twostar.setImageResource(R.drawable.game_gain_star);
                        game_ninth_threestar.setImageResource(R.drawable.game_gain_star);
                        break;
                }
                break;
            case 10:
                if (star != 0)
                {
                    game_tenth_lork.setVisibility(View.INVISIBLE);
                    game_tenth_tv.setVisibility(View.VISIBLE);
                }
                switch (star){
                    case 1:
                        game_tenth_onestar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 2:
                        game_tenth_onestar.setImageResource(R.drawable.game_gain_star);
                        game_tenth_twostar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 3:
                        game_tenth_onestar.setImageResource(R.drawable.game_gain_star);
                        game_tenth_twostar.setImageResource(R.drawable.game_gain_star);
                        game_tenth_threestar.setImageResource(R.drawable.game_gain_star);
                        break;
                }
                break;
            case 11:
                if (star != 0)
                {
                    game_eleventh_lork.setVisibility(View.INVISIBLE);
                    game_eleventh_tv.setVisibility(View.VISIBLE);
                }
                switch (star){
                    case 1:
                        game_eleventh_onestar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 2:
                        game_eleventh_onestar.setImageResource(R.drawable.game_gain_star);
                        game_eleventh_twostar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 3:
                        game_eleventh_onestar.setImageResource(R.drawable.game_gain_star);
                        game_eleventh_twostar.setImageResource(R.drawable.game_gain_star);
                        game_eleventh_threestar.setImageResource(R.drawable.game_gain_star);
                        break;
                }
                break;
            case 12:
                // Same logic as the other eleven cases; the label field here is game_twelfth_tv,
                // which initView binds along with the game_the_twelfth views.
                if (star != 0)
                {
                    game_the_twelfth_lork.setVisibility(View.INVISIBLE);
                    game_twelfth_tv.setVisibility(View.VISIBLE);
                }
                switch (star){
                    case 1:
                        game_the_twelfth_onestar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 2:
                        game_the_twelfth_onestar.setImageResource(R.drawable.game_gain_star);
                        game_the_twelfth_twostar.setImageResource(R.drawable.game_gain_star);
                        break;
                    case 3:
                        game_the_twelfth_onestar.setImageResource(R.drawable.game_gain_star);
                        game_the_twelfth_twostar.setImageResource(R.drawable.game_gain_star);
                        game_the_twelfth_threestar.setImageResource(R.drawable.game_gain_star);
                        break;
                }
                break;
        }
    }
}
