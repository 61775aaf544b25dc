/*
 * Holds the summary of one outpatient charge, read as strings from a JSON object.
 */
package com.lanrelor.rubik.querypay.model;

import org.json.JSONObject;

public class ListItemBillModel {

    public String chargeId;
    public String clinicDate;
    public String deptName;
    public String doctName;
    public String totalFee;

    /**
     * json must be non-null; missing keys give empty strings.
     */
    public ListItemBillModel(JSONObject json) {
        this.chargeId = json.optString("charge_id");
        this.clinicDate = json.optString("clinic_date");
        this.deptName = json.optString("dept_name");
        this.doctName = json.optString("doct_name");
        this.totalFee = json.optString("total_fee");
    }
}
