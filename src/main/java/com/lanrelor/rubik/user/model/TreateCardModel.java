package com.lanrelor.rubik.user.model;

import org.json.JSONObject;

public class TreateCardModel {
    public String name;
    public String idCard;
    public String sex;
    public String phone;
    public String treatmentCard;
    public int id;
    public String cardType;



    public TreateCardModel(JSONObject json) {
        if (json != null) {
            // optInt gives 0 when "id" is missing or not a number.
            id = json.optInt("id");
            name = json.optString("name");
            phone = json.optString("phone");
            // The key is read as "treatementCard", not as the field name. Missing keys give an
            // empty string, and a null json leaves every field unset.
            treatmentCard = json.optString("treatementCard");
            idCard = json.optString("idCard");
            sex = json.optString("sex");
            cardType = json.optString("card_type");
        }
    }
}
