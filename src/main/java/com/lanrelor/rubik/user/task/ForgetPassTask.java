/*
 * Asks U001003 to start a password reset for a phone number. setParams must be called before
 * request. The raw reply goes to the target's onData, and this task can run without a login.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;
import zj.health.patient.OnLoadingDialogListener;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class ForgetPassTask extends RequestCallBackAdapter<Object> {

    private AppHttpRequest<Object> request;

    public ForgetPassTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest<Object>(activity, this);
        request.setApiName("U001003");
    }

    public final ForgetPassTask setParams(String phone) {
        request.addParam("phone", phone);
        // type is always "1" for this task.
        request.addParam("type", "1");
        return this;
    }

    public final void request() {
        request.request();
    }

    @Override
    public final Object parseResponse(JSONObject json) throws AppPaserException {
        // The reply is passed on unparsed, so the receiver reads any fields it needs itself.
        return json;
    }

    @Override
    public final void showResult(Object result) {
        ((OnLoadingDialogListener<Object>) target).onData(result);
    }

    /**
     * Returning false lets this request run for a user who is not logged in.
     */
    @Override
    public final boolean isLoginRequired() {
        return false;
    }
}
