/*
 * Parses one doctor list entry from JSON into public fields; a missing string key reads as "" and
 * a missing id as 0.
 */
package com.lanrelor.rubik.doctor.model;

import org.json.JSONObject;

public class ListItemDoctor {

    public long id; // 医生ID
    public String name;// 名称
    public String photo;// 照片
    public String smallPhoto;// 小图
    public String position;// 级别
    public String skill;// 擅长

    public ListItemDoctor(JSONObject response){
        id = response.optLong("id");
        name = response.optString("name");
        photo = response.optString("photo");
        smallPhoto = response.optString("s_photo");
        position = response.optString("position");
        skill = response.optString("especial_skill");
    }
}
