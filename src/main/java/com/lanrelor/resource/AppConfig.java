/*
 * Holds app-wide settings in mutable static fields, plus one store backed by SharedPreferences.
 * init creates the shared instance and derives every storage path. It must run before getValue is
 * called or any path field is read, and getInstance runs it lazily on first use. setHospitalCode
 * keeps hospitalId and HOSPITAL_DETAIL_URL in step.
 */
package com.lanrelor.resource;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * The app's settings: static configuration and the user's key/value store.
 */
public class AppConfig {

    public static boolean DEBUG = false;

    public static boolean isDemo = false;

    public static boolean useLetterIndex = true;

    public static String HOSPITAL_DETAIL_URL;

    public static String appDirName = "rubik";

    public static String imageRootPath;
    public static String imageDataPath;
    public static String imageCachePath;
    public static String imageTempPath;
    public static String imageLogsPath;
    public static String cacheDirPath;

    public static String loginActivity = "com.lanrelor.rubik.user.LoginActivity";

    public static String cardTargetActivity = "com.lanrelor.rubik.registration.UserRegisterHistoryActivity";

    /** The hospital server: the stand-in on this machine (stubs/server) unless -Dhospital.server says otherwise. */
    public static String serverUrl = System.getProperty("hospital.server", "http://127.0.0.1:8800");

    /** The hospital code sent with every request: 627 or 3291. */
    public static int hospitalId = 627;

    private static AppConfig instance;

    private final SharedPreferences preferences;

    private AppConfig(Context context) {
        preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context is kept so the stored instance does not hold on to an activity.
        instance = new AppConfig(context.getApplicationContext());
        // With a files directory F, the root is F/rubik, giving F/rubik/images/data,
        // F/rubik/images/cache, F/rubik/images/temp, F/rubik/logs and F/rubik/cache.
        String root = new File(context.getFilesDir(), appDirName).getAbsolutePath();
        imageRootPath = root + "/images";
        imageDataPath = imageRootPath + "/data";
        imageCachePath = imageRootPath + "/cache";
        imageTempPath = imageRootPath + "/temp";
        imageLogsPath = root + "/logs";
        cacheDirPath = root + "/cache";
    }

    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            init(context);
        }
        return instance;
    }

    public static void setHospitalCode(int code) {
        hospitalId = code;
        // The URL is built from serverUrl when this is called, so it stays null until then; code
        // 627 gives serverUrl + "/page/hospital/627".
        HOSPITAL_DETAIL_URL = serverUrl + "/page/hospital/" + code;
    }

    /**
     * Relies on init or getInstance having set the shared instance.
     */
    public static String getValue(String key) {
        return instance.get(key);
    }

    public String get(String key) {
        // Returns null for a key that was never stored.
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        // commit writes to disk synchronously before returning.
        preferences.edit().putString(key, value).commit();
    }
}
