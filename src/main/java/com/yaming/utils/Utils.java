/*
 * Reads the screen size from the display metrics and opens links through a view intent.
 */
package com.yaming.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class Utils {

    public static int getScreenWidth(Context context) {
        // Measured in pixels of the current display, so the value changes with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Opens the url outside the app, in whatever handles it (the browser). */
    public static void openUrl(Activity activity, String url) {
        // Throws ActivityNotFoundException when nothing can handle the url.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
