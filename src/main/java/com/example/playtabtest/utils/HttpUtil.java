/*
 * Builds a JSONObject of parameters for each server call and funnels all of them into post, which
 * wraps them under the method name, sends one POST and reads the whole reply as UTF-8. The three
 * uploadStudentData overloads differ only in how many strike groups they assemble before handing
 * off to upload. upload nests the group under page_name and sends it as a string. JSONException
 * can come only from building the request; network failures and non-200 replies come back as null.
 */
package com.example.playtabtest.utils;

import android.util.Log;

import com.example.playtabtest.bean.Strike;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 服务器接口：每个接口一个方法，第一个参数是接口名。
 * 请求体为 {"接口名":{参数}}，POST到服务器地址；返回服务器的应答文本，应答为
 * {"接口名":"{\"code\":0,\"data\":...}"}，无应答时返回null。
 * 服务器地址默认Constant.URL，系统属性playtab.url或环境变量PLAYTAB_URL可另指。
 */
public class HttpUtil {

	/**
	 * Milliseconds, used for both the connect and the read timeout, so a silent server fails after
	 * about 10 s in each phase.
	 */
	private static final int TIMEOUT = 10000;

	// 服务器地址
	private static String getUrl() {
		// Checked in order: system property, then environment variable, then Constant.URL; an
		// empty value counts as missing and falls through to the next.
		String url = System.getProperty("playtab.url");
		if (url == null || url.length() == 0) {
			url = System.getenv("PLAYTAB_URL");
		}
		if (url == null || url.length() == 0) {
			url = Constant.URL;
		}
		return url;
	}

	// 登录：hallLogin / studentLogin，密码以MD5传送
	public static String userLogin(String method, String phone, String password) throws JSONException {
		JSONObject params = new JSONObject();
		params.put("phone", phone);
		// Only the hash of the password is sent.
		params.put("password", MD5Utils.getMd5Value(password));
		return post(method, params);
	}

	// 注册：studentRegister；重置密码：studentResetPassword，密码以MD5传送
	public static String userRegister(String method, String phone, String password) throws JSONException {
		JSONObject params = new JSONObject();
		params.put("phone", phone);
		params.put("password", MD5Utils.getMd5Value(password));
		return post(method, params);
	}

	// 意见反馈
	public static String addOpinion(String method, String phone, String content) throws JSONException {
		JSONObject params = new JSONObject();
		params.put("phone", phone);
		params.put("content", content);
		return post(method, params);
	}

	// 按手机号查学员
	public static String studentInformation(String method, String phone) throws JSONException {
		JSONObject params = new JSONObject();
		params.put("phone", phone);
		return post(method, params);
	}

	// 教练修改学员段位、备注、班级
	public static String hallUpdateStudent(String method, int student_id, int dan_rank, String hall_bak,
			String student_class) throws JSONException {
		JSONObject params = new JSONObject();
		params.put("student_id", student_id);
		params.put("dan_rank", dan_rank);
		params.put("hall_bak", hall_bak);
		params.put("student_class", student_class);
		return post(method, params);
	}

	// 教练修改手机号
	public static String hallModifyPhone(String method, int id, String oldphone, String newphone)
			throws JSONException {
		JSONObject params = new JSONObject();
		params.put("id", id);
		params.put("oldphone", oldphone);
		params.put("newphone", newphone);
		return post(method, params);
	}

	// 教练修改密码，password已是MD5
	public static String hallModifyPassword(String method, String phone, String password) throws JSONException {
		JSONObject params = new JSONObject();
		params.put("phone", phone);
		// Sent as given, unlike userLogin and userRegister, which hash the password first.
		params.put("password", password);
		return post(method, params);
	}

	// 删除学员 hallDeleteStudent，添加学员 hallAddStudent
	public static String hallDeleteStudent(String method, int student_id, int hall_id) throws JSONException {
		JSONObject params = new JSONObject();
		params.put("student_id", student_id);
		params.put("hall_id", hall_id);
		return post(method, params);
	}

	// 分页查询：getStudentHistoryData(student_id)、getStudentByHallId(hall_id)、hallGetStudentWeekRank(hall_id)
	public static String getStudentHistoryData(String method, String key, String value, int rows, int page)
			throws JSONException {
		JSONObject params = new JSONObject();
		// The ID field name comes from key, so one method serves both student_id and hall_id
		// queries; rows and page control paging.
		params.put(key, value);
		params.put("rows", rows);
		params.put("page", page);
		return post(method, params);
	}

