/*
 * Holds one speed-mode ranking row, a rank, hit count and best result, all as text with plain
 * accessors.
 */
package com.example.playtabtest.bean;

/**
 * 描述：速度模式
 * 
 */
public class SpeedDataBean {
	/**
	 * Ranks kept as strings compare as text, so "10" sorts before "9" unless parsed first.
	 */
	private String rank; // 排名
	private String times; // 击打个数
	private String besttime; // 最好成绩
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
	@Override
	public String toString() {
		return "SpeedDataBean [rank=" + rank + ", times=" + times + ", besttime=" + besttime + "]";
	}
	

}
