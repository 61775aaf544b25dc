/*
 * Holds one settlement entry read as strings from a JSON object: a record id, a charge id, clinic
 * visit details and the total fee.
 */
package com.lanrelor.rubik.querypay.model;

import org.json.JSONObject;

public class BillSettlementModel {

    public String recordId;
    public String chargeId;
    public String clinicDate;
    public String deptName;
    public String doctName;
    public String totalFee;

    public BillSettlementModel(JSONObject json) {
        // A null object leaves all six fields null; missing keys give empty strings.
        if (json != null) {
            this.recordId = json.optString("record_id");
            this.chargeId = json.optString("charge_id");
            this.clinicDate = json.optString("clinic_date");
            this.deptName = json.optString("dept_name");
            this.doctName = json.optString("doct_name");
            this.totalFee = json.optString("total_fee");
        }
    }

}
