/*
 * Holds one question read from JSON and can be passed between components as a Parcelable. The
 * options travel as one Serializable ArrayList, so Option must stay Serializable. The checked flag
 * is not read from JSON and starts false. Because it is serialized with the option, a ticked
 * answer survives parcelling.
 */
package com.lanrelor.rubik.symptom.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One question of a symptom (index 1-based) with its options. */
public class ListItemQuestion implements Parcelable {
    public String title;
    public int index;
    public ArrayList<Option> options = new ArrayList<Option>();

    /** An answer; checked is kept here so a recreated page shows it. */
    public static class Option implements Serializable {
        public long id;
        public String name;
        public boolean checked;
    }

    public ListItemQuestion(JSONObject json) {
        title = json.optString("title");
        index = json.optInt("index");
        JSONArray array = json.optJSONArray("options");
        // If "options" is missing or is not an array, array is null. The loop is then skipped and
        // options stays empty.
        for (int i = 0; array != null && i < array.length(); i++) {
            Option option = new Option();
            // A missing option "id" reads as 0.
            option.id = array.optJSONObject(i).optLong("id");
            option.name = array.optJSONObject(i).optString("name");
            options.add(option);
        }
    }

    @SuppressWarnings("unchecked")
    protected ListItemQuestion(Parcel in) {
        title = in.readString();
        index = in.readInt();
        // The read order must match writeToParcel: title, then index, then options.
        options = (ArrayList<Option>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(index);
        // The whole list is serialized, including each option's checked flag.
        dest.writeSerializable(options);
    }

    public static final Creator<ListItemQuestion> CREATOR = new Creator<ListItemQuestion>() {
        @Override
        public ListItemQuestion createFromParcel(Parcel in) {
            return new ListItemQuestion(in);
        }

        @Override
        public ListItemQuestion[] newArray(int size) {
            return new ListItemQuestion[size];
        }
    };
}
