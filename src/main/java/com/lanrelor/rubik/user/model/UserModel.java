/*
 * Holds a user profile read from snake_case JSON keys and can copy part of it into the shared
 * AppConfig store. The JSON constructor fills every field from the object. The empty constructor
 * leaves all fields null for the caller to set before saveToConfig.
 */
package com.lanrelor.rubik.user.model;

import android.content.Context;
import android.content.Intent;

import com.lanrelor.resource.AppConfig;

import org.json.JSONObject;

public class UserModel {
    public UserModel(JSONObject json) {
        id = json.optString("id");
        loginName = json.optString("login_name");
        realName = json.optString("real_name");
        sex = json.optString("sex");
        idCard = json.optString("id_card");
        treateCard = json.optString("treate_card");
        address = json.optString("address");
        photo = json.optString("photo");

        new Intent();

    }

    public String id;
    public String loginName;
    public String realName;
    public String sex;
    public String idCard;
    public String treateCard;
    public String address;
    public String photo;

    public UserModel() {
    }

    /**
     * Values are stored under fixed keys. Readers must use these exact names, including "addresss"
     * and "user_sex".
     */
    public final void saveToConfig(Context context) {
        // Six fields are written here; loginName and photo are not stored, and id is saved under
        // user_id rather than id.
        AppConfig appConfig = AppConfig.getInstance(context);
        appConfig.put("user_id", id);
        appConfig.put("real_name", realName);
        appConfig.put("id_card", idCard);
        appConfig.put("treate_card", treateCard);
        appConfig.put("addresss", address);
        appConfig.put("user_sex", sex);
    }

}
