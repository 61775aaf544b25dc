package com.lanrelor.rubik.disease.model;

import org.json.JSONObject;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * A 科室 of the disease guide; its name is the keyword its diseases are searched by.
 */
public class ListItemDepartModel implements FactoryAdapter.AdapterSingleKeyListener {
    public String name;

    public ListItemDepartModel(JSONObject json) {
        name = json.optString("name");
    }

    @Override
    public String getKey() {
        return name;
    }
}
