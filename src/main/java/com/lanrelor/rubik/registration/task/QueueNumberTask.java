/*
 * Fetches queue numbers for a card from API A001016 and passes the listener's onData a list of
 * QueueNumberModel, one per element of the response's "list" array. setCard must be called before
 * request(), and the listener must implement OnLoadingDialogListener or the cast in showResult
 * fails.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.model.QueueNumberModel;
import java.util.ArrayList;

import zj.health.patient.utils.ParseUtil;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.RequestCallBackAdapter;

public class QueueNumberTask extends RequestCallBackAdapter {
    private AppHttpRequest<ArrayList<QueueNumberModel>> request;

    public QueueNumberTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest<ArrayList<QueueNumberModel>>(activity, this);
        request.setApiName("A001016");
    }

    public final void setCard(String card) {
        request.addParam("card", card);
    }

    public final void request() {
        request.request();
    }

    @Override
    public final void showResult(Object value) {
        ((OnLoadingDialogListener) getListener()).onData(value);
    }

    @Override
    public final Object parseResponse(JSONObject json) throws AppPaserException {
        // null is passed as the target list, as in the other list tasks in this package.
        return ParseUtil.parseList(null, json.optJSONArray("list"), QueueNumberModel.class);
    }
}
