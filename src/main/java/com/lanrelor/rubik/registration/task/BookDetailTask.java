/*
 * Fetches one booking by pre_id from API A001015 and builds a BookDetailInfoModel from the
 * response's "detail" object for the listener's onData. The listener must implement
 * OnLoadingDialogListener. BookDetailActivity passes itself as the listener and reads the result
 * in onData.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.model.BookDetailInfoModel;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.RequestCallBackAdapter;

public class BookDetailTask extends RequestCallBackAdapter {
    private AppHttpRequest<BookDetailInfoModel> request;

    public BookDetailTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest<BookDetailInfoModel>(activity, this);
        request.setApiName("A001015");
    }

    /**
     * Must be called before request(); otherwise the request is sent without pre_id.
     */
    public final void setPreId(String preId) {
        request.addParam("pre_id", preId);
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
        return new BookDetailInfoModel(json.optJSONObject("detail"));
    }
}
