/*
 * Holds the details of one booking, read field by field from a JSON object whose snake_case keys
 * map onto the camelCase fields. A null object leaves every field null. Otherwise each key is read
 * with optString, so a missing key gives an empty string and a number becomes its text, e.g. 12
 * becomes "12". The fee fields stay strings, so callers must parse them before doing arithmetic.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class BookDetailInfoModel
{
    /* 挂号ID */
    public String recordId;
    /* 姓名 */
    public String patientName;
    /* 就诊卡 */
    public String card;
    /* 预约ID */
    public String preId;
    /* 诊疗类型 */
    public String regType;
    /* 班组ID */
    public String scheduleId;
    /* 科室ID */
    public String deptId;
    /* 科室名称 */
    public String deptName;
    /* 医生ID */
    public String doctorId;
    /* 医生名称 */
    public String doctorName;
    /* 诊疗日期 */
    public String clinicDate;
    /* 诊疗时间 */
    public String clinicTime;
    /* 星期 */
    public String weekday;
    /* 序号 */
    public String number;
    /* 挂号地点 */
    public String regAddress;
    /* 上下午 */
    public String amPm;
    /* 挂号费用 */
    public String refFee;
    /* 诊疗费用 */
    public String treatFee;
    /* 总费用 */
    public String totalAmount;
    /* 状态 */
    public String status;

    /**
     * No exception escapes for missing keys, because optString does not throw; only a null
     * argument skips the reads.
     */
    public BookDetailInfoModel(JSONObject json) {
        if (json != null) {
            recordId = json.optString("record_id");
            patientName = json.optString("patient_name");
            card = json.optString("card");
            preId = json.optString("pre_id");
            regType = json.optString("reg_type");
            scheduleId = json.optString("sche_id");
            // Keys are shortened in the JSON: "sche_id", "doct_id" and "doct_name" feed
            // scheduleId, doctorId and doctorName.
            deptId = json.optString("dept_id");
            deptName = json.optString("dept_name");
            doctorId = json.optString("doct_id");
            doctorName = json.optString("doct_name");
            clinicDate = json.optString("clinic_date");
            clinicTime = json.optString("clinic_time");
            weekday = json.optString("weekday");
            number = json.optString("number");
            regAddress = json.optString("reg_address");
            amPm = json.optString("am_pm");
            refFee = json.optString("ref_fee");
            treatFee = json.optString("treat_fee");
            totalAmount = json.optString("total_amount");
            status = json.optString("status");
        }
    }
}
