/*
 * Holds one general assay result row, read from a JSON object whose keys are snake_case copies of
 * the field names.
 */
package com.lanrelor.rubik.report.model;

import org.json.JSONObject;

public class AssayDetailGeneralMode {
    public String assayId;
    public String itemSort;
    public String sampleName;
    public String sampleNameEn;
    public String unit;
    public String state;
    public String result;
    public String range;


    public AssayDetailGeneralMode() {
    }

    /**
     * A null object returns early and leaves every field null. Keys that are missing come back
     * from optString as the empty string, not null.
     */
    public AssayDetailGeneralMode(JSONObject result) {
        if (result == null) {
            return;
        }
        this.assayId = result.optString("assay_id");
        this.itemSort = result.optString("item_sort");
        this.sampleName = result.optString("sample_name");
        this.sampleNameEn = result.optString("sample_name_en");
        this.unit = result.optString("unit");
        // state is compared against fixed labels in ListItemAssayDetailGeneralAdapter to choose
        // the arrow shown.
        this.state = result.optString("state");
        this.result = result.optString("result");
        this.range = result.optString("range");
    }

}
