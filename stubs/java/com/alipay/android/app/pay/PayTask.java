/* Stand-in for the older Alipay SDK's PayTask (com.alipay.android.app.pay): always answers not paid ("6001"). */
package com.alipay.android.app.pay;

import android.app.Activity;

public class PayTask {

    public interface OnPayListener {
        void onPaySuccess(Activity activity, String resultStatus, String memo, String result);

        void onPayFailed(Activity activity, String resultStatus, String memo, String result);
    }

    private final Activity activity;
    private final OnPayListener listener;

    public PayTask(Activity activity, OnPayListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void pay(String orderInfo) {
        // Fails at once with 6001, showing no payment page as Alipay's would.
        listener.onPayFailed(activity, "6001", "", orderInfo);
    }
}
