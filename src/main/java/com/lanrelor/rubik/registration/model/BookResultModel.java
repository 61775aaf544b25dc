/*
 * Holds the result of a booking, built from a JSON object with optString per key. Absent keys
 * become empty strings, and a null object leaves every field null. The class is Serializable and
 * every field is a String, so an instance can be written as a Bundle or Intent extra without extra
 * work.
 */
package com.lanrelor.rubik.registration.model;

import java.io.Serializable;

import org.json.JSONObject;

public class BookResultModel implements Serializable
{
    /* 预约id */
    public String resultId;
    /* 预约id */
    public String preId;
    /* 诊疗日期 */
    public String preDate;
    /* 诊疗时间 */
    public String clinicTime;
    /* 预约序号 */
    public String number;
    /* 预约费用 */
    public String fee;
    /* 周几 */
    public String weekName;
    /* 科室名称 */
    public String deptName;
    /* 医生名称 */
    public String doctorName;
    /* 上下午标志 */
    public String amPmFlag;
    /* 姓名 */
    public String name;
    /* 身份证号 */
    public String idCard;
    /* 就诊卡号 */
    public String card;
    /* 手机号 */
    public String phone;
    
	public BookResultModel(JSONObject json) {
		if (json != null) {
			// resultId and preId come from different keys, "id" and "pre_id", so the two values
			// can differ.
			resultId = json.optString("id");
			preId = json.optString("pre_id");
			preDate = json.optString("pre_date");
			clinicTime = json.optString("clinic_time");
			number = json.optString("number");
			fee = json.optString("fee");
			weekName = json.optString("week_name");
			deptName = json.optString("dept_name");
			doctorName = json.optString("doct_name");
			amPmFlag = json.optString("am_pm_flag");
			name = json.optString("name");
			idCard = json.optString("id_card");
			card = json.optString("card");
			phone = json.optString("phone");
		}
	}
}
