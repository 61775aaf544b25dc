/*
 * Holds one uploaded file entry, its index and path; a null JSON object leaves index 0 and path
 * null, as the empty constructor does.
 */
package com.lanrelor.rubik.user.model;

import org.json.JSONObject;

public class ImageFileModel {

    /**
     * index : 1
     * path : c4b118ba-a453-443c-a7d8-6d4b426bcead.jpg
     */

    public int index;
    public String path;


    public ImageFileModel(JSONObject json) {
        if(json != null){
            index = json.optInt("index");
            path = json.optString("path");
        }
    }

    public ImageFileModel() {
    }
}
