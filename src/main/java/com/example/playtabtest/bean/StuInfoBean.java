/*
 * Holds one hall student's profile; Serializable so it can be put in an Intent between screens.
 * ID, sex and rank are ints while age, height, weight and hit count stay text. Only rank, class
 * and hall note have setters, the same three fields hallUpdateStudent sends to the server.
 * setDan_rank stores any int as given, so the 0 to 10 range rests on the caller.
 */
package com.example.playtabtest.bean;

import java.io.Serializable;

/**
 * 描述：道馆学员信息，经Intent在学员各页面间传递
 * 
 */
public class StuInfoBean implements Serializable {
	private int user_id; // 学员ID
	private int sex; // 性别 0女 1男
	private int dan_rank; // 段位 0~10
	private String phone; // 电话号码
	private String nickname; // 昵称
	private String logo; // 头像logo地址
	private String age; // 年龄
	private String height; // 身高
	private String weight; // 体重
	private String student_class; // 班级
	private String hall_bak; // 道馆备注
	private String times; // 击打次数

	public int getUser_id() {
		return user_id;
	}

	public int getSex() {
		return sex;
	}

	public int getDan_rank() {
		return dan_rank;
	}

	public void setDan_rank(int dan_rank) {
		this.dan_rank = dan_rank;
	}

	public String getPhone() {
		return phone;
	}

	public String getNickname() {
		return nickname;
	}

	public String getLogo() {
		return logo;
	}

	public String getAge() {
		return age;
	}

	public String getHeight() {
		return height;
	}

	public String getWeight() {
		return weight;
	}

	public String getStudent_class() {
		return student_class;
	}

	public void setStudent_class(String student_class) {
		this.student_class = student_class;
	}

	public String getHall_bak() {
		return hall_bak;
	}

	public void setHall_bak(String hall_bak) {
		this.hall_bak = hall_bak;
	}

	public String getTimes() {
		return times;
	}
}
