/*
 * Describes one bookable slot for a doctor in a department, read from a JSON object. Each field
 * takes its snake_case key through optString, so a missing key gives an empty string, and a null
 * object leaves all twelve fields null.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class BookNumberModel {

    public String deptId;
    public String deptName;
    public String doctorId;
    public String doctorName;
    public String regType;
    public String clinicDate;
    public String clinicTime;
    public String amPm;
    public String regFee;
    public String treatFee;
    public String totalAmount;
    public String weekName;

    public BookNumberModel(JSONObject json) {
        if (json != null) {
            deptId = json.optString("dept_id");
            deptName = json.optString("dept_name");
            doctorId = json.optString("doct_id");
            doctorName = json.optString("doct_name");
            regType = json.optString("reg_type");
            clinicDate = json.optString("clinic_date");
            clinicTime = json.optString("clinic_time");
            amPm = json.optString("am_pm");
            // The three money fields stay text, e.g. a JSON 10.5 becomes "10.5", so parse them
            // before adding.
            regFee = json.optString("reg_fee");
            treatFee = json.optString("treat_fee");
            totalAmount = json.optString("total_amount");
            weekName = json.optString("week_name");
        }
    }
}
