/*
 * Sends the U001002 registration call and announces success on the event bus. setRegisterInfo adds
 * the user fields to the request created in the constructor, and startRequest sends it.
 * parseResponse drops the response body, and showResult ignores its argument and posts a
 * RegisterSuccessEvent.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.rubik.user.event.RegisterSuccessEvent;
import com.lanrelor.rubik.user.zhejiangshengertong.R;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;
import com.yaming.utils.AesUtils;

import org.json.JSONObject;

import zj.health.patient.BusProvider;
import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class UserRegisterTask extends RequestCallBackAdapter implements ListPagerRequestListener{

    private AppHttpRequest<String> request;

    /**
     * The constructor fixes the API name and the "type" value, so a caller only adds the fields
     * from setRegisterInfo before startRequest.
     */
    public UserRegisterTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest<String>(activity, this);
        request.setApiName("U001002");
        request.addParam("type", "1");
    }

    /**
     * Returns this so the call can be chained before startRequest. The password must be non-null
     * because toString is called on it, and these params are added alongside the type value set in
     * the constructor.
     */
    public final UserRegisterTask setRegisterInfo(String phone, String password, String valid) {
        request.addParam("phone", phone);
        // the password is sent AES-encrypted
        request.addParam("password", AesUtils.encrypt(password.toString()));
        request.addParam("valid" , valid);
        return this;
    }

    @Override
    public final int getSuccessMessageId() {
        return R.string.user_sign_success;
    }

    @Override
    public final int getDefaultValue() {
        return -1;
    }

    @Override
    public final void startRequest() {
        request.request();
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final Object parseResponse(JSONObject t) throws AppPaserException {
        // The JSON reply is not read, and an empty string is returned as the result.
        return "";
    }

    @Override
    public final void showResult(Object result) {
        BusProvider.getBus().post(new RegisterSuccessEvent());
    }

    @Override
    public final boolean isLoginRequired() {
        return false;
    }


}
