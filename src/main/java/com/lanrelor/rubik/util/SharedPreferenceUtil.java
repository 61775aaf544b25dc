/*
 * Persists one integer under the key college_num in the private MODEL_HOME preferences.
 * getCollegeNum returns -1 until setCollegeNum has stored a value.
 */
package com.lanrelor.rubik.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {

    public static int getCollegeNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences("MODEL_HOME", Context.MODE_PRIVATE);
        return sp.getInt("college_num", -1);
    }

    public static void setCollegeNum(Context context, int college_num) {
        SharedPreferences sp = context.getSharedPreferences("MODEL_HOME", Context.MODE_PRIVATE);
        // commit writes synchronously, and its boolean result is ignored.
        sp.edit().putInt("college_num", college_num).commit();
    }
    
}
