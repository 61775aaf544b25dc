package com.yaming.httpclient.abs;

import android.app.Application;
import android.content.Context;

import com.yaming.httpclient.RequestFail;
import com.yaming.httpclient.client.HttpClient;

/**
 * The application that owns the HTTP client, the login state and the failure handler.
 */
public abstract class AbsHttpContext extends Application {

    private static AbsHttpContext context;

    public static boolean isLogin;

    public static String userSession;

    public static int hospitalId;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }

    public abstract HttpClient getHttpClient();

    public abstract RequestFail getRequestFail();
}
