/*
 * Holds a manual entry's id and title, filled from list JSON or rebuilt from a Parcel so it can
 * travel in Intent extras; writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.lanrelor.rubik.manual.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ManualItemModel implements Parcelable {
	public String itemId;
	public String title;

	public ManualItemModel(JSONObject json) {
		if (json != null) {
			itemId = json.optString("id");
			title = json.optString("title");
		}
	}

	public ManualItemModel() {}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(itemId);
		dest.writeString(title);
	}

	public static final Parcelable.Creator<ManualItemModel> CREATOR = new ManualItemModelCreator();

	public ManualItemModel(Parcel source) {
		itemId = source.readString();
		title = source.readString();
	}
}
