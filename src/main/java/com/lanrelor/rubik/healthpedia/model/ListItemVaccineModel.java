package com.lanrelor.rubik.healthpedia.model;

import org.json.JSONObject;

/**
 * A vaccine and when it is given (may be empty).
 */
public class ListItemVaccineModel extends ListItemModel {
    public String value;

    public ListItemVaccineModel(JSONObject json) {
        super(json);
        value = json.optString("value");
    }
}
