/*
 * Saves the user's profile through U001007: real name, medical card, ID card, sex and address, all
 * sent as plain text. On success it posts the same RegisterSuccessEvent that the password tasks
 * post and names user_sign_success as its success message. The answer's data is discarded, and
 * setParams must come before request().
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;
import com.lanrelor.rubik.user.event.RegisterSuccessEvent;
import com.lanrelor.rubik.user.zhejiangshengertong.R;
import zj.health.patient.BusProvider;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class UpdateUserInfoTask extends RequestCallBackAdapter<Object> {

    private AppHttpRequest<Object> request;

    public UpdateUserInfoTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest<Object>(activity, this);
        request.setApiName("U001007");
    }

    /**
     * A second call replaces all five values, because parameters are kept by name.
     */
    public final UpdateUserInfoTask setParams(String name, String treateCard, String idCard, String sex, String address) {
        request.addParam("real_name", name);
        request.addParam("treate_card", treateCard);
        request.addParam("id_card", idCard);
        request.addParam("sex", sex);
        request.addParam("address", address);
        return this;
    }

    public final void request() {
        request.request();
    }

    @Override
    public final Object parseResponse(JSONObject json) throws AppPaserException {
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
}
