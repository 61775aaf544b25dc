/*
 * Holds one line of a bill: its item name, spec, unit, quantity, price, amount and fetch status,
 * each read as a string from a JSON object.
 */
package com.lanrelor.rubik.querypay.model;

import org.json.JSONObject;

public class ListItemBillDetailModel {

    public String itemName;
    public String itemSpec;
    public String unit;
    public String quantity;
    public String price;
    public String amount;
    public String fetchStatus;

    /**
     * json must be non-null; missing keys give empty strings.
     */
    public ListItemBillDetailModel(JSONObject json) {
        this.itemName = json.optString("item_name");
        this.itemSpec = json.optString("item_spec");
        this.unit = json.optString("unit");
        this.quantity = json.optString("quantity");
        this.price = json.optString("price");
        this.amount = json.optString("amount");
        this.fetchStatus = json.optString("fetch_status");
    }
}
