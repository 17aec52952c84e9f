/*
 * Shows the leader's profile from the intent extras and lets them change either their phone number
 * or their password, each gated by an SMS verification code. Tapping a row fills the one shared
 * dialog with that row's layout and wires its get-code and complete buttons; get-code asks SMSSDK
 * to send a code and starts a 60-second countdown on the shared Timer, and complete submits the
 * entered code. SMSSDK results come back through the EventHandler registered in initSDK, which
 * forwards them to handleMessage on the main thread. There, a confirmed code starts
 * ModifyPhoneTask or ModifyPasswordTask, depending on modifyType. Those tasks call the server and
 * report the outcome with a toast.
 */
package com.example.playtabtest.leader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.example.playtabtest.R;
import com.example.playtabtest.bean.LeaderDataBean;
import com.example.playtabtest.utils.HttpUtil;
import com.example.playtabtest.utils.MD5Utils;
import com.example.playtabtest.utils.NetConUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagerCenter extends Activity implements View.OnClickListener,Handler.Callback{

	private TextView manager_name;
	private TextView manager_account;
	private TextView manager_address;
	private TextView manager_population;
	private TextView manager_phone;
	/**
	 * Seconds left on the get-code countdown; both dialogs share this one counter and the single
	 * Timer below.
	 */
	private int time = 60;
	/**
	 * One timer thread serves every countdown; onDestroy cancels it, after which it can no longer
	 * schedule tasks.
	 */
	private Timer timer = new Timer();
	/**
	 * The countdown now running; each get-code click cancels the old one and replaces it.
	 */
	private TimerTask task;
	private EditText dialog_phone;
	private EditText dialog_password;
	private EditText dialog_code;
	private TextView get_code;
	private Button complete;
	/**
	 * A single Dialog is reused, and its content view is swapped for whichever change was tapped,
	 * so the dialog_* fields always point into the last inflated layout.
	 */
	private Dialog dialog;
	private LinearLayout ll_manager_center_password;
	private LinearLayout ll_manager_center_phone;
	private ImageView leader_manager_back;
	private LeaderDataBean leaderDataBean;
	/**
	 * The number the verification code was sent to; the submit call and the phone change both
	 * reuse it.
	 */
	private String phone;
	private String password_number;
	/**
	 * Set to "phone" or "password" when a row is tapped; handleMessage reads it to decide which
	 * server call follows a confirmed code.
	 */
	private String modifyType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leader_center);
		// initView must run before initBundle because initBundle writes into the views it finds;
		// listeners are attached last, once those views exist.
		initSDK();
		initView();
		initBundle();
		initListener();
	}
	/**
	 * 获取bundle
	 */
	private void initBundle(){
		leaderDataBean=new LeaderDataBean();
		Intent i=getIntent();
		Bundle extras=i.getExtras();
		// Assumes the launching intent carries extras holding a LeaderDataBean under
		// "leaderDataBean"; the bean made on the line above is replaced here.
		leaderDataBean=(LeaderDataBean) extras.getSerializable("leaderDataBean");
		manager_name.setText(leaderDataBean.getName());
		manager_address.setText(leaderDataBean.getAddress());
		manager_phone.setText(leaderDataBean.getPhone());
		manager_account.setText(leaderDataBean.getPhone());
		// Appending "" turns the value into text; an int passed straight to setText would be taken
		// as a string resource id.
		manager_population.setText(leaderDataBean.getBdNum()+"");
	}
	/**
	 * 设置点击监听器
	 */
	private void initListener() {
		ll_manager_center_phone.setOnClickListener(this);
		ll_manager_center_password.setOnClickListener(this);
		leader_manager_back.setOnClickListener(this);
	}
	/**
	 * 初始化资源
	 */
	private void initView() {
		leader_manager_back=(ImageView) findViewById(R.id.leader_manager_back);
		ll_manager_center_password=(LinearLayout) findViewById(R.id.ll_manager_center_password);
		ll_manager_center_phone=(LinearLayout) findViewById(R.id.ll_manager_center_phone);
		manager_name=(TextView) findViewById(R.id.manager_name);
		manager_account=(TextView) findViewById(R.id.manager_account);
		manager_address=(TextView) findViewById(R.id.manager_address);
		manager_population=(TextView) findViewById(R.id.manager_population);
		manager_phone=(TextView) findViewById(R.id.manager_phone);
		dialog = new Dialog(this,R.style.HintDialog);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leader_manager_back://返回键  即finish
			finish();
			break;
		case R.id.ll_manager_center_phone://修改手机号
		    // For a phone change the code goes to the new number, so ownership of that number is
		    // proven before it replaces the old one.
		    modifyType="phone";
			final View dialogView = getLayoutInflater().inflate(R.layout.dialog_change_leader_phone,null);
			dialog_phone=(EditText) dialogView.findViewById(R.id.leader_et_phone);
			dialog_phone.setHint("请输入新手机号码");
			dialog_code=(EditText) dialogView.findViewById(R.id.leader_et_code);
			get_code=(TextView) dialogView.findViewById(R.id.get_code);
			complete=(Button) dialogView.findViewById(R.id.complete);
			dialog.setContentView(dialogView);
			dialog.show();
			//获取验证码
			get_code.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Log.i("doubles", "获取验证码");
					phone=dialog_phone.getText().toString();
					if(!TextUtils.isEmpty(phone)){
						// "86" is passed as the country-code argument; the outcome arrives later
						// through the EventHandler, not from this call.
						SMSSDK.getVerificationCode("86", phone);
					}else{
						Toast.makeText(ManagerCenter.this, getString(R.string.phone_null), Toast.LENGTH_SHORT).show();
					}
					// The button is disabled even when the number is empty, and it stays disabled
					// until the countdown reaches zero.
					get_code.setEnabled(false);
					// Cancelling the previous task stops two tasks from decrementing the shared
					// time at once.
					if(task!=null)
						task.cancel();
					task = new TimerTask() {
						
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									// The timer thread only posts to the UI thread, because views
									// must be touched there. Starting from 60, the ticks show 60,
									// 59 … 1; the tick at about 60 s finds time 0, re-enables the
									// button and cancels the task.
									if (time<=0) {
										get_code.setEnabled(true);
										get_code.setText(getString(R.string.gain_captcha));
										task.cancel();
									}else {
										get_code.setText(""+time);
									}
									time--;
								}
							});
						}
					};
					// The count is reset before scheduling, with zero delay, so the first tick
					// shows 60 right away.
					time = 60;
					timer.schedule(task, 0, 1000);

				}
			});
			//提交验证码
			complete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String number=dialog_code.getText().toString().trim();
					if(!TextUtils.isEmpty(number)){
						// Uses the phone field set by the get-code click; success or failure comes
						// back as EVENT_SUBMIT_VERIFICATION_CODE in handleMessage.
						SMSSDK.submitVerificationCode("86", phone, number);
						Log.i("doubles", "phone"+phone);
					}else{
						Toast.makeText(ManagerCenter.this, getString(R.string.verification_null), Toast.LENGTH_SHORT).show();
					}
					 Log.i("doubles", "获取的电话号码"+phone);
					// The dialog closes and the countdown stops whether or not a code was entered.
					dialog.dismiss();
					 if(task!=null)
					  task.cancel();
				}
			});
			dialog.setCanceledOnTouchOutside(false);
			break;				
		case R.id.ll_manager_center_password://修改密码
			modifyType="password";
			final View dialog_view = getLayoutInflater().inflate(R.layout.dialog_change_leader_password,null);
			dialog_phone=(EditText) dialog_view.findViewById(R.id.leader_phone);
			dialog_password=(EditText) dialog_view.findViewById(R.id.leader_password);
			dialog_code=(EditText) dialog_view.findViewById(R.id.leader_code);
			get_code=(TextView) dialog_view.findViewById(R.id.get_code);
			complete=(Button) dialog_view.findViewById(R.id.complete);
			dialog.setContentView(dialog_view);
			dialog.show();
			//获取验证码
			get_code.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// For a password change the code goes to the phone currently shown on the
					// profile, not to anything typed in the dialog.
					phone=manager_phone.getText()+"";
					if(!TextUtils.isEmpty(phone)){
						SMSSDK.getVerificationCode("86", phone);
					}else{
						Toast.makeText(ManagerCenter.this, getString(R.string.phone_null), Toast.LENGTH_SHORT).show();
					}
					get_code.setEnabled(false);
					if(task!=null)
						task.cancel();
					task = new TimerTask() {
						
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									if (time<=0) {
										get_code.setEnabled(true);
										get_code.setText(getString(R.string.gain_captcha));
										task.cancel();
									}else {
										get_code.setText(""+time);
									}
									time--;
								}
							});
						}
					};
					time = 60;
					timer.schedule(task, 0, 1000);

				}
			});
			//提交验证码
			complete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String number=dialog_code.getText().toString().trim();
					// The password is captured now but hashed and sent only after the code is
					// confirmed in handleMessage.
					password_number=dialog_password.getText()+"";
					if(!TextUtils.isEmpty(number)){
						SMSSDK.submitVerificationCode("86", phone, number);
						Log.i("doubles", "phone"+phone);
					}else{
						Toast.makeText(ManagerCenter.this, getString(R.string.verification_null), Toast.LENGTH_SHORT).show();
					}
					 Log.i("doubles", "获取的电话号码"+phone);
					dialog.dismiss();
					 if(task!=null)
					  task.cancel();
				}
			});
			dialog.setCanceledOnTouchOutside(false);	
			break;
		default:
			break;
		}
		
	}
	/**
	 * 初始化SDK实例
	 */
	private void initSDK() {
		try {
			SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY",
					"YOUR_SMSSDK_APP_SECRET", true);
			// Created during onCreate on the main thread, so the callbacks it receives run on that
			// thread and can touch views.
			final Handler handler = new Handler(this);
			EventHandler eventHandler = new EventHandler() {
				@Override
				public void afterEvent(int event, int result, Object data) {
					// Packs event and result into arg1 and arg2 and the SDK's data object into
					// obj, so handleMessage can unpack them.
					Message msg = new Message();
					msg.arg1 = event;
					msg.arg2 = result;
					msg.obj = data;
					handler.sendMessage(msg);
				}
			};
			SMSSDK.registerEventHandler(eventHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		final int event = msg.arg1;
		final int result = msg.arg2;
		Object data = msg.obj;
		// Any result other than complete is handled by treating data as a Throwable and printing
		// it.
		if (result == SMSSDK.RESULT_COMPLETE) {
			System.out.println("--------result" + event);
			if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
				Toast.makeText(this, getString(R.string.submit_verification), Toast.LENGTH_SHORT).show();
				if(modifyType.equals("phone")){
					if (NetConUtil.isNetworkAvailable(this)) {
						int id=leaderDataBean.getId();
						String oldphone=leaderDataBean.getPhone();
						// The new number is the one the code was just verified against.
						String newphone=phone;
						if (-1 != id && !TextUtils.isEmpty(oldphone)
								&& !TextUtils.isEmpty(newphone)) {
						    // Nothing is sent unless the id is set (not -1) and both numbers are
						    // non-empty.
						    new ModifyPhoneTask(id, oldphone, newphone).execute();
					     	}
				     	}
					}else if(modifyType.equals("password")) {
						if (NetConUtil.isNetworkAvailable(this)) {
							String phone = leaderDataBean.getPhone();	
							// Only the MD5 hash of the typed password is sent to the server.
							String md5Value = MD5Utils.getMd5Value(password_number);						
							// The number typed in the password dialog must match the leader's
							// current phone before the change is sent.
							if(dialog_phone.getText().toString().equals(phone)){
								new ModifyPasswordTask(phone,md5Value).execute();
							}else {
								Toast.makeText(this,"输入手机号错误!", Toast.LENGTH_SHORT).show();
							}
							
						}					
					}
				} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
					Toast.makeText(this, getString(R.string.get_verification), Toast.LENGTH_SHORT).show();
				}
				
			}else {
			((Throwable)data).printStackTrace();
		}
		// Returning false lets the Handler run its own handleMessage as well.
		return false;
	}
	@Override
	protected void onDestroy() {
		// Unregistering stops SMSSDK from delivering events to a destroyed activity; cancelling
		// the timer ends its thread.
		SMSSDK.unregisterAllEventHandler();
		timer.cancel();
		super.onDestroy();
	}	
	/**
	 * Sends the phone change off the main thread and, on success, updates the bean and the
	 * displayed phone.
	 */
	private class ModifyPhoneTask extends AsyncTask<String, Void, String>{
		private int id;
		private String oldphone;
		private String newphone;
		
		public ModifyPhoneTask(int id, String oldphone, String newphone) {
			super();
			this.id = id;
			this.oldphone = oldphone;
			this.newphone = newphone;
		}


		@Override
		protected String doInBackground(String... params) {
			String json;
			try {
				// The reply is a JSON string; an empty reply or a JSONException gives null.
				json = HttpUtil.hallModifyPhone("hallModifyPhone", id, oldphone, newphone);
				if (!TextUtils.isEmpty(json)) {
					return json;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			if (!TextUtils.isEmpty(result)) {
				try {
					// The reply nests twice: the value under "hallModifyPhone" is itself a JSON
					// string whose "code" of 0 means success.
					JSONObject json = new JSONObject(result);
					String hallModifyPhone = json.getString("hallModifyPhone");
					JSONObject obj = new JSONObject(hallModifyPhone);
					int code = obj.getInt("code");
					Log.i("wcs", "----code = "+code);
					if (code == 0) {
						// 之后的修改用新号码
						leaderDataBean.setPhone(newphone);
						// Updating the shown phone matters, because a later password change sends
						// its code to this view's text.
						manager_phone.setText(newphone);
						Toast.makeText(ManagerCenter.this, "修改成功!", Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(ManagerCenter.this, "修改失败!", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Sends the new password hash for the given phone off the main thread and reports the outcome
	 * with a toast.
	 */
	private class ModifyPasswordTask extends AsyncTask<String, Void, String>{
		private String phone;
		private String new_password;
		public ModifyPasswordTask(String phone, String new_password) {
			super();
			this.phone = phone;
			this.new_password = new_password;
		}

		@Override
		protected String doInBackground(String... params) {
			String json;
			try {
				json = HttpUtil.hallModifyPassword("hallModifyPassword", phone, new_password);
				if (!TextUtils.isEmpty(json)) {
					return json;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			if (!TextUtils.isEmpty(result)) {
				try {
					JSONObject json = new JSONObject(result);
					// The same nested shape as the phone reply: the inner string under
					// "hallModifyPassword" carries "code", where 0 means success.
					String hallModifyPassword = json.getString("hallModifyPassword");
					JSONObject obj = new JSONObject(hallModifyPassword);
					int code = obj.getInt("code");
					Log.i("wcs", "----code = "+code);
					if (code == 0) {
						Toast.makeText(ManagerCenter.this, "修改成功!", Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(ManagerCenter.this, "修改失败!", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
}
