/*
 * Holds the coach login reply; only data has a getter.
 */
package com.example.playtabtest.bean;

/**
 * 描述：教练登录(hallLogin)返回的实体类对象
 * 
 */
public class LeaderBean {
	private int code; // 返回码，0为成功
	private LeaderDataBean data; // 道馆信息

	public LeaderDataBean getData() {
		return data;
	}
}
