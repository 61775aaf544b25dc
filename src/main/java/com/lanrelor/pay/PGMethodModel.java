/*
 * Parses a JSON call descriptor's method, plugin, callback and params fields; a missing or
 * non-object params becomes an empty JSONObject, so paramsJson is never null.
 */
package com.lanrelor.pay;

import org.json.JSONObject;

public class PGMethodModel {
    public String callbackName;
    public String methodName;
    public JSONObject paramsJson;
    public String pluginName;

    public PGMethodModel(JSONObject json) {
        this.methodName = json.optString("method");
        this.pluginName = json.optString("plugin");
        this.callbackName = json.optString("callback");
        this.paramsJson = json.optJSONObject("params");

        if (this.paramsJson == null) {
            this.paramsJson = new JSONObject();
        }
    }
}
