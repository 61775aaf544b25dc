package com.lanrelor.rubik.manual;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import uk.co.senab.bitmapcache.utils.BitmapCacheUtils;

/**
 * Writes one bitmap as PNG through BitmapCacheUtils.getBitmapCache(context) on a background
 * thread. The task always returns null.
 */
class ManualContextActivity$NoUiThread extends AsyncTask {
	final ManualContextActivity activity;
	String url;
	Bitmap bitmap;
	Context context;

	@Override
	protected Object doInBackground(Object[] args) {
		BitmapCacheUtils.getBitmapCache(context).put(url, bitmap, Bitmap.CompressFormat.PNG);
		return null;
	}

	public ManualContextActivity$NoUiThread(ManualContextActivity activity, String url, Bitmap bitmap, Context context) {
		this.activity = activity;
		this.url = url;
		this.bitmap = bitmap;
		this.context = context;
	}
}
