/*
 * Decodes a drawable resource into a BitmapDrawable, and later frees its bitmap; recycle does
 * nothing for null or for a drawable without a bitmap.
 */
package zj.health.patient.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

public class BitmapUtils {

    public static BitmapDrawable decodeDrawable(Context context, int resId) {
        Resources res = context.getResources();
        return new BitmapDrawable(res, BitmapFactory.decodeResource(res, resId));
    }

    /**
     * A recycled bitmap can no longer be drawn, so call this only once the drawable is off screen.
     */
    public static void recycle(BitmapDrawable drawable) {
        if (drawable != null && drawable.getBitmap() != null) {
            drawable.getBitmap().recycle();
        }
    }
}
