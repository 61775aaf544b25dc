/*
 * Holds one examination report's details: item, dates, result and conclusion text, checked part
 * and type, auditing doctor and patient data. Each value is read from the same-named snake_case
 * key of a JSON object.
 */
package com.lanrelor.rubik.report.model;

import org.json.JSONObject;

public class ExaminationDetailModel {
    public String itemId;
    public String itemName;
    public String entryDate;
    public String checkDate;
    public String result;
    public String conclusion;
    public String checkPart;
    public String checkType;
    public String auditDoctor;
    public String patientId;
    public String sex;
    public String age;
    public String patientName;


    public ExaminationDetailModel() {
    }

    /**
     * A null object returns early and leaves every field null. Any key that is missing comes back
     * from optString as the empty string, so a partly filled report still builds.
     */
    public ExaminationDetailModel(JSONObject result) {
        if (result == null) {
            return;
        }
        this.itemId = result.optString("item_id");
        this.itemName = result.optString("item_name");
        this.entryDate = result.optString("entry_date");
        this.checkDate = result.optString("check_date");
        // result and conclusion are kept as separate strings, exactly as received.
        this.result = result.optString("result");
        this.conclusion = result.optString("conclusion");
        this.checkPart = result.optString("check_part");
        this.checkType = result.optString("check_type");
        this.auditDoctor = result.optString("audit_doctor");
        this.patientId = result.optString("patient_id");
        this.sex = result.optString("sex");
        this.age = result.optString("age");
        this.patientName = result.optString("patient_name");
    }

}
