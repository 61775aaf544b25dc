/*
 * Requests one registration record from API A001007 and hands it to a RegisterDetailActivity
 * listener. The constructor builds the request and fixes its API name, setRegId adds the reg_id
 * parameter, and request sends it. parseResponse builds a RegisterHistoryDetailModel from the
 * reply, and showResult passes such a model to the activity's onData.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.RegisterDetailActivity;
import com.lanrelor.rubik.registration.model.RegisterHistoryDetailModel;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

/**
 * Fetches one registration record for RegisterDetailActivity. Call setRegId before request so the
 * request carries reg_id.
 */
public class RegisterHistoryDetailTask extends RequestCallBackAdapter {
    private AppHttpRequest<RegisterHistoryDetailModel> request;

    public RegisterHistoryDetailTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest<RegisterHistoryDetailModel>(activity, this);
        request.setApiName("A001007");
    }

    public final void setRegId(String regId) {
        request.addParam("reg_id", regId);
    }

    public final void request() {
        request.request();
    }

    @Override
    public final void showResult(Object value) {
        RegisterHistoryDetailModel detail = (RegisterHistoryDetailModel) value;
        // The check is on target, and when it is not a RegisterDetailActivity the result is
        // dropped and no other listener receives it.
        if (target instanceof RegisterDetailActivity) {
            RegisterDetailActivity activity = (RegisterDetailActivity) getListener();
            activity.onData(detail);
        }
    }

    @Override
    public final Object parseResponse(JSONObject json) throws AppPaserException {
        // Only the "detail" object of the reply reaches the model; when that key is missing,
        // optJSONObject yields null.
        return new RegisterHistoryDetailModel(json.optJSONObject("detail"));
    }

}
