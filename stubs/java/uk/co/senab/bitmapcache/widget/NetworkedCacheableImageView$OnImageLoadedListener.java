/*
 * Stand-in for NetworkedCacheableImageView.OnImageLoadedListener of Android-BitmapCache, under the
 * top-level name its callers use: told the loaded drawable, or null when loading failed.
 */
package uk.co.senab.bitmapcache.widget;

import uk.co.senab.bitmapcache.CacheableBitmapDrawable;

public interface NetworkedCacheableImageView$OnImageLoadedListener {

    void a(CacheableBitmapDrawable drawable);
}
