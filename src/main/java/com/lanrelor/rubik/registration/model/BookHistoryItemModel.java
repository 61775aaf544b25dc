/*
 * Holds one row of booking history, copied from a JSON object with optString. Absent keys become
 * empty strings, and a null object leaves all seven fields null.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class BookHistoryItemModel
{
    /* 预约ID */
    public String preId;
    /**
     * 科室
     */
    public String deptName;
    /**
     * 医生
     */
    public String doctorName;
    /**
     * 就诊日期
     */
    public String clinicDate;
    /**
     * 星期
     */
    public String weekday;
    /**
     * 状态
     */
    public String status;
    /**
     * 类型
     */
    public String type;

    public BookHistoryItemModel(JSONObject json) {
        if (json != null) {
            preId = json.optString("pre_id");
            deptName = json.optString("dept_name");
            doctorName = json.optString("doct_name");
            clinicDate = json.optString("clinic_date");
            weekday = json.optString("weekday");
            // status and type keep the raw text, e.g. a numeric 0 in the JSON is stored as "0".
            status=json.optString("status");
            type=json.optString("type");

        }
    }
}
