/*
 * Resets a password through U001004 from a phone number and verification code, sending the new
 * password AES-encrypted with AesUtils' shared key. On success it posts a RegisterSuccessEvent on
 * the bus instead of calling the target, and names user_sign_success as its success message. Call
 * setResetInfo before execute.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;
import com.yaming.utils.AesUtils;
import com.lanrelor.rubik.user.event.RegisterSuccessEvent;
import com.lanrelor.rubik.user.zhejiangshengertong.R;
import zj.health.patient.BusProvider;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class ResetPassTask extends RequestCallBackAdapter<Object> {

    private AppHttpRequest<Object> request;

    public ResetPassTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest<Object>(activity, this);
        request.setApiName("U001004");
    }

    public final ResetPassTask setResetInfo(String phone, String code, String pass) {
        request.addParam("phone", phone);
        request.addParam("valid", code);
        // encrypt returns empty text when it throws, including for a null pass, so the password
        // parameter is then empty.
        request.addParam("password", AesUtils.encrypt(pass));
        return this;
    }

    public final void execute() {
        request.request();
    }

    @Override
    public final Object parseResponse(JSONObject json) throws AppPaserException {
        // The answer's data is ignored; only the success path matters.
        return "";
    }

    @Override
    public final void showResult(Object result) {
        BusProvider.getBus().post(new RegisterSuccessEvent());
    }

    @Override
    public final int getSuccessMessageId() {
        return R.string.user_sign_success;
    }

    @Override
    public final boolean isLoginRequired() {
        return false;
    }
}
