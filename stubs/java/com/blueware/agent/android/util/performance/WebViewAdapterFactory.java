/* Stand-in for the OneAPM (Blueware) monitoring agent: records nothing; wraps the WebView for the monitor. */
package com.blueware.agent.android.util.performance;

import android.webkit.WebView;

public class WebViewAdapterFactory {

    public static Object newWebViewAdapter(WebView webView) {
        return webView;
    }
}
