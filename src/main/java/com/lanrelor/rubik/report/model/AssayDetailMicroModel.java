/*
 * Holds one microbiology assay entry: germ name and result, drug sensitivity name and sort,
 * quantitative and qualitative results, and range. Each value is read from the same-named
 * snake_case key of a JSON object.
 */
package com.lanrelor.rubik.report.model;

import org.json.JSONObject;

public class AssayDetailMicroModel {
    public String assayId;
    public String resultType;
    public String germName;
    public String germResult;
    public String drugSensitivityName;
    public String drugSensitivitySort;
    public String quantitativeResult;
    public String qualitativeResult;
    public String range;


    /**
     * There is no no-argument constructor, so every instance comes from JSON. A null object
     * returns early and leaves every field null, and keys that are missing come back from
     * optString as the empty string.
     */
    public AssayDetailMicroModel(JSONObject result) {
        if (result == null) {
            return;
        }
        this.assayId = result.optString("assay_id");
        this.resultType = result.optString("result_type");
        this.germName = result.optString("germ_name");
        this.germResult = result.optString("germ_result");
        this.drugSensitivityName = result.optString("drug_sensitivity_name");
        this.drugSensitivitySort = result.optString("drug_sensitivity_sort");
        // quantitativeResult and qualitativeResult are the two values that
        // ListItemAssayDetailMicroAdapter shows beside drugSensitivityName.
        this.quantitativeResult = result.optString("quantitative_result");
        this.qualitativeResult = result.optString("qualitative_result");
        this.range = result.optString("range");
    }

}
