/*
 * Shows one student's details, passed in as a serialized bean, and lets the user change that
 * student's rank, class and remark and save them to the server. Each of the three fields is edited
 * in its own child activity, started with request codes 1, 2 and 3. The results come back through
 * onActivityResult into the displayed views and the dan_rank field. Saving runs UpdateStudentTask
 * only when something differs from the bean. Success sets isSucceed and copies the saved values
 * into the bean, which back() returns to the caller with result code 201.
 */
package com.example.playtabtest.leader;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.playtabtest.R;
import com.example.playtabtest.bean.StuInfoBean;
import com.example.playtabtest.headportrait.RoundedImageView;
import com.example.playtabtest.utils.HttpUtil;
import com.example.playtabtest.utils.NetConUtil;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学员具体信息页面
 */
public class StuInfoSettingActivity extends Activity implements View.OnClickListener {

    /**
     * The student as passed in; a save the server stored updates its rank, class and remark. The
     * save button compares the edited rank, class and remark against these values, and back()
     * hands them to the caller.
     */
    private StuInfoBean stuInfoBean;
    /**
     * Round avatar view, filled from the bean's logo URL with Picasso only when that URL is
     * non-empty.
     */
    private RoundedImageView          stu_info_setting_logo;
    //第一层
    private ImageView                 stu_info_setting_grade_head_logo;
    //第二层
    private ImageView                 stu_info_setting_grade_logo;
    private TextView                  stu_info_setting_name;
    private TextView                  stu_info_setting_sex;
    private TextView                  stu_info_setting_age;
    private TextView                  stu_info_setting_height;
    private TextView                  stu_info_setting_weight;
    private TextView                  stu_info_setting_grade;
    private TextView                  stu_info_setting_class;
    private TextView                  stu_info_setting_remark;
    private TextView                  stu_info_setting_count;
    private ImageView                 stu_info_back;
    private TextView                  stu_info_add;
    /**
     * Rank currently shown and possibly edited. It starts as the bean's rank, changes only through
     * the grade child activity, and is what the save compares and sends.
     */
    private int dan_rank;
    private RelativeLayout            stu_info_setting_grade_rl;
    private RelativeLayout            stu_info_setting_class_rl;
    private RelativeLayout            stu_info_setting_remark_rl;
    /**
     * Set to true only by a save whose reply has code 0. It stays true for the rest of this
     * activity, so back() returns the bean's values even if later saves fail.
     */
    private boolean                   isSucceed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_info_setting);
        // initData must run before initView, because initView reads stuInfoBean straight away.
        initData();
        initView();
    }

    private void initData() {
        // The caller must put a StuInfoBean under the key "stuInfoBean"; every later read of the
        // bean depends on it.
        stuInfoBean = (StuInfoBean) getIntent().getSerializableExtra("stuInfoBean");
    }

    private void initView() {

        stu_info_setting_logo = (RoundedImageView) findViewById(R.id.stu_info_setting_logo);
        stu_info_setting_grade_head_logo = (ImageView) findViewById(R.id.stu_info_setting_grade_head_logo);
        stu_info_setting_grade_logo = (ImageView) findViewById(R.id.stu_info_setting_grade_logo);
        stu_info_setting_name = (TextView) findViewById(R.id.stu_info_setting_name);
        stu_info_setting_sex = (TextView) findViewById(R.id.stu_info_setting_sex);
        stu_info_setting_age = (TextView) findViewById(R.id.stu_info_setting_age);
        stu_info_setting_height = (TextView) findViewById(R.id.stu_info_setting_height);
        stu_info_setting_weight = (TextView) findViewById(R.id.stu_info_setting_weight);
        stu_info_setting_grade = (TextView) findViewById(R.id.stu_info_setting_grade);
        stu_info_setting_class = (TextView) findViewById(R.id.stu_info_setting_class);
        stu_info_setting_remark = (TextView) findViewById(R.id.stu_info_setting_remark);
        stu_info_setting_count = (TextView) findViewById(R.id.stu_info_setting_count);

        stu_info_setting_name.setText(stuInfoBean.getNickname());
        // Appending "" turns the number into text. setText with a bare int would be taken as a
        // string resource id instead.
        stu_info_setting_age.setText(stuInfoBean.getAge() + "");
        stu_info_setting_height.setText(stuInfoBean.getHeight() + "cm");
        stu_info_setting_weight.setText(stuInfoBean.getWeight() + "kg");
        stu_info_setting_class.setText(stuInfoBean.getStudent_class());
        stu_info_setting_remark.setText(stuInfoBean.getHall_bak());
        stu_info_setting_count.setText(stuInfoBean.getTimes() + "次");
        // Only 0 and 1 are mapped, to female and male. Any other sex value leaves whatever text
        // the layout gives this view.
        if (stuInfoBean.getSex() == 0) {
            stu_info_setting_sex.setText("女");
        }else if (1 == stuInfoBean.getSex()){
            stu_info_setting_sex.setText("男");
        }
        // A null or empty logo skips the Picasso load and leaves the layout's default image.
        if (!TextUtils.isEmpty(stuInfoBean.getLogo())) {
            Picasso.with(this).load(stuInfoBean.getLogo()).into(stu_info_setting_logo);
        }
        dan_rank = stuInfoBean.getDan_rank();
        // Sets both grade images and the grade label from the starting rank. This has to happen
        // after those three views are found above.
        rank(dan_rank);
        stu_info_back = (ImageView) findViewById(R.id.stu_info_back);
        stu_info_add = (TextView) findViewById(R.id.stu_info_add);
        stu_info_setting_grade_rl = (RelativeLayout) findViewById(R.id.stu_info_setting_grade_rl);
        stu_info_setting_class_rl = (RelativeLayout) findViewById(R.id.stu_info_setting_class_rl);
        stu_info_setting_remark_rl = (RelativeLayout) findViewById(R.id.stu_info_setting_remark_rl);

        stu_info_back.setOnClickListener(this);
        stu_info_add.setOnClickListener(this);
        stu_info_setting_grade_rl.setOnClickListener(this);
        stu_info_setting_class_rl.setOnClickListener(this);
        stu_info_setting_remark_rl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Back, save and the three editable rows all share this one listener, and the view id
        // selects the action.
        switch (view.getId()) {
            case R.id.stu_info_back:
                back();
                break;
            case R.id.stu_info_add:
                if (NetConUtil.isNetworkAvailable(this)) {
                    // The save goes ahead only if at least one of rank, remark or class differs
                    // from the bean. Example: bean rank 3, field dan_rank 5, with class and remark
                    // unchanged, sends an update. After a successful save the bean holds the new
                    // values, so pressing save again only shows the "change something first"
                    // toast.
                    if (dan_rank == stuInfoBean.getDan_rank() && stu_info_setting_remark.getText().toString().equals(stuInfoBean.getHall_bak()) && stu_info_setting_class.getText().toString().equals(stuInfoBean.getStudent_class())) {
                        Toast.makeText(this, "请修改后再保存", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        //修改学员信息
                        new UpdateStudentTask(stuInfoBean.getUser_id(), dan_rank, stu_info_setting_remark.getText().toString(), stu_info_setting_class.getText().toString()).execute();
                    }
                } else {
                    Toast.makeText(this, "请检查网络!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each save builds a new task holding copies of the current values, so edits made
                // while it runs are not part of that request.
                break;
            case R.id.stu_info_setting_grade_rl:
                // The current edited rank is passed in, and request code 1 matches case 1 in
                // onActivityResult.
                Intent intent1 = new Intent(this, StuInfoGradeActivity.class);
                intent1.putExtra("rank", dan_rank);
                startActivityForResult(intent1, 1);
                break;
            case R.id.stu_info_setting_class_rl:
                // Passes the class text as currently shown, which may already be an unsaved edit.
                // Request code 2 matches case 2.
                Intent intent2 = new Intent(this, StuInfoClassActivity.class);
                intent2.putExtra("stu_class", stu_info_setting_class.getText().toString());
                startActivityForResult(intent2, 2);
                break;
            case R.id.stu_info_setting_remark_rl:
                // Passes the remark text as currently shown. Request code 3 matches case 3.
                Intent intent3 = new Intent(this, StuInfoRemarkActivity.class);
                intent3.putExtra("remark", stu_info_setting_remark.getText().toString());
                startActivityForResult(intent3, 3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 200 from a child activity is applied. Anything else, such as the
        // default cancelled result, leaves the shown values as they were.
        if (resultCode == 200) {
            switch (requestCode) {
                case 1:
                    // A missing "rank" extra reads as 0, so the display falls back to the rank-0
                    // grade.
                    dan_rank = data.getIntExtra("rank", 0);
                    rank(dan_rank);
                    Log.d("wcs", "----rank  " + data.getIntExtra("rank", 0));
                    break;
                case 2:
                    String stu_class = data.getStringExtra("stu_class");
                    Log.d("wcs", "----stu_class  " + stu_class);
                    // An empty or missing class is ignored, so this path cannot set the class to
                    // blank.
                    if (!TextUtils.isEmpty(stu_class)) {
                        stu_info_setting_class.setText(stu_class);
                    }
                    break;
                case 3:
                    String remark = data.getStringExtra("remark");
                    Log.d("wcs", "----remark  " + remark);
                    // As with the class, an empty remark leaves the current remark text unchanged.
                    if (!TextUtils.isEmpty(remark)) {
                        stu_info_setting_remark.setText(remark);
                    }
                    break;
            }
        }
    }

    /**
     * The parameter shadows the field, so this only redraws the view and never changes the stored
     * rank. Values 0 through 10 each set both grade images and the label; any other value matches
     * no case and leaves all three as they were.
     */
    private void rank(int dan_rank) {

        switch (dan_rank) {
            case 0:
                stu_info_setting_grade_head_logo.setImageResource(R.drawable.student_grade_zero);
                stu_info_setting_grade_logo.setImageResource(R.drawable.student_grade_zero);
                stu_info_setting_grade.setText("初级黑带");
                break;
            case 1:
                stu_info_setting_grade_head_logo.setImageResource(R.drawable.student_grade_one);
                stu_info_setting_grade_logo.setImageResource(R.drawable.student_grade_one);
                stu_info_setting_grade.setText("一级红黑带");
                break;
            case 2:
                stu_info_setting_grade_head_logo.setImageResource(R.drawable.student_grade_two);
                stu_info_setting_grade_logo.setImageResource(R.drawable.student_grade_two);
                stu_info_setting_grade.setText("二级红带");
                break;
            case 3:
                stu_info_setting_grade_head_logo.setImageResource(R.drawable.student_grade_three);
                stu_info_setting_grade_logo.setImageResource(R.drawable.student_grade_three);
                stu_info_setting_grade.setText("三级红蓝带");
                break;
            case 4:
                stu_info_setting_grade_head_logo.setImageResource(R.drawable.student_grade_four);
                stu_info_setting_grade_logo.setImageResource(R.drawable.student_grade_four);
                stu_info_setting_grade.setText("四级蓝带");
                break;
            case 5:
                stu_info_setting_grade_head_logo.setImageResource(R.drawable.student_grade_five);
                stu_info_setting_grade_logo.setImageResource(R.drawable.student_grade_five);
                stu_info_setting_grade.setText("五级蓝绿带");
                break;
            case 6:
                stu_info_setting_grade_head_logo.setImageResource(R.drawable.student_grade_six);
                stu_info_setting_grade_logo.setImageResource(R.drawable.student_grade_six);
                stu_info_setting_grade.setText("六级绿带");
                break;
            case 7:
                stu_info_setting_grade_head_logo.setImageResource(R.drawable.student_grade_seven);
                stu_info_setting_grade_logo.setImageResource(R.drawable.student_grade_seven);
                stu_info_setting_grade.setText("七级黄绿带");
                break;
            case 8:
                stu_info_setting_grade_head_logo.setImageResource(R.drawable.student_grade_eight);
                stu_info_setting_grade_logo.setImageResource(R.drawable.student_grade_eight);
                stu_info_setting_grade.setText("八级黄带");
                break;
            case 9:
                stu_info_setting_grade_head_logo.setImageResource(R.drawable.student_grade_nine);
                stu_info_setting_grade_logo.setImageResource(R.drawable.student_grade_nine);
                stu_info_setting_grade.setText("九级黄白带");
                break;
            case 10:
                stu_info_setting_grade_head_logo.setImageResource(R.drawable.student_grade_ten);
                stu_info_setting_grade_logo.setImageResource(R.drawable.student_grade_ten);
                stu_info_setting_grade.setText("十级白带");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Requiring repeat count 0 means holding the back key calls back() only once. Other keys
        // return false without being handled here.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            back();
            return true;
        }
        return false;
    }

    private void back() {
        // Result 201 with rank, class and remark is set only after a save has succeeded. Otherwise
        // the caller gets the default cancelled result.
        if (isSucceed) {
            // The named class only labels the intent. setResult delivers it to whichever activity
            // started this one and does not launch that class.
            Intent intent4 = new Intent(this, StuInfoDetailsActivity.class);
            intent4.putExtra("rank", stuInfoBean.getDan_rank());
            intent4.putExtra("stu_class", stuInfoBean.getStudent_class());
            intent4.putExtra("remark", stuInfoBean.getHall_bak());
            setResult(201, intent4);
        }
        finish();
    }

    //修改学员信息
    private class UpdateStudentTask extends AsyncTask<String, Void, String> {

        /**
         * These fields snapshot the request values when the task is constructed. Inside the task,
         * dan_rank refers to this copy, not to the activity's field.
         */
        int    student_id;
        int    dan_rank;
        String hall_bak;
        String student_class;

        public UpdateStudentTask(int student_id, int dan_rank, String hall_bak, String student_class) {
            this.student_id = student_id;
            this.dan_rank = dan_rank;
            this.hall_bak = hall_bak;
            this.student_class = student_class;
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;

            try {
                Log.d("wcs", "----student_id == " + student_id);

                // The method name "hallUpdateStudent" is passed through and is also the top-level
                // key read from the reply in onPostExecute.
                result = HttpUtil.hallUpdateStudent("hallUpdateStudent", student_id, dan_rank, hall_bak, student_class);
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Both an empty reply and a JSONException arrive in onPostExecute as null.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                Log.i("wcs", "----result = " + result);
                // No reply (doInBackground returned null) changes nothing.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                JSONObject json = new JSONObject(result);
                // The reply is expected as an object holding a "hallUpdateStudent" value, which is
                // itself parsed again as JSON to read "code".
                String hallUpdateStudent = json.getString("hallUpdateStudent");
                int code = new JSONObject(hallUpdateStudent).getInt("code");
                Log.i("wcs", "----code = " + code);
                // Code 0 counts as success. Any other code shows the failure toast and leaves
                // isSucceed and the bean untouched.
                if (code == 0) {
                    isSucceed = true;
                    // What the server stored is what back() hands to the caller.
                    stuInfoBean.setDan_rank(dan_rank);
                    stuInfoBean.setHall_bak(hall_bak);
                    stuInfoBean.setStudent_class(student_class);
                    Toast.makeText(StuInfoSettingActivity.this, "修改成功!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(StuInfoSettingActivity.this, "修改失败!", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A reply that cannot be parsed is only logged, with no toast and no change to
                // state.
                e.printStackTrace();
            }

        }
    }

}
