/*
 * Parses one department list entry from JSON and exposes its display name as the adapter key.
 */
package com.lanrelor.rubik.doctor.model;

import org.json.JSONObject;

import zj.health.patient.adapter.FactoryAdapter;

public class ListItemDepartModel implements FactoryAdapter.AdapterSingleKeyListener {

    public long id;// 院系ID
    public String name;// 名称

    public ListItemDepartModel(JSONObject response){
        id = response.optLong("id");
        name = response.optString("name");
        // class_name overrides name when present, e.g. {"name":"A","class_name":"B"} gives the key
        // "B".
        if(response.has("class_name")){
            name = response.optString("class_name");
        }
    }

    @Override
    public final String getKey() {
        return name;
    }

}
