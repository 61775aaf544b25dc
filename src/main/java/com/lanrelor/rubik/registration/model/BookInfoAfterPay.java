/*
 * Carries the booking shown after payment, filled from a JSON object by optString, one key per
 * field. A null object leaves every field null, and a missing key gives an empty string.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class BookInfoAfterPay {


    public String payId;
    public String deptName;
    public String doctorName;
    public String regAddress;
    public String clinicDate;
    public String number;
    public String weekday;
    public String amPm;
    public String patientName;
    public String treatmentCard;
    public String fee;
    public String hospital;
    public String status;

    public BookInfoAfterPay(JSONObject json) {
        if (json != null) {
            // The payment id comes from the plain "id" key, not a prefixed one.
            payId = json.optString("id");
            deptName = json.optString("dept_name");
            doctorName = json.optString("doct_name");
            clinicDate = json.optString("clinic_date");
            weekday = json.optString("weekday");
            amPm = json.optString("am_pm");
            patientName = json.optString("patient_name");
            // treatmentCard and hospital have keys of their own, "treatment_card" and "hospital",
            // while the other models read the card from "card".
            treatmentCard = json.optString("treatment_card");
            fee = json.optString("fee");
            status = json.optString("status");
            number = json.optString("number");
            regAddress = json.optString("reg_address");
            hospital = json.optString("hospital");


        }
    }


}
