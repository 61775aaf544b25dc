/* Stand-in for the old WeChat SDK (libammsdk), which can't be had. WeChat is "not installed" and a payment
 * answers -2 (cancelled) unless a test sets installed / errCode. On errCode 0 the stand-in tells the merchant's
 * notify URL registered for the prepay id (prepayNotify, filled by the server stand-in), then, as the WeChat app
 * does, opens <package>.wxapi.WXPayEntryActivity, whose handleIntent delivers the answer. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;

public class WXAPIFactory {

    public static boolean installed = false;
    public static int errCode = -2;
    public static final Map<String, String> prepayNotify = new HashMap<String, String>();

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return installed;
            }

            @Override
            public boolean registerApp(String id) {
                return installed;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!installed) {
                    return false;
                }
                final int code = errCode;
                final String notify = prepayNotify.get(((PayReq) req).prepayId);
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0 && notify != null) {
                            PayTask.notify(notify);
                        }
                    }
                });
                t.start();
                try {
                    t.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra("_wxapi_baseresp_errcode", code));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
