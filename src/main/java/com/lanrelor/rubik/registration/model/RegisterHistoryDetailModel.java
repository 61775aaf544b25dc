/*
 * Holds the full detail of one past registration. Its JSON keys match those of
 * BookDetailInfoModel, except that "reg_id" takes the place of "record_id" and "pre_id". A null
 * object leaves every field null. Otherwise each field is read with optString, so missing keys
 * give empty strings and numbers become text.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class RegisterHistoryDetailModel {

    /* 姓名 */
    public String patientName;
    /* 就诊卡 */
    public String card;
    /* 挂号id */
    public String regId;
    /* 挂号类型 */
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

    public RegisterHistoryDetailModel(JSONObject json) {
        if (json != null) {
        	patientName = json.optString("patient_name");
            card = json.optString("card");
            // Read from the same "reg_id" key as RegisterHistoryItemModel.regId.
            regId = json.optString("reg_id");
            regType = json.optString("reg_type");
            scheduleId = json.optString("sche_id");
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
            // refFee, treatFee and totalAmount are stored as text, e.g. 5 becomes "5". The total
            // is taken as sent, not summed here.
            refFee = json.optString("ref_fee");
            treatFee = json.optString("treat_fee");
            totalAmount = json.optString("total_amount");
            status = json.optString("status");
        }
    }

}
