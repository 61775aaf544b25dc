/*
 * Requests payment data for a booking record from OrderUnifiedorderApi and passes the resulting
 * PayModel to the startPay method of the booking screen that is the target. Apart from the type
 * value and the way the result is dispatched, the request mirrors GetSignatureTask.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.pay.model.PayModel;
import com.lanrelor.rubik.registration.BookDetailActivity;
import com.lanrelor.rubik.registration.BookOnlinePayActivity;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class BookGetPaySignatureTask extends RequestCallBackAdapter {
    private AppHttpRequest<PayModel> request;

    public BookGetPaySignatureTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest<PayModel>(activity, this);
        request.setApiName("OrderUnifiedorderApi");
    }

    /**
     * Call this before request(). type is "1" here where GetSignatureTask sends "3"; trade_type
     * "2" is the same in both.
     */
    public final void setRecordId(String recordId) {
        request.addParam("type", "1");
        request.addParam("record_id", recordId);
        request.addParam("trade_type", "2");
    }

    public final void request() {
        request.request();
    }

    @Override
    public final void showResult(Object value) {
        // The target's class decides which screen receives the model; for any other target the
        // PayModel is dropped and no payment starts.
        if (target instanceof BookOnlinePayActivity) {
            ((BookOnlinePayActivity) target).startPay((PayModel) value);
        } else if (target instanceof BookDetailActivity) {
            ((BookDetailActivity) target).startPay((PayModel) value);
        }
    }

    @Override
    public final Object parseResponse(JSONObject json) throws AppPaserException {
        return new PayModel(json);
    }
}
