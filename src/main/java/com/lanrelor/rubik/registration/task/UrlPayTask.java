/*
 * Requests a payment order from the OrderUnifiedorderApi endpoint and hands the parsed PayModel to
 * a RegisterOnlinePayActivity through its startAliPay method. Callers chain addParam calls to fill
 * the request and then send it with execute.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.pay.model.PayModel;
import com.lanrelor.rubik.registration.RegisterOnlinePayActivity;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class UrlPayTask extends RequestCallBackAdapter {

    private AppHttpRequest<PayModel> appHttpRequest;

    public UrlPayTask(Activity activity, Object listener) {
        super(activity, listener);
        appHttpRequest = new AppHttpRequest<PayModel>(activity, this);
        appHttpRequest.setApiName("OrderUnifiedorderApi");
    }

    /**
     * Returns this, so several parameters can be added in one chained expression before execute.
     */
    public final UrlPayTask addParam(String key, String value) {
        appHttpRequest.addParam(key, value);
        return this;
    }

    public final void execute() {
        appHttpRequest.request();
    }

    @Override
    public final void showResult(Object value) {
        PayModel model = (PayModel) value;
        if (target instanceof RegisterOnlinePayActivity) {
            RegisterOnlinePayActivity activity = (RegisterOnlinePayActivity) getListener();
            activity.startAliPay(model);
        }
    }

    @Override
    public final Object parseResponse(JSONObject json) throws AppPaserException {
        // Unlike the registration tasks, this passes the whole reply object to PayModel rather
        // than one nested key.
        return new PayModel(json);
    }

}
