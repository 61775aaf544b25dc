/*
 * One faculty row built from JSON. Missing keys give id 0 and empty name or floor, the optLong and
 * optString defaults.
 */
package com.lanrelor.rubik.location.model;

import org.json.JSONObject;

import zj.health.patient.model.MultiTypeViewTypeListener;

public class ListItemFloorFacultyModel implements MultiTypeViewTypeListener {

    public long id;// 科室ID
    public String name;// 科室名称
    public String floor;// 楼层

    public ListItemFloorFacultyModel(JSONObject response) {
        id = response.optLong("id");
        name = response.optString("name");
        floor = response.optString("floor");
    }

    /**
     * One view type for all rows, so the multi-type adapter treats each item alike.
     */
    @Override
    public int getViewType() {
        return 0;
    }
}
