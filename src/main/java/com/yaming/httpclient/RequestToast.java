package com.yaming.httpclient;

import android.app.Activity;

/**
 * Shows a request's failure in place of the application's RequestFail; result[0] is the message.
 */
public interface RequestToast {
    void show(Activity context, int what, String... result);
}
