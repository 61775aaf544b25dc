/*
 * Wraps one examination address read from the jc_address key; a null object leaves it null.
 */
package com.lanrelor.rubik.querypay.model;

import org.json.JSONObject;

public class BillExamAddressModel {

    public String jcAddress;

    public BillExamAddressModel(JSONObject json) {
        if (json != null) {
            this.jcAddress = json.optString("jc_address");
        }
    }
}
