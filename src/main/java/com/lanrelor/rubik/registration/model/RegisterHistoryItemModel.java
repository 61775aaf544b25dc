/*
 * Holds one row of the registration history list, read from seven JSON keys with optString.
 * ListItemRegisterHistoryAdapter compares its type and status with fixed strings, so these fields
 * keep the JSON's raw text. A null object leaves all fields null, which the adapter's
 * constant-first comparisons tolerate.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class RegisterHistoryItemModel {

    /* 挂号id */
    public String regId;
    /**
     * 科室名称
     */
    public String deptName;
    /**
     * 医生名称
     */
    public String doctorName;
    /**
     * 诊疗日期
     */
    public String clinicDate;
    /**
     * 星期
     */
    public String weekday;
    /**
     * 类型(普通还是专家)
     */
    public String type;
    /**
     * 状态
     */
    public String status;

    public RegisterHistoryItemModel(JSONObject json) {
        if (json != null) {
            regId = json.optString("reg_id");
            deptName = json.optString("dept_name");
            doctorName = json.optString("doct_name");
            clinicDate = json.optString("clinic_date");
            weekday = json.optString("weekday");
            type = json.optString("type");
            status = json.optString("status");

        }
    }

}
