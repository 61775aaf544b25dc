/*
 * Sends the U001003 call with a phone number, type, uuid and picture code, and hands the answer's
 * data object to the target as an OnLoadingDialogListener. setValidInfo must run before execute,
 * because execute sends whatever parameters the request holds at that moment; it returns this so
 * the two chain.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;
import zj.health.patient.OnLoadingDialogListener;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class PhoneValidTask extends RequestCallBackAdapter<Object> {

    private AppHttpRequest<Object> request;

    public PhoneValidTask(Activity activity, Object listener) {
        super(activity, listener);
        // Passing this as the request's callback routes the worker-thread parse and the
        // main-thread results back to this task.
        request = new AppHttpRequest<Object>(activity, this);
        request.setApiName("U001003");
    }

    /**
     * A second call replaces each value, since parameters are kept by name.
     */
    public final PhoneValidTask setValidInfo(String phone, String type, String uuid, String picCode) {
        request.addParam("phone", phone);
        request.addParam("type", type);
        request.addParam("uuid", uuid);
        request.addParam("pic_code", picCode);
        return this;
    }

    public final void execute() {
        request.request();
    }

    @Override
    public final Object parseResponse(JSONObject json) throws AppPaserException {
        return json;
    }

    @Override
    public final void showResult(Object result) {
        ((OnLoadingDialogListener<Object>) target).onData(result);
    }

    @Override
    public final boolean isLoginRequired() {
        return false;
    }
}
