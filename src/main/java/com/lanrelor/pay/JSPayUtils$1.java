package com.lanrelor.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import org.json.JSONObject;

class JSPayUtils$1 implements Runnable {

    final JSPayUtils payUtils;
    final JSONObject payInfo;

    JSPayUtils$1(JSPayUtils utils, JSONObject info) {
        this.payUtils = utils;
        this.payInfo = info;

    }

    @Override
    public void run() {

        // A missing "sign" key gives an empty string, not null.
        String info = this.payInfo.optString("sign");

        // PayTask.pay blocks until the payment finishes, so it runs here off the main thread. Code
        // 1002 routes the result to the handler.
        String result = new PayTask(this.payUtils.activity).pay(info);
        Message msg = new Message();
        msg.what = 1002;
        msg.obj = result;
        this.payUtils.handler.sendMessage(msg);
    }
}
