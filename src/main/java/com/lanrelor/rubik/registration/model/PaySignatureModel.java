/*
 * Reads order_data and sign_data from a JSON reply; a null object leaves both fields null, and a
 * missing key gives an empty string.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class PaySignatureModel {
    public String orderData;
    public String signData;

    public PaySignatureModel(JSONObject json) {
        if (json != null) {
            orderData = json.optString("order_data");
            signData = json.optString("sign_data");
        }
    }
}
