package com.lanrelor.rubik.medicine.model;

import org.json.JSONObject;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * A medicine, or a medicine class, of the medicine guide's lists.
 */
public class ListItemMedicineModel implements FactoryAdapter.AdapterSingleKeyListener {
    public long id;
    public String name;

    public ListItemMedicineModel(JSONObject json) {
        id = json.optLong("id");
        name = json.optString("name");
    }

    @Override
    public String getKey() {
        return name;
    }
}
