/* Stand-in for BitmapCacheConstants of Android-BitmapCache: a is the debug-log switch. */
package uk.co.senab.bitmapcache;

public class BitmapCacheConstants {

    public static boolean a = false;
}
