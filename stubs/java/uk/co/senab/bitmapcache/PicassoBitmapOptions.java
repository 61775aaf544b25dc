/*
 * Stand-in for PicassoBitmapOptions of the maker's build of Android-BitmapCache: decode options
 * (BitmapFactory.Options, so outWidth/outHeight tell the decoded size) plus the placeholder and
 * error drawables, recycle policy, optional target size and the cache key of a url.
 */
package uk.co.senab.bitmapcache;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class PicassoBitmapOptions extends BitmapFactory.Options {

    public int placeholderResId;
    public int errorResId;
    public BitmapLruCache.RecyclePolicy recyclePolicy;
    int targetWidth;
    int targetHeight;

    public PicassoBitmapOptions(ImageView imageView) {
    }

    /** Target width: the image is decoded scaled down to about this size. */
    public PicassoBitmapOptions setTargetWidth(int width) {
        targetWidth = width;
        return this;
    }

    public PicassoBitmapOptions setTargetHeight(int height) {
        targetHeight = height;
        return this;
    }

    /** Cache key: the url, with the target size when one is set. */
    public String getCacheKey(String url) {
        return targetWidth > 0 || targetHeight > 0 ? url + "#" + targetWidth + "x" + targetHeight : url;
    }
}
