/* Stand-in for AsyncTaskCompat of Android-BitmapCache: runs a task on the thread pool. */
package uk.co.senab.bitmapcache.utils;

import android.os.AsyncTask;

public class AsyncTaskCompat {

    public static void executeOnThreadPool(AsyncTask task, String[] params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) params);
    }
}
