/*
 * Asks API A001012 to cancel the booking identified by pre_id. The response body is returned
 * untouched and never read. showResult acts only when target is BookOnlinePayActivity or
 * BookDetailActivity, and then closes the calling screen with result 111.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.BookDetailActivity;
import com.lanrelor.rubik.registration.BookOnlinePayActivity;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class BookCancelBeforePayTask extends RequestCallBackAdapter {
    private AppHttpRequest<Object> request;

    public BookCancelBeforePayTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest<Object>(activity, this);
        request.setApiName("A001012");
    }

    /**
     * Returns this, so BookDetailActivity can call setPreId(...).request() in one expression.
     */
    public final BookCancelBeforePayTask setPreId(String preId) {
        request.addParam("pre_id", preId);
        return this;
    }

    public final void request() {
        request.request();
    }

    @Override
    public final void showResult(Object value) {
        // the pay screen and the detail screen close once the booking is cancelled
        if (target instanceof BookOnlinePayActivity || target instanceof BookDetailActivity) {
            activity.setResult(111);
            activity.finish();
        }
    }

    @Override
    public final Object parseResponse(JSONObject json) throws AppPaserException {
        return json;
    }
}
