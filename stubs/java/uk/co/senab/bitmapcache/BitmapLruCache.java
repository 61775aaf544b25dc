/*
 * Stand-in for the core of Chris Banes' Android-BitmapCache (uk.co.senab.bitmapcache), by the
 * library's names (the Builder's switches take no argument, as the callers call them): an
 * in-memory LRU of drawables keyed by URL, optionally backed by a disk folder.
 */
package uk.co.senab.bitmapcache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class BitmapLruCache {

    public enum RecyclePolicy {
        DISABLED, PRE_HONEYCOMB_ONLY, ALWAYS
    }

    File diskCacheLocation;

    private final Resources resources;

    private final LruCache<String, CacheableBitmapDrawable> memory =
            new LruCache<String, CacheableBitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, CacheableBitmapDrawable value) {
                    return value.getBitmap().getByteCount();
                }
            };

    BitmapLruCache(Context context) {
        resources = context.getResources();
    }

    /** Memory cache only (safe on the main thread). */
    public CacheableBitmapDrawable getFromMemoryCache(String key) {
        return memory.get(key);
    }

    /** Memory, then the disk file of the url, decoded with the options. */
    public CacheableBitmapDrawable get(String url, PicassoBitmapOptions options) {
        CacheableBitmapDrawable drawable = memory.get(key(url, options));
        File file = file(url);
        if (drawable == null && file != null && file.exists()) {
            drawable = decode(url, file, options);
        }
        return drawable;
    }

    /** Stores the downloaded stream on disk (when a disk cache is set) and decodes it. */
    public CacheableBitmapDrawable put(String url, InputStream in, PicassoBitmapOptions options) throws IOException {
        File file = file(url);
        if (file == null) {
            file = File.createTempFile("img", null);
            file.deleteOnExit();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
            in.close();
        }
        return decode(url, file, options);
    }

    /** Stores a bitmap under the url, in memory and (when set) on disk in the given format. */
    public CacheableBitmapDrawable put(String url, Bitmap bitmap, Bitmap.CompressFormat format) {
        File file = file(url);
        if (file != null) {
            try {
                OutputStream out = new FileOutputStream(file);
                bitmap.compress(format, 100, out);
                out.close();
            } catch (IOException e) {
                // the memory copy below still serves this run
            }
        }
        CacheableBitmapDrawable drawable = new CacheableBitmapDrawable(url, resources, bitmap);
        memory.put(url, drawable);
        return drawable;
    }

    private CacheableBitmapDrawable decode(String url, File file, PicassoBitmapOptions options) {
        if (options == null) {
            options = new PicassoBitmapOptions(null);
        }
        if (options.targetWidth > 0 || options.targetHeight > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            options.inJustDecodeBounds = false;
            int w = options.targetWidth > 0 ? options.outWidth / options.targetWidth : Integer.MAX_VALUE;
            int h = options.targetHeight > 0 ? options.outHeight / options.targetHeight : Integer.MAX_VALUE;
            options.inSampleSize = Math.max(1, Math.min(w, h));
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return null;
        }
        CacheableBitmapDrawable drawable = new CacheableBitmapDrawable(url, resources, bitmap);
        memory.put(key(url, options), drawable);
        return drawable;
    }

    private static String key(String url, PicassoBitmapOptions options) {
        return options == null ? url : options.getCacheKey(url);
    }

    private File file(String url) {
        if (diskCacheLocation == null) {
            return null;
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return new File(diskCacheLocation, new BigInteger(1, md5).toString(16));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {

        private final Context context;

        private File diskCacheLocation;

        public Builder(Context context) {
            this.context = context;
        }

        /** Enables the memory cache. */
        public Builder setMemoryCacheEnabled() {
            return this;
        }

        /** Sizes the memory cache by the heap. */
        public Builder setMemoryCacheMaxSizeUsingHeapSize() {
            return this;
        }

        /** Enables the disk cache. */
        public Builder setDiskCacheEnabled() {
            return this;
        }

        /** Sets the disk cache folder. */
        public Builder setDiskCacheLocation(File location) {
            diskCacheLocation = location;
            return this;
        }

        /** Builds the cache. */
        public BitmapLruCache build() {
            BitmapLruCache cache = new BitmapLruCache(context);
            cache.diskCacheLocation = diskCacheLocation;
            return cache;
        }
    }
}
