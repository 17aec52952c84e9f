/*
 * Shows a prompt with one message line and yes/no buttons whose texts and click callbacks come
 * from the caller. Values set before the dialog is created are kept in fields and applied in
 * onCreate, and setters called after creation also write straight to the views, so either order
 * works. The buttons only forward clicks to the listeners; closing the dialog is left to them.
 */
package com.example.playtabtest.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.playtabtest.R;

/**
 * 提示弹窗：一行提示文字，“是”“否”两个按钮，按钮文字和点击回调由调用者设置
 */
public class HintDialog extends Dialog {

	private TextView game_pass_hint;
	private Button yes;
	private Button no;
	private String message;
	private String yesStr;
	private String noStr;
	private onYesOnclickListener yesOnclickListener;
	private onNoOnclickListener noOnclickListener;

	public HintDialog(Context context) {
		super(context, R.style.HintDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_game_pass_hint);
		game_pass_hint = (TextView) findViewById(R.id.game_pass_hint);
		yes = (Button) findViewById(R.id.yes);
		no = (Button) findViewById(R.id.no);
		// Null fields mean the caller set nothing, so the layout's own texts stay.
		if (message != null) {
			game_pass_hint.setText(message);
		}
		if (yesStr != null) {
			yes.setText(yesStr);
		}
		if (noStr != null) {
			no.setText(noStr);
		}
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, a click does nothing.
				if (yesOnclickListener != null) {
					yesOnclickListener.onYesClick();
				}
			}
		});
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (noOnclickListener != null) {
					noOnclickListener.onNoClick();
				}
			}
		});
	}

	// 设置提示文字
	public void setMessage(String message) {
		this.message = message;
		// The view is null until onCreate has inflated the layout; the stored message is applied
		// there instead.
		if (game_pass_hint != null) {
			game_pass_hint.setText(message);
		}
	}

	// 设置“是”按钮的文字和点击回调
	public void setYesOnclickListener(String str, onYesOnclickListener listener) {
		yesStr = str;
		yesOnclickListener = listener;
		if (yes != null) {
			yes.setText(str);
		}
	}

	// 设置“否”按钮的文字和点击回调
	public void setNoOnclickListener(String str, onNoOnclickListener listener) {
		noStr = str;
		noOnclickListener = listener;
		if (no != null) {
			no.setText(str);
		}
	}

	public interface onYesOnclickListener {
		void onYesClick();
	}

	public interface onNoOnclickListener {
		void onNoClick();
	}
}
