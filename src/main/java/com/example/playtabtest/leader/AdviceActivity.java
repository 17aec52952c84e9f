/*
 * Lets a user type feedback and send it along with the phone number stored at login. onCreate
 * reads "my_phone" from the "logindata" preferences before it sets up the views and listeners. A
 * submit click checks the network and then hands phone and text to AdviceTask. The task calls
 * HttpUtil.addOpinion off the main thread and reports the outcome in a toast back on it.
 */
package com.example.playtabtest.leader;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.playtabtest.R;
import com.example.playtabtest.utils.HttpUtil;
import com.example.playtabtest.utils.NetConUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AdviceActivity extends Activity {

	private EditText advice_text;
	private Button advice_submit;
	private ImageView title_back;
	private String phone;
	private SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advice);

		sharedPreferences = getSharedPreferences("logindata",
				Context.MODE_PRIVATE);
		// Null when no phone was saved; in that case every submit click is ignored.
		phone = sharedPreferences.getString("my_phone", null);
		initView();
		initListener();
	}

	private void initListener() {
		title_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		advice_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (NetConUtil.isNetworkAvailable(AdviceActivity.this)) {
					String advice = advice_text.getText().toString();
					// If either the phone or the typed text is empty, the click does nothing and
					// shows no message.
					if (!TextUtils.isEmpty(phone)
							&& !TextUtils.isEmpty(advice)) {
						new AdviceTask(phone, advice).execute();
					}
				} else {
					Toast.makeText(AdviceActivity.this, "网络连接异常!",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void initView() {
		advice_text = (EditText) findViewById(R.id.advice_text);
		advice_submit = (Button) findViewById(R.id.advice_submit);
		title_back = (ImageView) findViewById(R.id.title_back);
	}

	/**
	 * The inputs travel through the constructor fields rather than execute's arguments, so execute
	 * is called with none.
	 */
	private class AdviceTask extends AsyncTask<String, Void, String> {

		private String phone;
		private String advice;

		public AdviceTask(String phone, String advice) {
			this.phone = phone;
			this.advice = advice;
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				// A null or empty reply falls through to return null, which onPostExecute shows
				// as a failure.
				String advice_result = HttpUtil.addOpinion("addOpinion",
						phone, advice);
				if (!TextUtils.isEmpty(advice_result))
					return advice_result;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// The reply's "addOpinion" member is itself a JSON string, so it is parsed twice; for
			// example {"addOpinion":"{\"code\":0}"} yields code 0 and the success toast, while any
			// other code shows failure.
			if (!TextUtils.isEmpty(result)) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String advice_sub = jsonObject.getString("addOpinion");
					JSONObject object = new JSONObject(advice_sub);
					int code = object.getInt("code");
					Log.i("wcs", "----code = " + code);
					if (code == 0) {
						Toast.makeText(AdviceActivity.this, "提交成功!",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(AdviceActivity.this, "提交失败!",
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					// A missing key, a non-integer code or a malformed inner string lands here and
					// is also reported as a failure.
					e.printStackTrace();
					Toast.makeText(AdviceActivity.this, "提交失败!",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(AdviceActivity.this, "提交失败!",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

}
