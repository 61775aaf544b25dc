/*
 * Lets an image view show a bitmap from a URL. loadImage looks the cache key up in the shared
 * BitmapLruCache's memory cache and shows a hit at once; on a miss it shows the placeholder and
 * starts an ImageUrlAsyncTask. The task checks memory, then the disk cache, then downloads over
 * HTTP and stores the stream in the cache. Back on the UI thread it sets the drawable or the error
 * image and tells the listener. Each view keeps one current task, and every loadImage call cancels
 * the one before.
 */
package uk.co.senab.bitmapcache.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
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
        BitmapLruCache getBitmapLruCache();
    }

    static final boolean DEBUG = BitmapCacheConstants.DEBUG;

	private ArrayList<String> requestedKeys;
	/**
	 * Once a list is set, every cache key requested through loadImage() is added to it, at most once. The
	 * caller's list itself is changed.
	 */
	public void setKey(ArrayList<String> keys)
	{
		requestedKeys = keys;
	}
    private UpdateImageContentListener updateImageContentListener;

    /**
     * options.errorResId is tried before options.placeholderResId, and zero means the resource is
     * not set. With null options, or both values zero, the current image stays.
     */
    static void showErrorImage(final ImageView imageView, final PicassoBitmapOptions options) {
        if (options != null) {
            if (options.errorResId != 0) {
                // Exceptions from setImageResource are printed and swallowed, so a bad resource id
                // leaves the old image in place.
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

    /**
     * Shared cache from BitmapCacheUtils, fetched once per view in the three-argument constructor,
     * which the other two constructors reach.
     */
    private final BitmapLruCache cache;
    private ImageUrlAsyncTask currentTask;

    public NetworkedCacheableImageView(Context context) {
        this(context, null);
    }

    public NetworkedCacheableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkedCacheableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        cache = BitmapCacheUtils.getBitmapCache(context);
    }

    /**
     * Returns true only when the image came from the memory cache and is already shown; an empty
     * url and a started or rejected background load both return false. The earlier task is
     * cancelled even when url is empty, so its result never replaces the error image.
     */
    public final boolean loadImage(final String url, PicassoBitmapOptions options, final OnImageLoadedListener listener) {
        if (null != currentTask) {
            currentTask.cancel(true);
        }
        if (TextUtils.isEmpty(url)) {
            showErrorImage(this, options);
            return false;
        } else {
            // With null options the key is the url itself; otherwise options.getCacheKey decides
            // it.
            final String cacheKey = null == options ? url : options.getCacheKey(url);
			// The contains check keeps each key once; it is a linear scan of the list.
			if(this.requestedKeys!=null && this.requestedKeys.contains(cacheKey)==false)
			{
				this.requestedKeys.add(cacheKey);
			}

            CacheableBitmapDrawable result = cache.getFromMemoryCache(cacheKey);

            if (result != null) {
                this.setImageDrawable(result);
                return true;
            } else {
                // Not cached yet: show the placeholder and load the image in the background
                if (null == options) {
                    // Null options are replaced here so the task always has options for the
                    // placeholder, the error image and the cache calls.
                    options = new PicassoBitmapOptions(this);
                }
                if (options.placeholderResId != 0) {
                    try {
                        this.setImageResource(options.placeholderResId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Kept in currentTask so the next loadImage can cancel it.
                currentTask = new ImageUrlAsyncTask(this, cache, options, listener);
                try {
                    AsyncTaskCompat.executeOnThreadPool(currentTask, new String[]{url});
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
        onImageContentUpdated();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        onImageContentUpdated();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (updateImageContentListener != null) {
            if (DEBUG) Log.d("NetworkedCacheableImageView", "onDetachedFromWindow#updateImageContentListener");
        }
    }

    private void onImageContentUpdated() {
        if (updateImageContentListener != null) {
            if (DEBUG) Log.d("NetworkedCacheableImageView", "update#updateImageContentListener");
        }
    }

    /** Told the loaded drawable, or null when loading failed. */
    public interface OnImageLoadedListener {

        void onImageLoaded(CacheableBitmapDrawable drawable);
    }

    /** The image-update listener type (a field type only). */
    public interface UpdateImageContentListener {
    }

    /**
     * Runs loadDrawable off the UI thread and applies its result in onPostExecute. The view is
     * held by a WeakReference, so a pending load does not keep it alive; if it is gone, the task
     * skips the view but still calls the listener.
     */
    static class ImageUrlAsyncTask extends AsyncTask {
	private final BitmapLruCache cache;
	private final WeakReference imageViewRef;
	private final OnImageLoadedListener listener;
	private final PicassoBitmapOptions options;

	@Override
	protected Object doInBackground(Object[] args) {
		return this.loadDrawable((String[])args);
	}

	@Override
	protected void onPostExecute(Object result) {
		CacheableBitmapDrawable drawable = (CacheableBitmapDrawable)result;
		super.onPostExecute(drawable);
		if(NetworkedCacheableImageView.DEBUG) {
			Log.d("ImageUrlAsyncTask", "onPostExecute");
		}

		ImageView imageView = (ImageView)this.imageViewRef.get();
		if(imageView != null) {
			if(drawable != null) {
				imageView.setImageDrawable(drawable);
			} else {
				NetworkedCacheableImageView.showErrorImage(imageView, this.options);
			}
		}

		// The listener hears null for every failure, including a collected view, which is why the
		// activity's listener checks for null.
		if(this.listener != null) {
			this.listener.onImageLoaded(drawable);
		}

	}

	ImageUrlAsyncTask(ImageView newImageView, BitmapLruCache newCache, PicassoBitmapOptions newOptions, OnImageLoadedListener newListener) {
		this.cache = newCache;
		this.imageViewRef = new WeakReference(newImageView);
		this.listener = newListener;
		this.options = newOptions;
	}

	/**
	 * Returns null when the view is already gone, or when opening or reading the connection throws
	 * IOException; otherwise it returns the drawable from memory, disk or the fresh download.
	 */
	private CacheableBitmapDrawable loadDrawable(String[] params) {
		try {
			if(this.imageViewRef.get() != null) {
				String url = params[0];
				// Memory cache first, then the disk cache, then the network
				String cacheKey = options == null?url:options.getCacheKey(url);
				CacheableBitmapDrawable drawable = cache.getFromMemoryCache(cacheKey);
				if(drawable == null) {
					// The disk lookup and the store below key by url and options, while the memory
					// lookup above uses cacheKey.
					drawable = cache.get(url, options);
				}

				if(drawable == null) {
					if(NetworkedCacheableImageView.DEBUG) {
						Log.d("ImageUrlAsyncTask", "Downloading: " + url);
					}

					URL connectURL = new URL(url);
					HttpURLConnection connection = (HttpURLConnection)connectURL.openConnection();
					BufferedInputStream bis = new BufferedInputStream(connection.getInputStream());
					drawable = this.cache.put(url, bis, this.options);
				} else if(NetworkedCacheableImageView.DEBUG) {
					Log.d("ImageUrlAsyncTask", "Got from Cache: " + url);
				}
				return drawable;
			}
		} catch (IOException ex)
		{
			if(NetworkedCacheableImageView.DEBUG) {
				Log.e("ImageUrlAsyncTask", ex.toString());
			}
			return null;
		}
		return null;
	}
}
}
