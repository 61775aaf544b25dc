/*
 * Starts a WeChat payment from a WXPayModel by first building the API for the model's app id. If
 * WeChat is not installed, it shows a toast, calls JSPayUtils.reportAliPayFailure and sends
 * nothing. Otherwise it records the app id in WapLinkConfig, registers it and sends a PayReq
 * copied field by field from the model.
 */
package com.lanrelor.pay;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lanrelor.pay.model.WXPayModel;

import zj.health.patient.utils.Toaster;

public class WeiXinUtils {
	private static IWXAPI wxApi;

	public static void payWithWeixin(WapLinkMainActivity activity,
			WXPayModel model) {
		wxApi = WXAPIFactory.createWXAPI(activity, model.appId);
		if (!wxApi.isWXAppInstalled()) {
			Toaster.show(activity, "请先安装微信客户端");
			JSPayUtils.reportAliPayFailure();
			return;
		}

		WapLinkConfig.setWeiXinAppId(model.appId);

		wxApi.registerApp(model.appId);
		PayReq req = new PayReq();
		req.appId = model.appId;
		req.partnerId = model.partnerId;
		req.prepayId = model.prepayId;
		req.nonceStr = model.nonceStr;
		req.timeStamp = model.timeStamp;
		req.packageValue = model.packageValue;
		req.sign = model.sign;
		req.extData = "app data";
		wxApi.sendReq(req);
	}
}
