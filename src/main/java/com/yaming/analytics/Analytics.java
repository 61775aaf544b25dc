package com.yaming.analytics;

import android.support.v4.app.Fragment;

/** Page-view hooks of the maker's analytics; nothing is recorded. */
public final class Analytics {

    public static void onResume(Fragment fragment) {
    }

    public static void onPause(Fragment fragment) {
    }
}
