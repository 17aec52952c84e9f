/*
 * Holds app-wide constants: string keys and values that tag which mode an Activity opens in, the
 * base address of the web API and the endpoint paths added to it, and a minimum version number.
 */
package com.example.playtabtest.utils;

public class Constant {
	
	/*打开Activity标示*/
    public static final String ACTION = "action_kind";
	/**
	 * Values stored under the ACTION key, one for each speed, power or infinite mode.
	 */
	public static final String ACTION_KIND_SPEED_1 = "action_kind_speed_1";
	public static final String ACTION_KIND_SPEED_2 = "action_kind_speed_2";
	public static final String ACTION_KIND_SPEED_3 = "action_kind_speed_3";
	public static final String ACTION_KIND_POWER_1 = "action_kind_power_1";

	/**
	 * The infinite kind and its first to fourth variants.
	 */
	public static final String ACTION_KIND_INFINITE= "action_kind_infinite";
	public static final String ACTION_FIRST_INFINITE= "action_first_infinite";
	public static final String ACTION_SECOND_INFINITE= "action_second_infinite";
	public static final String ACTION_THREE_INFINITE= "action_three_infinite";
	public static final String ACTION_FOUR_INFINITE= "action_four_infinite";
	
	
	
	/**
	 * HTTPS
	 */
	public static final String URL = "https://api.service.example/index.php/appapi?apiv=1.2&appversion=1&apptype=ios";
	/**
	 * These three repeat the appversion, apiv and apptype values already in URL's query string.
	 */
	public static final String POST_VERSION = "1";
	public static final String POST_API = "1.2";
	public static final String POST_TYPE = "ios";
	//意见反馈接口
	public static final String POST_ADVICE = "Opinion/addOpinion?";
	//排行榜接口
	public static final String POST_LEADER_RANK = "Budokan/bdRanking?";
	//修改密码接口
	public static final String POST_LEADER_PASSWORD = "Budokan/upPwd?";
	//修改电话接口
	public static final String POST_LEADER_PHONE = "Budokan/upPhone?";
	//添加用户接口
	public static final String POST_LEADER_ADD = "Budokan/addUser?";
	//查询全部接口
	public static final String POST_LEADER_FINDALL = "Budokan/findAll?";
	//删除用户接口
	public static final String POST_LEADER_DEL = "Budokan/delUser?";
	
	
	/*最低版本*/
	public static final double MIN_VERSION = 0.2;
	
}
