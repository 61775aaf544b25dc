/*
 * Sends U002011 with a card number and uuid and passes the answer's data object unchanged to the
 * target as an OnLoadingDialogListener. setParams returns this so it chains into request().
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;
import zj.health.patient.OnLoadingDialogListener;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class SelectInfoByMZHTask extends RequestCallBackAdapter<Object> {

    private AppHttpRequest<Object> request;

    public SelectInfoByMZHTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest<Object>(activity, this);
        request.setApiName("U002011");
    }

    public final SelectInfoByMZHTask setParams(String card, String uuid) {
        request.addParam("card", card);
        request.addParam("uuid", uuid);
        return this;
    }

    /**
     * Named request rather than execute; each call posts a new request with the parameters set so
     * far.
     */
    public final void request() {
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
}
