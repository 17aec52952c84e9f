/*
 * Holds the student profile from the login reply, read-only through this class. Every field is a
 * String, numbers such as age, height, weight and hit count included, so callers must parse them
 * before doing any arithmetic; nothing here sets the fields, which are filled from outside the
 * class.
 */
package com.example.playtabtest.bean;

/**
 * 描述：学员登录返回的学员信息
 * 
 */
public class LoginDataBean {
	private String phone; // 电话号码
	private String user_id; // 学员ID
	private String student_class; // 班级
	private String times; // 击打次数
	private String region; // 地区
	private String sex; // 性别
	private String dan_rank; // 段位
	private String nickname; // 昵称
	private String age; // 年龄
	private String weight; // 体重
	private String height; // 身高
	private String self_bak; // 个人备注
	private String logo; // 头像logo地址

	public String getPhone() {
		return phone;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getStudent_class() {
		return student_class;
	}

	public String getTimes() {
		return times;
	}

	public String getRegion() {
		return region;
	}

	public String getSex() {
		return sex;
	}

	public String getDan_rank() {
		return dan_rank;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAge() {
		return age;
	}

	public String getWeight() {
		return weight;
	}

	public String getHeight() {
		return height;
	}

	public String getSelf_bak() {
		return self_bak;
	}

	public String getLogo() {
		return logo;
	}
}
