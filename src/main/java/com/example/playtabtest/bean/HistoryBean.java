/*
 * Holds one training-history record as a serializable value object: the student and record ids,
 * the year, month and week it belongs to, the product and usage mode, time and value statistics,
 * mode data, a data package and an insert timestamp. Every field except insert_time is text, and
 * the accessors neither convert nor check values. Because it is Serializable, a record can be
 * placed in an Intent extra or a Bundle as a whole.
 */
package com.example.playtabtest.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it and makes earlier serialized copies fail to read back.
 */
public class HistoryBean implements Serializable{
    private String id; // 流水id
    private String student_id; // 学员ID
    private String belong_year; // 所属年
    private String belong_month; // 所属月
    private String belong_week; // 所属周
    private String product_sign; // 产品标识
    private String usage_mode; // 使用模式
    /**
     * Times and statistics are stored as strings exactly as received; any arithmetic or sorting on
     * them needs parsing by the caller, since as text "100" sorts before "20".
     */
    private String total_time; // 用时(或训练时间)
    private String limit_time; // 限制时间
    private String max_value; // 最大值(次数)
    private String min_value; // 最小值
    private String average_value; // 平均值
    private String mode_data; // 模式数据
    private String data_package; // 数据包
    /**
     * The only numeric field, so it defaults to 0 rather than null when never set.
     */
    private long insert_time; // 训练时间

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStudent_id() {
		return student_id;
	}

	public void setStudent_id(String student_id) {
		this.student_id = student_id;
	}

	public String getBelong_year() {
		return belong_year;
	}

	public void setBelong_year(String belong_year) {
		this.belong_year = belong_year;
	}

	public String getBelong_month() {
		return belong_month;
	}

	public void setBelong_month(String belong_month) {
		this.belong_month = belong_month;
	}

	public String getBelong_week() {
		return belong_week;
	}

	public void setBelong_week(String belong_week) {
		this.belong_week = belong_week;
	}

	public String getProduct_sign() {
		return product_sign;
	}

	public void setProduct_sign(String product_sign) {
		this.product_sign = product_sign;
	}

	public String getUsage_mode() {
		return usage_mode;
	}

	public void setUsage_mode(String usage_mode) {
		this.usage_mode = usage_mode;
	}

	public String getTotal_time() {
		return total_time;
	}

	public void setTotal_time(String total_time) {
		this.total_time = total_time;
	}

	public String getLimit_time() {
		return limit_time;
	}

	public void setLimit_time(String limit_time) {
		this.limit_time = limit_time;
	}

	public String getMax_value() {
		return max_value;
	}

	public void setMax_value(String max_value) {
		this.max_value = max_value;
	}

	public String getMin_value() {
		return min_value;
	}

	public void setMin_value(String min_value) {
		this.min_value = min_value;
	}

	public String getAverage_value() {
		return average_value;
	}

	public void setAverage_value(String average_value) {
		this.average_value = average_value;
	}

	public String getMode_data() {
		return mode_data;
	}

	public void setMode_data(String mode_data) {
		this.mode_data = mode_data;
	}

	public String getData_package() {
		return data_package;
	}

	public void setData_package(String data_package) {
		this.data_package = data_package;
	}

	public long getInsert_time() {
		return insert_time;
	}

	public void setInsert_time(long insert_time) {
		this.insert_time = insert_time;
	}

	@Override
	public String toString() {
		// Each string field is wrapped in single quotes while insert_time is not; a null id prints
		// as id='null', which looks the same as the literal text "null".
		return "HistoryBean{id='" + id + "', student_id='" + student_id + "', belong_year='" + belong_year
				+ "', belong_month='" + belong_month + "', belong_week='" + belong_week + "', product_sign='"
				+ product_sign + "', usage_mode='" + usage_mode + "', total_time='" + total_time + "', limit_time='"
				+ limit_time + "', max_value='" + max_value + "', min_value='" + min_value + "', average_value='"
				+ average_value + "', mode_data='" + mode_data + "', data_package='" + data_package + "', insert_time="
				+ insert_time + "}";
	}
    
}
