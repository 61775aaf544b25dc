package com.lanrelor.rubik.healthpedia.model;

import org.json.JSONObject;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * An entry of a health encyclopedia list; its id names its detail.
 */
public class ListItemModel implements FactoryAdapter.AdapterSingleKeyListener {
    public long id;
    public String name;

    public ListItemModel(JSONObject json) {
        id = json.optLong("id");
        name = json.optString("name");
    }

    @Override
    public String getKey() {
        return name;
    }
}
