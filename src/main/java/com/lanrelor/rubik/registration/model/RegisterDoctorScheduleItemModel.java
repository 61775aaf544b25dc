/*
 * Describes one schedule slot of a doctor, built from one element of the "list" array that
 * RegisterDoctorScheduleModel parses. A null object returns early and leaves all fields null.
 * Otherwise each field comes from its key through optString.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class RegisterDoctorScheduleItemModel {

	    public String preDate;
	    public String itemId;
	    public String registFee;
	    public String clinicFee;
	    public String totalCount;
	    public String source;

	    public String amPmFlag;
	    public String weekName;

	    public RegisterDoctorScheduleItemModel(JSONObject object) {

	        if (object == null)
	        {
	            return;
	        }
	        itemId = object.optString("id");
	        preDate = object.optString("pre_date");
	        registFee = object.optString("regist_fee");
	        clinicFee = object.optString("clinic_fee");
	        // Counts stay strings, e.g. a JSON 3 is stored as "3".
	        totalCount = object.optString("total_count");
	        source = object.optString("source");
	        amPmFlag = object.optString("am_pm_flag");
	        weekName = object.optString("week_name");
		}
}