	// 上传成绩：一个传感器
	public static String uploadStudentData(String method, String student_id, String product_sign,
			String usage_mode, String total_time, String limit_time, String max_value, String min_value,
			String average_value, String mode_data, ArrayList<Strike> list, String page_name) throws JSONException {
		JSONObject group = new JSONObject();
		// A single sensor's group is keyed "0" rather than by sensor name.
		group.put("0", strikes(list));
		return upload(method, student_id, product_sign, usage_mode, total_time, limit_time, max_value, min_value,
				average_value, mode_data, group, page_name);
	}

	// 上传成绩：两个传感器，按传感器名各一组
	public static String uploadStudentData(String method, String student_id, String product_sign,
			String usage_mode, String total_time, String limit_time, String max_value, String min_value,
			String average_value, String mode_data, String first_name, ArrayList<Strike> first_list,
			String second_name, ArrayList<Strike> second_list, String page_name) throws JSONException {
		JSONObject group = new JSONObject();
		// JSONObject.put replaces an existing key, so two sensors with the same name keep only the
		// second list.
		group.put(first_name, strikes(first_list));
		group.put(second_name, strikes(second_list));
		return upload(method, student_id, product_sign, usage_mode, total_time, limit_time, max_value, min_value,
				average_value, mode_data, group, page_name);
	}

	// 上传成绩：三个传感器，按传感器名各一组
	public static String uploadStudentData(String method, String student_id, String product_sign,
			String usage_mode, String total_time, String limit_time, String max_value, String min_value,
			String average_value, String mode_data, String first_name, ArrayList<Strike> first_list,
			String second_name, ArrayList<Strike> second_list, String three_name, ArrayList<Strike> three_list,
			String page_name) throws JSONException {
		JSONObject group = new JSONObject();
		group.put(first_name, strikes(first_list));
		group.put(second_name, strikes(second_list));
		group.put(three_name, strikes(three_list));
		return upload(method, student_id, product_sign, usage_mode, total_time, limit_time, max_value, min_value,
				average_value, mode_data, group, page_name);
	}

	// 一组击打数据：[[力量...],["时间"...]]
	private static JSONArray strikes(ArrayList<Strike> list) {
		JSONArray powers = new JSONArray();
		JSONArray times = new JSONArray();
		// Powers and times stay index-aligned, entry i of both coming from the same Strike:
		// strikes (30, "t1") and (45, "t2") give [[30,45],["t1","t2"]], and an empty list gives
		// [[],[]].
		for (Strike strike : list) {
			powers.put(strike.power);
			times.put(strike.create_time);
		}
		JSONArray group = new JSONArray();
		group.put(powers);
		group.put(times);
		return group;
	}

	// data_package为文本：{"page_name":{组}}
	private static String upload(String method, String student_id, String product_sign, String usage_mode,
			String total_time, String limit_time, String max_value, String min_value, String average_value,
			String mode_data, JSONObject group, String page_name) throws JSONException {
		JSONObject data_package = new JSONObject();
		data_package.put(page_name, group);
		JSONObject params = new JSONObject();
		params.put("student_id", student_id);
		params.put("product_sign", product_sign);
		params.put("usage_mode", usage_mode);
		params.put("total_time", total_time);
		params.put("limit_time", limit_time);
		params.put("max_value", max_value);
		params.put("min_value", min_value);
		params.put("average_value", average_value);
		params.put("mode_data", mode_data);
		params.put("page_name", page_name);
		// data_package goes out as a JSON string inside the parameters, so the server sees it
		// quoted rather than as a nested object; page_name appears both here and as the key inside
		// it.
		params.put("data_package", data_package.toString());
		return post(method, params);
	}

	// POST {"method":{params}}，返回应答文本；失败返回null
	private static String post(String method, JSONObject params) throws JSONException {
		JSONObject request = new JSONObject();
		// studentLogin with phone and password is sent as
		// {"studentLogin":{"phone":…,"password":…}}.
		request.put(method, params);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(getUrl()).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			// The body must be written before getResponseCode, which sends the request and waits
			// for the reply.
			OutputStream out = conn.getOutputStream();
			out.write(request.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200, other 2xx codes included, is logged and returned as null,
			// just like a network failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.d("wcs", "----" + method + " http " + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Reads 4 KB chunks until read returns -1, then decodes all bytes at once, so a
			// multibyte UTF-8 character split across chunks stays intact.
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// disconnect runs on every path, including the early null return.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
