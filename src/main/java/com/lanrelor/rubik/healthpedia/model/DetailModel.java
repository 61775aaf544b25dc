package com.lanrelor.rubik.healthpedia.model;

import android.text.Spanned;

import org.json.JSONObject;

import zj.health.patient.model.MultiTypeViewTypeListener;

/**
 * One row of a detail: view type 0 a title, 1 content; content of type 0 is plain text, 1 HTML.
 */
public class DetailModel implements MultiTypeViewTypeListener {
    public int viewType;
    public int type;
    public String text;
    public Spanned spanned;

    public DetailModel(JSONObject json) {
        viewType = json.optInt("view_type");
        type = json.optInt("type");
        text = json.optString("text");
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
