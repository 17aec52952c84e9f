/*
 * Holds the student login reply; only data has a getter.
 */
package com.example.playtabtest.bean;

/**
 * 描述：学员登录(studentLogin)返回的实体类对象
 * 
 */
public class LoginBean {
	private int code; // 返回码，0为成功
	private LoginDataBean data; // 学员信息

	public LoginDataBean getData() {
		return data;
	}
}
