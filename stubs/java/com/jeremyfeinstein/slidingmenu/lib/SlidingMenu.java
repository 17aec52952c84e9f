package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu side-menu library (com.jeremyfeinstein.slidingmenu.lib), which this
 * project can't get. Own code, written from its callers (MainActivity and the four fragments): it
 * takes over the activity's content, holds a menu view over its left part, and toggle() shows or
 * hides the menu. Only the members the app calls.
 */
public class SlidingMenu extends FrameLayout {

	/** attachToActivity: the menu opens over the activity's content view. */
	public static final int SLIDING_CONTENT = 1;

	/** Part of the width the content keeps visible beside an open menu. */
	private static final float CONTENT_SHOWN = 0.2f;

	private View menu;

	public SlidingMenu(Context context) {
		super(context);
	}

	/** Moves the activity's content view into this layout and puts this layout in its place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			addView(child, 0);
		}
		content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Inflates the menu layout; the menu starts hidden. */
	public void setMenu(int res) {
		if (menu != null) {
			removeView(menu);
		}
		menu = LayoutInflater.from(getContext()).inflate(res, this, false);
		int width = getResources().getDisplayMetrics().widthPixels;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				Math.round(width * (1 - CONTENT_SHOWN)), ViewGroup.LayoutParams.MATCH_PARENT);
		menu.setClickable(true); // 菜单下面的内容不接收菜单上的点击
		menu.setVisibility(View.GONE);
		addView(menu, params);
	}

	/** Shows the menu when hidden, hides it when shown. */
	public void toggle() {
		if (menu == null) {
			return;
		}
		if (menu.getVisibility() == View.VISIBLE) {
			menu.setVisibility(View.GONE);
		} else {
			menu.bringToFront();
			menu.setVisibility(View.VISIBLE);
		}
	}
}
