/*
 * Logs in with a phone and password through U001001. setParams must be called before request. On
 * success it marks the app logged in, stores the session string in AppContext, and then gives the
 * session to the target's onData.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;
import com.lanrelor.resource.AppContext;
import com.yaming.utils.AesUtils;
import zj.health.patient.OnLoadingDialogListener;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class LoginTask extends RequestCallBackAdapter<Object> {

    private AppHttpRequest<Object> request;

    public LoginTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest<Object>(activity, this);
        request.setApiName("U001001");
    }

    public final LoginTask setParams(String user, String pass) {
        request.addParam("phone", user);
        // Only the AesUtils-encrypted form of the password is added to the request.
        request.addParam("password", AesUtils.encrypt(pass));
        return this;
    }

    public final void request() {
        request.request();
    }

    @Override
    public final Object parseResponse(JSONObject json) throws AppPaserException {
        // A reply without "session" gives a string here, not null.
        return json.optString("session");
    }

    @Override
    public final void showResult(Object result) {
        // The session goes with every later request that needs login.
        AppContext.isLogin = true;
        // parseResponse always returns a String, so this cast holds.
        AppContext.userSession = (String) result;
        ((OnLoadingDialogListener<Object>) target).onData(result);
    }

    /**
     * Returning false lets the login request run before any session exists.
     */
    @Override
    public final boolean isLoginRequired() {
        return false;
    }
}
