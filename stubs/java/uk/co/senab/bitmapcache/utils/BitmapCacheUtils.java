/* Stand-in for BitmapCacheUtils of Android-BitmapCache: the application's shared cache. */
package uk.co.senab.bitmapcache.utils;

import android.content.Context;

import uk.co.senab.bitmapcache.BitmapLruCache;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

public class BitmapCacheUtils {

    public static BitmapLruCache getBitmapCache(Context context) {
        return ((NetworkedCacheableImageView.BitmapLruCacheListener) context.getApplicationContext()).getBitmapLruCache();
    }
}
