package uk.co.senab.bitmapcache.widget;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import uk.co.senab.bitmapcache.BitmapLruCache;
import uk.co.senab.bitmapcache.CacheableBitmapDrawable;
import uk.co.senab.bitmapcache.PicassoBitmapOptions;

class NetworkedCacheableImageView$ImageUrlAsyncTask extends AsyncTask {
	private final BitmapLruCache a;
	/**
	 * The view is held weakly so a pending download does not keep a discarded view alive.
	 */
	private final WeakReference b;
	private final NetworkedCacheableImageView$OnImageLoadedListener c;
	private final PicassoBitmapOptions d;

	@Override
	protected Object doInBackground(Object[] args) {
		return this.a((String[])args);
	}

	@Override
	protected void onPostExecute(Object result) {
		CacheableBitmapDrawable drawable = (CacheableBitmapDrawable)result;
		super.onPostExecute(drawable);
		if(NetworkedCacheableImageView.a) {
			Log.d("ImageUrlAsyncTask", "onPostExecute");
		}

		// The listener is called even when the view is gone. It receives null when loading failed.
		ImageView imageView = (ImageView)this.b.get();
		if(imageView != null) {
			if(drawable != null) {
				imageView.setImageDrawable(drawable);
			} else {
				// On failure the view falls back to the resources in the options.
				NetworkedCacheableImageView.b(imageView, this.d);
			}
		}

		if(this.c != null) {
			this.c.a(drawable);
		}

	}

	NetworkedCacheableImageView$ImageUrlAsyncTask(ImageView newImageView, BitmapLruCache newCache, PicassoBitmapOptions newOptions, NetworkedCacheableImageView$OnImageLoadedListener newListener) {
		this.a = newCache;
		this.b = new WeakReference(newImageView);
		this.c = newListener;
		this.d = newOptions;
	}

	private CacheableBitmapDrawable a(String[] params) {
		try {
			// If the view has already been collected, no lookup or download happens and the result
			// is null.
			if(this.b.get() != null) {
				String url = params[0];
				BitmapLruCache cache = this.a;
				PicassoBitmapOptions options = this.d;
				// Memory cache first, then the disk cache, then the network
				String cacheKey = options == null?url:options.getCacheKey(url);
				CacheableBitmapDrawable drawable = cache.getFromMemoryCache(cacheKey);
				if(drawable == null) {
					drawable = cache.get(url, options);
				}

				if(drawable == null) {
					if(NetworkedCacheableImageView.a) {
						Log.d("ImageUrlAsyncTask", "Downloading: " + url);
					}

					URL connectURL = new URL(url);
					HttpURLConnection connection = (HttpURLConnection)connectURL.openConnection();
					// HttpURLConnection throws an IOException here for error responses, which ends
					// in the null result below.
					BufferedInputStream bis = new BufferedInputStream(connection.getInputStream());
					// The response stream is handed to the cache together with the url and the
					// options.
					drawable = this.a.put(url, bis, this.d);
				} else if(NetworkedCacheableImageView.a) {
					Log.d("ImageUrlAsyncTask", "Got from Cache: " + url);
				}
				return drawable;
			}
		} catch (IOException ex)
		{
			if(NetworkedCacheableImageView.a) {
				Log.e("ImageUrlAsyncTask", ex.toString());
			}
			return null;
		}
		return null;
	}
}
