/*
 * Holds a uuid and an image URL read from the uuid and img_url JSON keys, and can be passed
 * between Android components as a Parcelable. writeToParcel writes uuid and then imgUrl, and the
 * Parcel constructor reads them back in that same order, so both must change together.
 */
package com.lanrelor.rubik.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PicValidModel implements Parcelable {

	public String uuid;
	public String imgUrl;

	public PicValidModel(JSONObject json) {
		this.uuid = json.optString("uuid");
		this.imgUrl = json.optString("img_url");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.uuid);
		dest.writeString(this.imgUrl);
	}

	/**
	 * CREATOR is the static field Android looks up to rebuild instances from a Parcel.
	 */
	public static final Creator<PicValidModel> CREATOR = new Creator<PicValidModel>() {
		@Override
		public PicValidModel createFromParcel(Parcel source) {
			return new PicValidModel(source);
		}

		@Override
		public PicValidModel[] newArray(int size) {
			return new PicValidModel[size];
		}
	};

	protected PicValidModel(Parcel in) {
		this.uuid = in.readString();
		this.imgUrl = in.readString();
	}
}
