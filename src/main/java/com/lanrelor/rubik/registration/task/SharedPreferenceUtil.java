/*
 * Reads the college number stored in the private "MODEL_HOME" preferences and maps it to one of
 * two fixed campus labels.
 */
package com.lanrelor.rubik.registration.task;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
    public static int getCollegeNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences("MODEL_HOME", Context.MODE_PRIVATE);
        return sp.getInt("college_num", -1);
    }

    public static String getCampusName(Context context) {
        // Only 1 selects the first label; any other value, including the -1 default for an unset
        // number, selects the second.
        return getCollegeNum(context) == 1 ? "滨江院区" : "湖滨院区";
    }

}
