/*
 * Fetches a booking's details after payment from API A001013 by record_id and builds a
 * BookInfoAfterPay from the response's "info" object for the listener's onData. setRecordId must
 * come before request(), and the listener must implement OnLoadingDialogListener.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.model.BookInfoAfterPay;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.RequestCallBackAdapter;

public class BookInfoAfterPayTask extends RequestCallBackAdapter {
    private AppHttpRequest<BookInfoAfterPay> request;

    public BookInfoAfterPayTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest<BookInfoAfterPay>(activity, this);
        request.setApiName("A001013");
    }

    public final void setRecordId(String recordId) {
        request.addParam("record_id", recordId);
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
        // If the response has no "info" key, optJSONObject returns null, and null is passed to the
        // model constructor.
        return new BookInfoAfterPay(json.optJSONObject("info"));
    }
}
