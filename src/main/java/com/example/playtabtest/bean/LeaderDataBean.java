/*
 * Hall details from the coach login; Serializable so it can go into a Bundle, and only the phone
 * can be changed after creation.
 */
package com.example.playtabtest.bean;

import java.io.Serializable;

/**
 * 描述：教练登录返回的道馆信息，经Bundle在教练各页面间传递
 * 
 */
public class LeaderDataBean implements Serializable {
	private int id; // 道馆ID
	private String name; // 道馆名称
	private String address; // 道馆地址
	private String phone; // 电话号码
	private int bdNum; // 道馆学员人数

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getBdNum() {
		return bdNum;
	}
}
