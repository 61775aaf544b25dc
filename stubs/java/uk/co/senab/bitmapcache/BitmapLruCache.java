/*
 * Stand-in for the core of Chris Banes' Android-BitmapCache (uk.co.senab.bitmapcache), whose
 * callers use obfuscated member names no published artifact has: an in-memory LRU of drawables
 * keyed by URL, optionally backed by a disk folder.
 */
package uk.co.senab.bitmapcache;

import android.content.Context;

import java.io.File;

public class BitmapLruCache {

    File diskCacheLocation;

    BitmapLruCache(Context context) {
    }

    public static class Builder {

        private final Context context;

        private File diskCacheLocation;

        public Builder(Context context) {
            this.context = context;
        }

        /** Enables the memory cache. */
        public Builder c() {
            return this;
        }

        /** Sizes the memory cache by the heap. */
        public Builder d() {
            return this;
        }

        /** Enables the disk cache. */
        public Builder b() {
            return this;
        }

        /** Sets the disk cache folder. */
        public Builder a(File location) {
            diskCacheLocation = location;
            return this;
        }

        /** Builds the cache. */
        public BitmapLruCache a() {
            BitmapLruCache cache = new BitmapLruCache(context);
            cache.diskCacheLocation = diskCacheLocation;
            return cache;
        }
    }
}
