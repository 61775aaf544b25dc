/* Stand-in for the OneAPM (Blueware) monitoring agent: records nothing. */
package com.blueware.agent.android.util.performance;

public interface OneapmWebViewClientApi {

    /** True would mean the monitor handled the url; the stand-in never does. */
    boolean shouldOverrideUrlLoading(Object webViewAdapter, String url);

    void onPageFinished(Object webViewAdapter, String url);
}
