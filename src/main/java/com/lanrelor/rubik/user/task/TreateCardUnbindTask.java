/*
 * Unbinds a card through U002003 by its numeric id and, on success, calls onUnbindSuccess on the
 * target. The target must be a TreateCardManagerActivity for that cast to succeed. The answer's
 * data is discarded.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;
import com.lanrelor.rubik.user.TreateCardManagerActivity;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class TreateCardUnbindTask extends RequestCallBackAdapter<Object> {

    private AppHttpRequest<Object> request;

    public TreateCardUnbindTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest<Object>(activity, this);
        request.setApiName("U002003");
    }

    /**
     * The id goes out as a JSON number, not text; a second call replaces it.
     */
    public final TreateCardUnbindTask setCardId(int id) {
        request.addParam("id", id);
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
        ((TreateCardManagerActivity) target).onUnbindSuccess();
    }
}
