package com.lanrelor.rubik.report.model;

import org.json.JSONObject;

/**
 * One row of the examination report list. patientCode holds the report's item id, which the
 * detail screen sends back as item_id.
 */
public class ExaminationListItemMode {

    public String patientCode;
    public String patientName;
    public String reportName;
    public String reportCode;
    public String reportTime;

    public ExaminationListItemMode(JSONObject result) {
        this.patientCode = result.optString("item_id");
        this.patientName = result.optString("patient_name");
        this.reportName = result.optString("item_name");
        this.reportCode = result.optString("item_id");
        this.reportTime = result.optString("check_date");
    }
}
