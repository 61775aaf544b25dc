package com.yaming.utils;

import android.app.Activity;
import android.content.Intent;

public final class ActivityUtils {

    public interface OnIntentPutListener {
        void putExtras(Intent intent);
    }

    public static void startActivity(Activity activity, Class<?> target) {
        startActivity(activity, target, null);
    }

    /** The listener, when given, puts its extras on the intent before it is sent. */
    public static void startActivity(Activity activity, Class<?> target, OnIntentPutListener listener) {
        Intent intent = new Intent(activity, target);
        if (listener != null) {
            listener.putExtras(intent);
        }
        activity.startActivity(intent);
    }
}
