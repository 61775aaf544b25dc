package com.lanrelor.rubik.disease.model;

import android.text.Spanned;

import org.json.JSONObject;

import zj.health.patient.model.MultiTypeViewTypeListener;

/**
 * One row of a description: type 0 a section title, 1 its HTML content.
 */
public class DetailModel implements MultiTypeViewTypeListener {
    public int type;
    public String text;
    public Spanned formattedText;

    public DetailModel(JSONObject json) {
        type = json.optInt("type");
        text = json.optString("text");
    }

    @Override
    public int getViewType() {
        return type;
    }
}
