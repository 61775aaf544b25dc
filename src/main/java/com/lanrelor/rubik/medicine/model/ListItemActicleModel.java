/*
 * Medicine-guide type for article list items. Its constructors defer to the parent, and its own
 * CREATOR makes Parcel reads produce this subclass.
 */
package com.lanrelor.rubik.medicine.model;

import android.os.Parcel;

import org.json.JSONObject;

/**
 * An article of the medicine guide's article list.
 */
public class ListItemActicleModel extends com.lanrelor.rubik.article.model.ListItemActicleModel {

    public ListItemActicleModel(JSONObject json) {
        super(json);
    }

    ListItemActicleModel(Parcel in) {
        super(in);
    }

    /**
     * Declared here so an unparcelled article is built as this subclass; newArray returns an array
     * of this type.
     */
    public static final Creator<ListItemActicleModel> CREATOR = new Creator<ListItemActicleModel>() {
        @Override
        public ListItemActicleModel createFromParcel(Parcel in) {
            return new ListItemActicleModel(in);
        }

        @Override
        public ListItemActicleModel[] newArray(int size) {
            return new ListItemActicleModel[size];
        }
    };
}
