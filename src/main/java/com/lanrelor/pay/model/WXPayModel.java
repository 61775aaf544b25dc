/*
 * Copies the WeChat APP-pay fields from a JSON object into public fields, reading lowercase keys.
 * The "package" key goes into packageValue because package is a Java keyword. optString turns a
 * missing key into an empty string.
 */
package com.lanrelor.pay.model;

import org.json.JSONObject;

/**
 * WeChat APP-pay parameters as the pay page hands them over.
 */
public class WXPayModel {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    public WXPayModel(JSONObject json) {
        appId = json.optString("appid");
        partnerId = json.optString("partnerid");
        prepayId = json.optString("prepayid");
        nonceStr = json.optString("noncestr");
        timeStamp = json.optString("timestamp");
        packageValue = json.optString("package");
        sign = json.optString("sign");
    }
}
