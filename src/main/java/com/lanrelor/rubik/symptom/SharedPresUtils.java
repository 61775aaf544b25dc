/*
 * Static accessors over two preference files. "symptom_info" holds the symptom checker's sex, age
 * range and flags, and "app_set" holds a first-install flag. Each getter has a default for an
 * absent key, so a fresh install reads as male, age "1", first install, first check, and
 * gender/age changed. setSex and setAge raise the gender_age flag when the stored value changes.
 * Every write uses commit, which writes synchronously before returning.
 */
package com.lanrelor.rubik.symptom;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPresUtils {

    private static final String SHARED_PRES_NAME = "symptom_info";

    public static boolean isSexMale(Context context) {
        SharedPreferences pre = context.getSharedPreferences(SHARED_PRES_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so an unset sex reads as male.
        return pre.getBoolean("symptom_sex", true);
    }

    public static String getSymptomAge(Context context) {
        SharedPreferences pre = context.getSharedPreferences(SHARED_PRES_NAME, Context.MODE_PRIVATE);
        // Defaults to "1" when no age range has been stored.
        return pre.getString("symptom_age", "1");
    }

    public static boolean isFirstInstall(Context context) {
        SharedPreferences pre = context.getSharedPreferences("app_set", Context.MODE_PRIVATE);
        // Stays true until markFirstInstallDone writes false.
        return pre.getBoolean("first_install", true);
    }

    public static void markFirstInstallDone(Context context) {
        SharedPreferences pre = context.getSharedPreferences("app_set", Context.MODE_PRIVATE);
        pre.edit().putBoolean("first_install", false).commit();
    }

    public static boolean isFirstSymptomCheck(Context context) {
        SharedPreferences pre = context.getSharedPreferences(SHARED_PRES_NAME, Context.MODE_PRIVATE);
        // Stays true until markFirstSymptomCheck writes false.
        return pre.getBoolean("first", true);
    }

    public static boolean isGenderAge(Context context) {
        SharedPreferences pre = context.getSharedPreferences(SHARED_PRES_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so the first read reports a change even before any sex or age is set.
        return pre.getBoolean("gender_age", true);
    }

    public static void setSex(Context context, boolean male) {
        // The change flag must be computed before the new value is written. It is set only when
        // the new sex differs from the stored one; PossibleListAcvity clears it.
        if (isSexMale(context) != male) setGenderAge(context, true);
        SharedPreferences pre = context.getSharedPreferences(SHARED_PRES_NAME, Context.MODE_PRIVATE);
        pre.edit().putBoolean("symptom_sex", male).commit();
    }

    public static void setAge(Context context, String ageScope) {
        // As with setSex, the old age is compared first. A null ageScope always sets the flag.
        if (!getSymptomAge(context).equals(ageScope)) setGenderAge(context, true);
        SharedPreferences pre = context.getSharedPreferences(SHARED_PRES_NAME, Context.MODE_PRIVATE);
        pre.edit().putString("symptom_age", ageScope).commit();
    }

    public static void markFirstSymptomCheck(Context context) {
        SharedPreferences pre = context.getSharedPreferences(SHARED_PRES_NAME, Context.MODE_PRIVATE);
        pre.edit().putBoolean("first", false).commit();
    }

    /**
     * Package-private, so only classes in this package can set or clear the change flag directly.
     */
    static void setGenderAge(Context context, boolean changed) {
        SharedPreferences pre = context.getSharedPreferences(SHARED_PRES_NAME, Context.MODE_PRIVATE);
        pre.edit().putBoolean("gender_age", changed).commit();
    }

}
