/*
 * Holds a doctor and the doctor's schedule. The scalar fields are read with optString, and
 * scheduleItems is built from the nested "list" array, one RegisterDoctorScheduleItemModel per
 * element. A null object returns early and leaves scheduleItems null as well.
 */
package com.lanrelor.rubik.registration.model;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.utils.ParseUtil;

public class RegisterDoctorScheduleModel
{
    public String doctorName;
    public String doctorId;
    public String deptId;
    public String deptName;
    public String doctorRank;

    /* list */
    public ArrayList<RegisterDoctorScheduleItemModel> scheduleItems;

    public RegisterDoctorScheduleModel(JSONObject object)
    {
        if (object == null)
        {
            return;
        }
        deptId = object.optString("dept_id");
        deptName = object.optString("dept_name");
        doctorId = object.optString("doct_id");
        doctorName = object.optString("doct_name");
        doctorRank = object.optString("doct_rank");

        scheduleItems = new ArrayList<RegisterDoctorScheduleItemModel>();
        // optJSONArray yields null when "list" is absent or not an array; what comes back in that
        // case is up to ParseUtil.parseList.
        scheduleItems =  ParseUtil.parseList(scheduleItems, object.optJSONArray("list"),RegisterDoctorScheduleItemModel.class);
    }

}
