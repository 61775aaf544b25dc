package com.lanrelor.pay.utils;

/**
 * The caller's answer to a payment: 0 paid, 1 still processing, -1 failed or cancelled.
 */
public interface PayFinishCallBack {
    void onPayResult(int result);
}
