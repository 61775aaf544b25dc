package zj.health.patient.utils;

import android.content.Context;
import android.util.TypedValue;

public class Utils {

    /**
     * The resource id a theme attribute points to, 0 when the theme does not set it.
     */
    public static int resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }
}
