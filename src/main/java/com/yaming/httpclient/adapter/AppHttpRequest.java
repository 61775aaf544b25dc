/*
 * Builds a JSON body from an API name and the collected parameters, sends it through the
 * application's HttpClient on a new thread, and reports back to a RequestCallback on the main
 * thread. Parameters are read into the body at send time, so set them first. On success the data
 * is parsed off the main thread, and then onPage, onMessage, onSuccess and onFinish run in that
 * order. On failure, onMessage and onFinish run around the toast or the application's RequestFail
 * handler.
 */
package com.yaming.httpclient.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yaming.httpclient.AbsHttpClientFail;
import com.yaming.httpclient.RequestCallback;
import com.yaming.httpclient.RequestToast;
import com.yaming.httpclient.abs.AbsHttpContext;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One server call by API name. Network and parse run on a worker thread; the callback hears the
 * result on the main thread. Answer: {"code": 200 | error, "M": message, "data": payload, "more": bool}.
 */
public class AppHttpRequest<T> {
    public static final int SUCCESS = 200;

    protected final Activity activity;
    protected final RequestCallback callback;
    /**
     * Insertion-ordered; a repeated key keeps its first position but takes the new value.
     */
    private final Map<String, Object> params = new LinkedHashMap<String, Object>();
    private String apiName;
    private RequestToast requestToast;

    public AppHttpRequest(Activity activity, RequestCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    public void setRequestToast(RequestToast requestToast) {
        this.requestToast = requestToast;
    }

    public void request() {
        post(0);
    }

    /** Called on the main thread with the page just loaded, before onMessage. */
    protected void onPage(int page, boolean more) {
    }

    /** Sends the request; page 0 = unpaged. */
    protected final void post(final int page) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // The activity's application must be an AbsHttpContext, or this cast fails before anything
        // is sent.
        final AbsHttpContext app = (AbsHttpContext) activity.getApplication();
        final JSONObject body = new JSONObject();
        try {
            body.put("api", apiName).put("params", new JSONObject(params));
            // The session is added only when the callback sets FLAG_LOGIN and a user session
            // exists.
            if ((callback.getFlag() & RequestCallback.FLAG_LOGIN) != 0 && AbsHttpContext.userSession != null) {
                body.put("session", AbsHttpContext.userSession);
            }
            if (page > 0) {
                body.put("page", page).put("page_size", AppHttpPageRequest.PAGE_SIZE);
            }
        } catch (Exception e) {
            // An error while building the body is thrown to the caller before onStart, so the
            // callback hears nothing of it.
            throw new IllegalArgumentException(e);
        }
        callback.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                // These defaults stand when the post or the answer's JSON fails: code -1 with the
                // network-failure message.
                String message = "网络连接失败，请稍后重试";
                try {
                    JSONObject answer = new JSONObject(app.getHttpClient().post(body));
                    code = answer.optInt("code", -1);
                    message = answer.optString("M");
                    if (code == SUCCESS) {
                        // Set before parsing so that a parse exception fails with code -1 and this
                        // text instead of the server's message.
                        message = "数据解析失败";
                        final Object result = callback.parse(answer.optJSONObject("data"));
                        final boolean more = answer.optBoolean("more");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                onPage(page, more);
                                callback.onMessage(handler.obtainMessage(SUCCESS));
                                callback.onSuccess(result);
                                callback.onFinish();
                            }
                        });
                        return;
                    }
                } catch (Exception e) {
                    // Every exception becomes code -1, even after a 200 code; a non-200 answer
                    // keeps its own code and its M text.
                    code = -1;
                }
                final int failCode = code;
                final String failMessage = message;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The failure's what comes from resolveCode, so a server code such as 401
                        // becomes whatever value the callback maps it to. onPage is not called
                        // here, so a paged request keeps its last page.
                        callback.onMessage(handler.obtainMessage(callback.resolveCode(failCode)));
                        if (requestToast != null) {
                            requestToast.show(activity, failCode, failMessage);
                        } else {
                            app.getRequestFail().callback(new AbsHttpClientFail(failCode, apiName, failMessage));
                        }
                        callback.onFinish();
                    }
                });
            }
        }).start();
    }
}
