/*
 * Starts WeChat and Alipay payments for WapLinkMainActivity. WeChat builds a WXPayModel from the
 * JSON, hands it to WeiXinUtils, then keeps the callback id. For Alipay, AliPayRunnable passes the
 * JSON's sign string to PayTask and posts the raw result to handler as message 1002.
 * AliPayResultHandler then reports a status code through the shared static ALiPayUtils.payModel
 * callback, so that model must be set before a result arrives.
 */
package com.lanrelor.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import com.lanrelor.pay.model.ALiPayResult;
import com.lanrelor.pay.model.WXPayModel;
import com.lanrelor.pay.utils.ALiPayUtils;

import org.json.JSONObject;

public class JSPayUtils {

    private String callbackId;
    WapLinkMainActivity activity;

    public JSPayUtils(WapLinkMainActivity activity) {
        this.activity = activity;
    }

    public final void startWeiXinPay(String callbackId, JSONObject params) {

        WXPayModel payModel = new WXPayModel(params);

        WeiXinUtils.payWithWeixin(activity, payModel);

        this.callbackId = callbackId;

    }

    // Receives the Alipay result posted from the payment thread
    Handler handler = new AliPayResultHandler(this);

    /**
     * Sends -1, the same code the handler gives any unmatched status.
     */
    public static void reportAliPayFailure() {
        ALiPayUtils.payModel.callback.onPayResult(-1);
    }

static class AliPayRunnable implements Runnable {

    final JSPayUtils payUtils;
    final JSONObject payInfo;

    AliPayRunnable(JSPayUtils utils, JSONObject info) {
        this.payUtils = utils;
        this.payInfo = info;

    }

    @Override
    public void run() {

        String info = this.payInfo.optString("sign");

        String result = new PayTask(this.payUtils.activity).pay(info);
        // Posting to handler moves the callback onto the handler's thread instead of the thread
        // that ran pay.
        Message msg = new Message();
        msg.what = 1002;
        msg.obj = result;
        this.payUtils.handler.sendMessage(msg);
    }
}

static class AliPayResultHandler extends Handler {

    final JSPayUtils payUtils;

    AliPayResultHandler(JSPayUtils utils) {
        this.payUtils = utils;
    }

    @Override
    public void handleMessage(Message msg) {

        // Only 1002, which AliPayRunnable posts, is handled. Any other code is ignored.
        switch (msg.what) {
            default:
                break;

            case 1002:
                ALiPayResult payResult = new ALiPayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();

                // Status 9000 reports 0, 8000 reports 1, and any other string, including null,
                // reports -1.
                if(TextUtils.equals(resultStatus, "9000")){
                    ALiPayUtils.payModel.callback.onPayResult(0);
                }else if(TextUtils.equals(resultStatus, "8000")){
                    ALiPayUtils.payModel.callback.onPayResult(1);
                }else{
                    ALiPayUtils.payModel.callback.onPayResult(-1);
                }


                break;
        }

    }

}

}
