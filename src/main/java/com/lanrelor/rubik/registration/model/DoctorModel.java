/*
 * Describes one doctor and the department the doctor works in, read from six JSON keys. A null
 * object returns at once with every field null, and a missing key gives an empty string.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class DoctorModel
{

    public String deptId;
    public String deptName;
    public String doctorId;
    public String doctorName;
    public String title;
    public String resume;

    public DoctorModel(JSONObject object)
    {
        if (object == null)
        {
            return;
        }
        deptId = object.optString("dept_id");
        deptName = object.optString("dept_name");
        doctorId = object.optString("doct_id");
        doctorName = object.optString("doct_name");
        title = object.optString("title");
        resume = object.optString("resume");
    }
}
