/*
 * Builds the client description string from the platform release, the device model and this app's
 * version name.
 */
package zj.health.patient.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class AndroidUtil {

    /** "android|os version|model|app version", sent with every request. */
    public static String getClientInfo(Context context) {
        String version = "";
        // If the package lookup fails, the version stays empty and the string ends with a bare
        // separator.
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "android|" + Build.VERSION.RELEASE + "|" + Build.MODEL + "|" + version;
    }
}
