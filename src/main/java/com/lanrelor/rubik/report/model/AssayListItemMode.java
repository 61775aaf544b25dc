/*
 * Holds one row of the assay report list, read from a JSON object. The entry date and ids are kept
 * as the strings received.
 */
package com.lanrelor.rubik.report.model;

import org.json.JSONObject;

public class AssayListItemMode {

    public String assayId;
    public String assayName;
    public String entryDate;
    public String patientName;
    public String assayType;


    public AssayListItemMode() {
    }

    /**
     * A null object leaves all fields null; missing keys give empty strings. The fields assayId,
     * assayName, entryDate and patientName feed ListItemAssayAdapter's row.
     */
    public AssayListItemMode(JSONObject result) {
        if (result == null) {
            return;
        }
        this.assayId = result.optString("assay_id");
        this.assayName = result.optString("assay_name");
        this.entryDate = result.optString("entry_date");
        this.patientName = result.optString("patient_name");
        this.assayType = result.optString("assay_type");
    }

}
