/*
 * Holds one leaderboard entry: the user's phone, nickname, avatar address and token, plus rank,
 * hit count and best result. Every value is text with plain accessors and no checks.
 */
package com.example.playtabtest.bean;

/**
 * 描述：排行榜实体类对象
 * 
 */
public class StuRankDatasBean {
	private String phone; // 电话号码
	private String nickname; // 昵称
	private String logo; // 头像头像logo地址
	private String bd_token; // 百度用户id
	/**
	 * These three fields match SpeedDataBean's and are also strings, so numeric ordering needs
	 * parsing.
	 */
	private String rank; // 排名
	private String times; // 击打个数
	private String besttime; // 最好成绩
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getBd_token() {
		return bd_token;
	}
	public void setBd_token(String bd_token) {
		this.bd_token = bd_token;
	}
	public String getRank() {
		return rank;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public String getTimes() {
		return times;
	}
	public void setTimes(String times) {
		this.times = times;
	}
	public String getBesttime() {
		return besttime;
	}
	public void setBesttime(String besttime) {
		this.besttime = besttime;
	}
	/**
	 * Lists every field in declaration order without quotes, so a null field prints as null and an
	 * empty one prints as nothing after the equals sign.
	 */
	@Override
	public String toString() {
		return "StuRankDatasBean [phone=" + phone + ", nickname=" + nickname + ", logo=" + logo + ", bd_token="
				+ bd_token + ", rank=" + rank + ", times=" + times + ", besttime=" + besttime + "]";
	}
	

}
