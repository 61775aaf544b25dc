/*
 * Holds one queue entry for a registration, read from five JSON keys with optString; a null object
 * leaves all fields null.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class QueueNumberModel {


    public String regId;

    public String deptName;

    public String doctorName;

    public String number;

    public String patientNumber;

    public QueueNumberModel(JSONObject json) {
        if (json != null) {
            regId = json.optString("reg_id");
            deptName = json.optString("dept_name");
            doctorName = json.optString("doct_name");
            // number and patientNumber come from two separate keys, "number" and "patient_number".
            number = json.optString("number");
            patientNumber = json.optString("patient_number");

        }
    }




}
