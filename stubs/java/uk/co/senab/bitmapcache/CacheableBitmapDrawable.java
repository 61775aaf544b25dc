/*
 * Stand-in for CacheableBitmapDrawable of Android-BitmapCache: a BitmapDrawable that knows the
 * url it was loaded from.
 */
package uk.co.senab.bitmapcache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class CacheableBitmapDrawable extends BitmapDrawable {

    public final String url;

    CacheableBitmapDrawable(String url, Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
        this.url = url;
    }
}
