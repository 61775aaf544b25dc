/*
 * Holds one doctor's detail parsed from a JSON object, with each key copied into a public field. A
 * missing string key becomes "" and a missing id becomes 0.
 */
package com.lanrelor.rubik.doctor.model;

import org.json.JSONObject;

public class DoctorDetail {

    public long id; // 医生ID
    public String name;// 名称
    public String photo;// 照片
    public String position;// 职位
    public String skill;// 擅长
    public String description;// 简介
    public String place;// 出诊地址
    public String time;// 出诊时间
    /**
     * skill, description and time come from the keys especial_skill, discribe and time_str,
     * spelled exactly as written.
     */
    public DoctorDetail(JSONObject response){
        id = response.optLong("id");
        name = response.optString("name", "");
        photo = response.optString("photo", "");
        position = response.optString("position", "");
        skill = response.optString("especial_skill", "");
        description = response.optString("discribe", "");
        place = response.optString("place", "");
        time = response.optString("time_str","");
    }
}
