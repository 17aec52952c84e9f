/*
 * Holds one row of the weekly ranking: avatar link, nickname and this week's hit count, all as
 * text.
 */
package com.example.playtabtest.bean;

/**
 * 描述：本周学员排行实体类对象
 * 
 */
public class StuRankBean {
	private String logo; // 头像logo地址
	private String nickname; // 昵称
	private String this_week_times; // 本周击打次数

	public String getLogo() {
		return logo;
	}

	public String getNickname() {
		return nickname;
	}

	public String getThis_week_times() {
		return this_week_times;
	}
}
