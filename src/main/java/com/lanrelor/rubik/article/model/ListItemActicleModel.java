/*
 * Holds one article row parsed from JSON and carries it between components as a Parcelable. The
 * Parcel constructor reads id, title, date and imageUrl in the exact order writeToParcel writes
 * them. Any new field must be added at the same place in both. getViewType picks the row layout.
 */
package com.lanrelor.rubik.article.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

import zj.health.patient.model.MultiTypeViewTypeListener;

/**
 * An article of a list: view type 1 when it has a picture, else 0.
 */
public class ListItemActicleModel implements Parcelable, MultiTypeViewTypeListener {
    public long id;
    public String title;
    public String date;
    public String imageUrl;

    public ListItemActicleModel(JSONObject json) {
        id = json.optLong("id");
        title = json.optString("title");
        date = json.optString("date");
        imageUrl = json.optString("image_url");
    }

    protected ListItemActicleModel(Parcel in) {
        id = in.readLong();
        title = in.readString();
        date = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(date);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getViewType() {
        // The JSON constructor turns a missing image_url into "", which gives 0 (title only); any
        // non-empty URL gives 1 (with picture).
        return TextUtils.isEmpty(imageUrl) ? 0 : 1;
    }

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
