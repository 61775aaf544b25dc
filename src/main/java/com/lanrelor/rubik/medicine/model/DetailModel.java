package com.lanrelor.rubik.medicine.model;

import android.text.Spanned;

import org.json.JSONObject;

/**
 * One row of a medicine's description: type 0 a section title, 1 its HTML content.
 */
public class DetailModel extends com.lanrelor.rubik.disease.model.DetailModel {
    public Spanned htmlText;

    public DetailModel(JSONObject json) {
        super(json);
    }
}
