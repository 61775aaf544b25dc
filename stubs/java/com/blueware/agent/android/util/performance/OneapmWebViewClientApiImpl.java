/* Stand-in for the OneAPM (Blueware) monitoring agent: records nothing; leaves every url to the app (shouldOverrideUrlLoading answers false). */
package com.blueware.agent.android.util.performance;

public class OneapmWebViewClientApiImpl implements OneapmWebViewClientApi {

    public static OneapmWebViewClientApi newApi(Object webViewAdapter) {
        return new OneapmWebViewClientApiImpl();
    }

    @Override
    public boolean shouldOverrideUrlLoading(Object webViewAdapter, String url) {
        return false;
    }

    @Override
    public void onPageFinished(Object webViewAdapter, String url) {
    }
}
