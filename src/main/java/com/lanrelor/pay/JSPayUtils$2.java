package com.lanrelor.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanrelor.pay.model.ALiPayResult;
import com.lanrelor.pay.utils.ALiPayUtils;

class JSPayUtils$2 extends Handler {

    final JSPayUtils payUtils;

    JSPayUtils$2(JSPayUtils utils) {
        this.payUtils = utils;
    }

    @Override
    public void handleMessage(Message msg) {

        // Only 1002, which JSPayUtils$1 posts, is handled. Any other code is ignored.
        switch (msg.what) {
            default:
                break;

            case 1002:
                ALiPayResult payResult = new ALiPayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();

                // "9000" maps to 0 and "8000" to 1. Anything else, including a null status, maps
                // to -1. TextUtils.equals accepts null.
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
