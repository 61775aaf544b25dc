/*
 * Extends the bill list entry with the patient name, the card and the charge's item lines, all
 * read from the same JSON object.
 */
package com.lanrelor.rubik.querypay.model;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.utils.ParseUtil;

public class BillDetailModel extends ListItemBillModel {
    public ArrayList<ListItemBillDetailModel> itemList = new ArrayList<>();
    public String patientName;
    public String card;

    public BillDetailModel(JSONObject json) {
        // The json must be non-null, since the superclass constructor reads from it without a
        // check.
        super(json);
        this.patientName = json.optString("patient_name");
        this.card = json.optString("card");
        this.itemList = ParseUtil.parseList(itemList, json.optJSONArray("itemList"), ListItemBillDetailModel.class);
    }
}
