/*
 * Holds one paid outpatient bill read from a JSON object: visit details, patient name, treatment
 * card, fee, status and a QR code string, all kept as strings.
 */
package com.lanrelor.rubik.querypay.model;

import org.json.JSONObject;

public class BillDetailAfterPayModel {

    public String id;
    public String clinicDate;
    public String deptName;
    public String doctName;
    public String weekday;
    public String patientName;
    public String treatmentCard;
    public String fee;
    public String status;
    public String qrCode;

    public BillDetailAfterPayModel(JSONObject json) {
        // A null object leaves every field null. Otherwise a missing key becomes an empty string
        // through optString.
        if (json != null) {
            this.id = json.optString("id");
            this.clinicDate = json.optString("clinic_date");
            this.deptName = json.optString("dept_name");
            this.doctName = json.optString("doct_name");
            this.weekday = json.optString("weekday");
            this.patientName = json.optString("patient_name");
            this.treatmentCard = json.optString("treatment_card");
            this.fee = json.optString("fee");
            this.status = json.optString("status");
            this.qrCode = json.optString("qr_code");
        }
    }

}
