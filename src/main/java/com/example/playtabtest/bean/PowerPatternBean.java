/*
 * Holds one row of power-mode display data: a mode label, time and count as text, and an ImageView
 * tied to the row; toString leaves the image out.
 */
package com.example.playtabtest.bean;

import android.widget.ImageView;

public class PowerPatternBean {
	private String Modle;
	private String time;
	private String count;
	/**
	 * Holds a live view reference, so instances belong to the UI that created the view and should
	 * not outlive it.
	 */
	private ImageView timeImage;

	public String getModle() {
		return Modle;
	}

	public void setModle(String modle) {
		Modle = modle;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public ImageView getTimeImage() {
		return timeImage;
	}

	public void setTimeImage(ImageView timeImage) {
		this.timeImage = timeImage;
	}

	@Override
	public String toString() {
		return "PowerPatternBean{Modle='" + Modle + "', time=" + time + ", count=" + count + "}";
	}
	
}
