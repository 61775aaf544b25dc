/*
 * A nearby place parsed from JSON. A missing name or address becomes an empty string. A missing or
 * non-numeric latitude or longitude becomes NaN, the optDouble default.
 */
package com.lanrelor.rubik.location.model;

import org.json.JSONObject;

public class ListItemHospitalPeriheryModel {

    public String name;// 名称
    public String address;// 地址
    public double latitude;
    public double longitude;

    public ListItemHospitalPeriheryModel(JSONObject response) {
        name = response.optString("name");
        address = response.optString("address");
        latitude = response.optDouble("latitude");
        longitude = response.optDouble("longitude");
    }
}
