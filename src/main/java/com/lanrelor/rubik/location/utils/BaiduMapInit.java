/*
 * Keeps the chosen hospital's position and names in static fields shared across the process. init
 * parses the two coordinate strings and stores the city and hospital name. release clears those
 * two names.
 */
package com.lanrelor.rubik.location.utils;

import android.content.Context;

/**
 * The chosen hospital's place on the map, as the home screen gives it.
 */
public class BaiduMapInit {
    public static double latitude;
    public static double longitude;
    public static String cityName;
    public static String districtName;
    public static String hospitalName;

    public static void init(Context context, String latitude, String longitude, String city, String hospitalName) {
        // parseDouble throws on a null or non-numeric string. Fields assigned before the failing
        // parse keep their new values.
        BaiduMapInit.latitude = Double.parseDouble(latitude);
        BaiduMapInit.longitude = Double.parseDouble(longitude);
        BaiduMapInit.cityName = city;
        BaiduMapInit.hospitalName = hospitalName;
    }

    /**
     * The coordinates are left as they are.
     */
    public static void release(Context context) {
        cityName = null;
        hospitalName = null;
    }
}
