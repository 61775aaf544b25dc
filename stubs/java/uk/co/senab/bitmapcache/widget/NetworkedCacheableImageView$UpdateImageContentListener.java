/* Stand-in for the image-update listener type of Android-BitmapCache's networked view (a field type only). */
package uk.co.senab.bitmapcache.widget;

public interface NetworkedCacheableImageView$UpdateImageContentListener {
}
