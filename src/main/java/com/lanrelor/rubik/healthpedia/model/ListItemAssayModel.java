/*
 * Lab-test entry; it adds nothing to the shared id and name fields.
 */
package com.lanrelor.rubik.healthpedia.model;

import org.json.JSONObject;

public class ListItemAssayModel extends ListItemModel {

    public ListItemAssayModel(JSONObject json) {
        super(json);
    }
}
