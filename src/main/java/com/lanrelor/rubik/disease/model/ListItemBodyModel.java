package com.lanrelor.rubik.disease.model;

import org.json.JSONObject;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * A 部位 of the disease guide; its name is the keyword its diseases are searched by.
 */
public class ListItemBodyModel implements FactoryAdapter.AdapterSingleKeyListener {
    public String name;

    public ListItemBodyModel(JSONObject json) {
        name = json.optString("name");
    }

    @Override
    public String getKey() {
        return name;
    }
}
