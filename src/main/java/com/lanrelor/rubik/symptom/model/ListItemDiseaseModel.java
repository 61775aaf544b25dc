/*
 * Holds one possible disease read from a JSON object. A missing "id" reads as 0. getKey gives the
 * name as the item's single key.
 */
package com.lanrelor.rubik.symptom.model;

import org.json.JSONObject;

import zj.health.patient.adapter.FactoryAdapter;

public class ListItemDiseaseModel implements FactoryAdapter.AdapterSingleKeyListener {
    public long id;
    public String name;

    public ListItemDiseaseModel(JSONObject json) {
        id = json.optLong("id");
        name = json.optString("name");
    }

    @Override
    public String getKey() {
        return name;
    }
}
