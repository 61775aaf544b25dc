package com.lanrelor.pay;

import android.os.Handler;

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

        // Stored only after the WeChat pay call returns, so it holds the id of the most recent
        // request.
        this.callbackId = callbackId;

    }

    // Receives the Alipay result posted from the payment thread
    Handler handler = new JSPayUtils$2(this);

    /**
     * Uses the same -1 code the handler gives for unknown statuses. ALiPayUtils.payModel must
     * already be set.
     */
    public static void reportAliPayFailure() {
        ALiPayUtils.payModel.callback.onPayResult(-1);
    }

}
