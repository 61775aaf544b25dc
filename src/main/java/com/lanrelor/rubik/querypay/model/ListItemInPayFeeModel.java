/*
 * Holds one inpatient fee item read from a JSON object, with name, spec, unit, quantity, price,
 * total, department and two classification strings. It implements Serializable with only String
 * fields.
 */
package com.lanrelor.rubik.querypay.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ListItemInPayFeeModel implements Serializable {

    public String itemName;
    public String itemSpec;
    public String unit;
    public String quantity;
    public String price;
    public String total;
    public String deptId;
    public String deptName;
    public String extraValue;
    public String medClass;
    public String selfRatio;

    public ListItemInPayFeeModel(JSONObject json) {
        this.itemName = json.optString("item_name");
        this.itemSpec = json.optString("item_spec");
        this.unit = json.optString("unit");
        this.quantity = json.optString("quantity");
        this.price = json.optString("price");
        this.total = json.optString("total");
        // These two keys are read in camelCase, unlike the snake_case keys around them, so the
        // names must match the JSON exactly as written.
        this.medClass = json.optString("medClass");
        this.selfRatio = json.optString("selfRatio");
        this.deptId = json.optString("dept_id");
        this.deptName = json.optString("dept_name");
    }
}
