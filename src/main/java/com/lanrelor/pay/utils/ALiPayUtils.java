/*
 * Starts a web payment by keeping the PayModel in a static field and opening WapLinkMainActivity
 * with the model's url as the "pay_url" extra. That activity loads the URL only when it is not
 * blank.
 */
package com.lanrelor.pay.utils;

import android.app.Activity;
import android.content.Intent;

import com.lanrelor.pay.WapLinkMainActivity;
import com.lanrelor.pay.model.PayModel;

import java.util.HashMap;

public class ALiPayUtils  {
	public static PayModel payModel;
    public static String gatewayUrl ="https://mapi.alipay.com/gateway.do";
    public static HashMap<String, String> pendingParams = new HashMap<String, String>();
	

	public static void startPay(Activity activity, PayModel paymodel) {
		payModel = paymodel;
		activity.startActivity(new Intent(activity,
				WapLinkMainActivity.class).putExtra(
				"pay_url", paymodel.url));
	}

}
