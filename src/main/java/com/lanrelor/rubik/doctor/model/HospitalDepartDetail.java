/*
 * Holds one department's detail parsed from a JSON object. A null object leaves every field null;
 * otherwise a missing key reads as "" through optString.
 */
package com.lanrelor.rubik.doctor.model;

import org.json.JSONObject;

public class HospitalDepartDetail {

    public String id;// 院系ID
    public String name;// 名称
    public String description;// 简介
    public String picture; // 图片
    public String address; // 位置

    public HospitalDepartDetail(JSONObject response){
        if(response != null) {
            id = response.optString("id");
            name =response.optString("name");
            description = response.optString("describ");
            picture = response.optString("pictrue");
            address = response.optString("dept_address");
        }
    }

}
