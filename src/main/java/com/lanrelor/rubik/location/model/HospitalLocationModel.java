/*
 * Holds a hospital's map position and place names and moves them through a Parcel. writeToParcel
 * writes latitude, longitude, cityName, districtName and name in that order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.lanrelor.rubik.location.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HospitalLocationModel implements Parcelable {
    public double latitude;
    public double longitude;
    public String cityName;
    public String districtName;
    public String name;

    public HospitalLocationModel() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. Reordering either side would read
     * doubles as strings or names into the wrong fields.
     */
    HospitalLocationModel(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        cityName = in.readString();
        districtName = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(cityName);
        dest.writeString(districtName);
        dest.writeString(name);
    }

    /**
     * Android uses this when unparcelling, for example from an Intent extra. newArray returns a
     * sized array of nulls.
     */
    public static final Creator<HospitalLocationModel> CREATOR = new Creator<HospitalLocationModel>() {
        @Override
        public HospitalLocationModel createFromParcel(Parcel in) {
            return new HospitalLocationModel(in);
        }

        @Override
        public HospitalLocationModel[] newArray(int size) {
            return new HospitalLocationModel[size];
        }
    };
}
