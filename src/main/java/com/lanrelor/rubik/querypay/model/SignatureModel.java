/*
 * Reads order_data and sign_data from a JSON object; a null object leaves both null, and a missing
 * key gives an empty string.
 */
package com.lanrelor.rubik.querypay.model;

import org.json.JSONObject;

public class SignatureModel {
    public String orderData;
    public String signData;

    public SignatureModel(JSONObject json) {
        if (json != null) {
            orderData = json.optString("order_data");
            signData = json.optString("sign_data");
        }
    }
}
