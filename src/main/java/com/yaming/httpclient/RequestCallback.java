package com.yaming.httpclient;

import android.os.Message;

import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

/**
 * What a request reports back. parse runs on the worker thread, the rest on the main thread:
 * onStart at send, then onMessage (what == 200 on success), onSuccess with the parsed data, onFinish.
 */
public interface RequestCallback {
    /** getFlag bit: send the logged-in user's session. */
    int FLAG_LOGIN = 1;

    Object parse(JSONObject json) throws AppPaserException;

    void onMessage(Message msg);

    void onSuccess(Object result);

    void onFinish();

    int getFlag();

    /** Called on failure with the server's code; the answer is the what of the failure message. */
    int resolveCode(int code);

    default void onStart() {
    }
}
