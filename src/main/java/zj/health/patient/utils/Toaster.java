/*
 * Shows toasts; the shorter overloads resolve the string resource and default to LENGTH_SHORT,
 * then call the three-argument one.
 */
package zj.health.patient.utils;

import android.content.Context;
import android.widget.Toast;

public class Toaster {

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
