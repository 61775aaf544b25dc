/*
 * Fetches the current user's profile from U001006, which needs no parameters. The reply becomes a
 * UserModel and goes to the target's onData.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;
import com.lanrelor.rubik.user.model.UserModel;
import zj.health.patient.OnLoadingDialogListener;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class GetUserInfoTask extends RequestCallBackAdapter<Object> {

    private AppHttpRequest<Object> request;

    public GetUserInfoTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest<Object>(activity, this);
        request.setApiName("U001006");
    }

    public final void request() {
        request.request();
    }

    @Override
    public final Object parseResponse(JSONObject json) throws AppPaserException {
        // The whole reply object is handed to UserModel's constructor.
        return new UserModel(json);
    }

    @Override
    public final void showResult(Object result) {
        ((OnLoadingDialogListener<Object>) target).onData(result);
    }
}
