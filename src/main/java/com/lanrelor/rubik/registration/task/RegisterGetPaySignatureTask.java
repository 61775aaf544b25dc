/*
 * Requests a payment signature through AppHttpRequest and turns the JSON reply into a
 * PaySignatureModel in parse. onLoadFinish then hides the loading view and starts a PayTask with
 * the signed order string. Payment starts only when the context is a RegisterOnlinePayActivity;
 * otherwise the result is dropped.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.alipay.android.app.pay.PayTask;
import com.lanrelor.rubik.registration.RegisterOnlinePayActivity;
import com.lanrelor.rubik.registration.RegisterOnlinePayActivity$5;
import com.lanrelor.rubik.registration.model.PaySignatureModel;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;
import com.yaming.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class RegisterGetPaySignatureTask extends RequestCallBackAdapter {

    public AppHttpRequest request;

    public RegisterGetPaySignatureTask(Activity context, Object key) {
        super(context, key);
        request = new AppHttpRequest(context, this);
        request.api = "A001005";
    }

    @Override
    public final Object parse(JSONObject response) {
        return new PaySignatureModel(response);
    }

    @Override
    public final void onLoadFinish(Object result) {
        final PaySignatureModel data = (PaySignatureModel) result;
        if (context instanceof RegisterOnlinePayActivity) {
            RegisterOnlinePayActivity activity = (RegisterOnlinePayActivity) context;
            activity.findViewById(R.id.loading_view).setVisibility(8);
            String orderData = data.orderData;
            String signData = data.signData;
            // Builds orderData&sign="signData"&sign_type="RSA"; for orderData a=1 and signData xyz
            // the string is a=1&sign="xyz"&sign_type="RSA". Empty fields from a reply without the
            // keys still give this shape.
            String info = new StringBuffer()
                    .append(orderData).append("&sign=").append("\"")
                    .append(signData).append("\"").append("&").append("sign_type=")
                    .append("\"").append("RSA").append("\"").toString();
            PayTask task = new PayTask(activity, new RegisterOnlinePayActivity$5(activity));
            task.pay(info);
        }
    }
}
