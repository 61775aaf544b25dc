/*
 * Receives WeChat's payment response and passes its outcome to the pay callback held in
 * ALiPayUtils.payModel, then closes. onCreate gives the launching intent to a WeChat API built
 * with the configured app id, and that API calls onResp on this activity.
 */
package com.lanrelor.rubik.shengertong.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.lanrelor.pay.WapLinkConfig;
import com.lanrelor.pay.utils.ALiPayUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with its pay answer; it goes to the waiting PayFinishCallBack (0 paid, else -1).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WapLinkConfig.weiXinAppId).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 becomes 0 and every other code becomes -1, including a user cancel. payModel
        // and its callback must already be set when WeChat returns, because nothing is checked
        // here.
        ALiPayUtils.payModel.callback.onPayResult(resp.errCode == 0 ? 0 : -1);
        finish();
    }
}
