/*
 * Reads the int college_num from the private MODEL_HOME preferences, returning -1 when it has not
 * been stored.
 */
package com.lanrelor.rubik.user;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {

    public static int getCollegeNum(Context c) {
        SharedPreferences preferences = c.getSharedPreferences("MODEL_HOME", Context.MODE_PRIVATE);
        return preferences.getInt("college_num", -1);
    }
}
