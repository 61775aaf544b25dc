/*
 * Verbose logging that writes the text null for a null tag or message.
 */
package zj.health.patient.utils;

import android.util.Log;

public class LogUtil {

    public static void v(String tag, String msg) {
        Log.v(String.valueOf(tag), String.valueOf(msg));
    }
}
