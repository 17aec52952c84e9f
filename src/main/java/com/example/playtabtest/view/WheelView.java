/*
 * Scrolls a vertical column of text rows, snaps to whole rows and treats the middle visible row as
 * the selection. setItems pads the list with offset blank rows at each end and measures one row
 * height; onMeasure sizes the view to offset*2+1 rows, onScrollChanged recolors the centered row,
 * and lifting a finger starts scrollerTask, which waits until scrolling stops, snaps, and reports
 * the selection to the listener. setOffset must come before setItems, and setItems before
 * setSeletion, because each reads values the earlier one sets.
 */
package com.example.playtabtest.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚轮选择器：一次显示 offset*2+1 项，滑动停下后对齐到最近的一项，
 * 中间那一项即选中项，并回调 OnWheelViewListener.onSelected(下标, 文字)
 */
public class WheelView extends ScrollView {

	private static final int SELECTED_COLOR = Color.parseColor("#1E88E5");
	private static final int NORMAL_COLOR = Color.parseColor("#9E9E9E");

	private LinearLayout views;
	private List<String> items = new ArrayList<String>(); // 前后各补offset个空项
	private int offset = 1; // 选中项上下各显示几项
	private int displayItemCount; // 一屏显示的项数
	/**
	 * The listener gets this value minus offset, so the first real item is reported as 0.
	 */
	private int selectedIndex = 1; // 选中项在items中的下标
	private int itemHeight;
	private int lastScrollY;
	private OnWheelViewListener onWheelViewListener;

	// 停止滚动检测：50毫秒内滚动位置不变即为停下
	private final Runnable scrollerTask = new Runnable() {
		@Override
		public void run() {
			if (itemHeight == 0) {
				return;
			}
			int newY = getScrollY();
			if (lastScrollY != newY) {
				lastScrollY = newY;
				// Still moving, e.g. a fling after the finger has left, so it checks again in 50
				// ms.
				postDelayed(this, 50);
				return;
			}
			// Snaps to the nearer row: with itemHeight 100, offset 1 and scrollY 260, remainder 60
			// is over 50, so it scrolls to 300 and selects padded index 4, reported as item 3; at
			// scrollY 230 it scrolls back to 200 and selects padded index 3.
			int remainder = lastScrollY % itemHeight;
			int divided = lastScrollY / itemHeight;
			if (remainder == 0) {
				selectedIndex = divided + offset;
				onSelectedCallBack();
			} else if (remainder > itemHeight / 2) {
				smoothScrollTo(0, lastScrollY - remainder + itemHeight);
				selectedIndex = divided + offset + 1;
				onSelectedCallBack();
			} else {
				smoothScrollTo(0, lastScrollY - remainder);
				selectedIndex = divided + offset;
				onSelectedCallBack();
			}
		}
	};

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setVerticalScrollBarEnabled(false);
		views = new LinearLayout(context);
		views.setOrientation(LinearLayout.VERTICAL);
		addView(views);
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setItems(List<String> list) {
		items.clear();
		items.addAll(list);
		// Each pass adds one blank at the front and one at the back, so offset 1 turns [a,b,c]
		// into ['',a,b,c,''].
		for (int i = 0; i < offset; i++) {
			items.add(0, "");
			items.add("");
		}
		displayItemCount = offset * 2 + 1;
		selectedIndex = offset;
		views.removeAllViews();
		for (String item : items) {
			views.addView(createView(item));
		}
		refreshItemView(0);
		requestLayout();
	}

	// 选中第position项（不含补的空项），滚到它居中
	public void setSeletion(int position) {
		final int p = position;
		selectedIndex = p + offset;
		// Relies on itemHeight from setItems; while it is 0 the target is 0 and no row is
		// recolored.
		refreshItemView(p * itemHeight);
		// Posted so the scroll runs after the pending layout, when the row column has its height
		// and the scroll is not clamped.
		post(new Runnable() {
			@Override
			public void run() {
				scrollTo(0, p * itemHeight);
			}
		});
	}

	public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
		this.onWheelViewListener = onWheelViewListener;
	}

	private TextView createView(String item) {
		TextView tv = new TextView(getContext());
		tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		tv.setSingleLine(true);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		tv.setText(item);
		tv.setGravity(Gravity.CENTER);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
				getResources().getDisplayMetrics());
		tv.setPadding(padding, padding, padding, padding);
		// Only the first created row is measured, and every row is taken to share its height.
		if (itemHeight == 0) {
			tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = tv.getMeasuredHeight();
		}
		return tv;
	}

	// 高度固定为一屏显示的项数
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Until setItems has run, the parent's spec is used unchanged; with offset 1 and
		// itemHeight 100 the view is exactly 300 px tall.
		if (itemHeight > 0 && displayItemCount > 0) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * displayItemCount,
					MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		refreshItemView(t);
	}

	// 居中的一项用醒目颜色，其余为灰色
	private void refreshItemView(int y) {
		if (itemHeight == 0) {
			return;
		}
		// Uses the same rounding as scrollerTask, so the highlighted row is the one the wheel will
		// snap to.
		int position = y / itemHeight + offset;
		if (y % itemHeight > itemHeight / 2) {
			position++;
		}
		for (int i = 0; i < views.getChildCount(); i++) {
			TextView tv = (TextView) views.getChildAt(i);
			tv.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// Scrolling can go on after the finger lifts, so the stop check starts from this
			// position.
			lastScrollY = getScrollY();
			postDelayed(scrollerTask, 50);
		}
		return super.onTouchEvent(ev);
	}

	private void onSelectedCallBack() {
		if (onWheelViewListener != null) {
			// Reads items at the padded index but reports the index without padding.
			onWheelViewListener.onSelected(selectedIndex - offset, items.get(selectedIndex));
		}
	}

	public interface OnWheelViewListener {
		void onSelected(int selectedIndex, String item);
	}
}
