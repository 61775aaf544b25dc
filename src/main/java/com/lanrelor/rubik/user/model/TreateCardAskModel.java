/*
 * Holds one record read from JSON for ListItemTreatCardAskAdapter: id, patient name, sex code, ID
 * card, address, phone, apply time, audit type, feedback text, card number and a status field. A
 * null JSON object leaves id 0 and every string null.
 */
package com.lanrelor.rubik.user.model;

import org.json.JSONObject;

public class TreateCardAskModel {

    public TreateCardAskModel(JSONObject json) {
        if (json != null) {

            id = json.optInt("id");
            patientName = json.optString("patientName");
            patientSex = json.optString("patientSex");
            idCard = json.optString("idCard");
            patientAddress = json.optString("patientAddress");
            phone = json.optString("phone");
            // applyTime is read from the applyTimeString key.
            applyTime = json.optString("applyTimeString");
            auditType = json.optString("auditType");
            feedbackResult = json.optString("feedbackResult");
            treatementCard = json.optString("treatementCard");
            // extra is read from the tmp1 key; ListItemTreatCardAskAdapter treats it as a status
            // code from "0" to "3".
            extra = json.optString("tmp1");
        }
    }

    public int id;

    public String patientName;

    public String patientSex;

    public String idCard;

    public String patientAddress;

    public String phone;

    public String applyTime;

    public String auditType;

    public String feedbackResult;

    public String treatementCard;

    public String extra;

}
