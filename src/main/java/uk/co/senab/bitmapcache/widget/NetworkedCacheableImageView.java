package uk.co.senab.bitmapcache.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;

import uk.co.senab.bitmapcache.BitmapCacheConstants;
import uk.co.senab.bitmapcache.BitmapLruCache;
import uk.co.senab.bitmapcache.CacheableBitmapDrawable;
import uk.co.senab.bitmapcache.CacheableImageView;
import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.utils.AsyncTaskCompat;
import uk.co.senab.bitmapcache.utils.BitmapCacheUtils;

/**
 * ImageView sub-class which introduces the ability to fetch it's bitmap from the cache using
 * keys generated from the Image's URL.
 */
public class NetworkedCacheableImageView extends CacheableImageView {

    /** Implemented by the Application: hands out the shared cache. */
    public interface BitmapLruCacheListener {
        BitmapLruCache b();
    }

    static final boolean a = BitmapCacheConstants.DEBUG;

	private ArrayList<String> d;
	/**
	 * Once a list is set, every cache key requested through a() is added to it, at most once. The
	 * caller's list itself is changed.
	 */
	public void setKey(ArrayList<String> keys)
	{
		d = keys;
	}
    private NetworkedCacheableImageView$UpdateImageContentListener e;

    /**
     * options.errorResId is tried before options.placeholderResId, and zero means the resource is
     * not set. With null options, or both values zero, the current image stays.
     */
    static void b(final ImageView imageView, final PicassoBitmapOptions options) {
        if (options != null) {
            if (options.errorResId != 0) {
                // Errors from setImageResource are printed and swallowed, so a bad resource id
                // does not abort the load.
                try {
                    imageView.setImageResource(options.errorResId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (options.placeholderResId != 0) {
                try {
                    imageView.setImageResource(options.placeholderResId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private final BitmapLruCache b;
    private NetworkedCacheableImageView$ImageUrlAsyncTask c;

    public NetworkedCacheableImageView(Context context) {
        this(context, null);
    }

    public NetworkedCacheableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkedCacheableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        b = BitmapCacheUtils.getBitmapCache(context);
    }

    /**
     * Returns true only when the key is found in the cache and the image is set at once. It
     * returns false for an empty url and when a background load is started. Any earlier load is
     * cancelled first so its late result cannot overwrite this url.
     */
    public final boolean a(final String url, PicassoBitmapOptions options, final NetworkedCacheableImageView$OnImageLoadedListener listener) {
        if (null != c) {
            c.cancel(true);
        }
        if (TextUtils.isEmpty(url)) {
            b(this, options);
            return false;
        } else {
            // This key must match the one the background task computes. Otherwise cached images
            // are never found again.
            final String cacheKey = null == options ? url : options.getCacheKey(url);
			if(this.d!=null && this.d.contains(cacheKey)==false)
			{
				this.d.add(cacheKey);
			}

            CacheableBitmapDrawable result = b.getFromMemoryCache(cacheKey);

            if (result != null) {
                this.setImageDrawable(result);
                return true;
            } else {
                // Not cached yet: show the placeholder and load the image in the background
                if (null == options) {
                    // A default options instance is created so that the placeholder check and the
                    // task always have options.
                    options = new PicassoBitmapOptions(this);
                }
                if (options.placeholderResId != 0) {
                    try {
                        this.setImageResource(options.placeholderResId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                c = new NetworkedCacheableImageView$ImageUrlAsyncTask(this, b, options, listener);
                try {
                    // If the executor rejects the task, the placeholder stays and the listener is
                    // never called.
                    AsyncTaskCompat.executeOnThreadPool(c, new String[]{url});
                } catch (RejectedExecutionException e) {
                    // The task could not be queued; the placeholder stays
                }
            }
            return false;
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        b();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        b();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (e != null) {
            if (a) Log.d("NetworkedCacheableImageView", "onDetachedFromWindow#updateImageContentListener");
        }
    }

    private void b() {
        if (e != null) {
            if (a) Log.d("NetworkedCacheableImageView", "update#updateImageContentListener");
        }
    }

}
