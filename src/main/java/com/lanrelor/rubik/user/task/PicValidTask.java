/*
 * Fetches U001009, which takes no parameters, wraps the answer's data in a PicValidModel and
 * delivers it to the target. The target must be a UserRegisterActivity, or the cast in showResult
 * fails. Each execute posts a new request, so calling it again fetches a fresh answer.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;
import com.lanrelor.rubik.user.UserRegisterActivity;
import com.lanrelor.rubik.user.model.PicValidModel;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class PicValidTask extends RequestCallBackAdapter<Object> {

    private AppHttpRequest<Object> request;

    public PicValidTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest<Object>(activity, this);
        request.setApiName("U001009");
    }

    public final void execute() {
        request.request();
    }

    @Override
    public final Object parseResponse(JSONObject json) throws AppPaserException {
        return new PicValidModel(json);
    }

    @Override
    public final void showResult(Object result) {
        ((UserRegisterActivity) target).onPicValidLoaded((PicValidModel) result);
    }

    @Override
    public final boolean isLoginRequired() {
        return false;
    }
}
