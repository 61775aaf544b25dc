/*
 * Lets Android rebuild ManualItemModel objects from a Parcel by delegating to its Parcel
 * constructor, and is reached through ManualItemModel.CREATOR.
 */
package com.lanrelor.rubik.manual.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ManualItemModelCreator implements Parcelable.Creator<ManualItemModel> {
	@Override
	public final ManualItemModel createFromParcel(Parcel in) {
		return new ManualItemModel(in);
	}

	@Override
	public final ManualItemModel[] newArray(int size) {
		return new ManualItemModel[size];
	}
}
