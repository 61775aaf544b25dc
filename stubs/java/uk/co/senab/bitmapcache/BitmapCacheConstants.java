/* Stand-in for BitmapCacheConstants of Android-BitmapCache: DEBUG is the debug-log switch. */
package uk.co.senab.bitmapcache;

public class BitmapCacheConstants {

    public static boolean DEBUG = false;
}
