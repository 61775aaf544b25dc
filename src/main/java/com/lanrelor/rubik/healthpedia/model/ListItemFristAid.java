/*
 * First-aid entry; it adds nothing to the shared id and name fields.
 */
package com.lanrelor.rubik.healthpedia.model;

import org.json.JSONObject;

public class ListItemFristAid extends ListItemModel {

    public ListItemFristAid(JSONObject json) {
        super(json);
    }
}
