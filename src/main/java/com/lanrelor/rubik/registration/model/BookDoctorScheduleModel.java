package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

/**
 * One day of a doctor's booking schedule; a count of "-1" means no session that half-day.
 */
public class BookDoctorScheduleModel {
    public String scheduleId;
    public String clinicDate;
    public String date;
    public String week;
    public String amCount;
    public String pmCount;

    public BookDoctorScheduleModel(JSONObject json) {
        if (json != null) {
            scheduleId = json.optString("sche_id");
            clinicDate = json.optString("clinic_date");
            date = json.optString("date");
            week = json.optString("week");
            amCount = json.optString("am_count");
            pmCount = json.optString("pm_count");
        }
    }
}
