/* Stand-in for the OneAPM (Blueware) monitoring agent: records nothing; sets the clients on the WebView. */
package com.blueware.agent.android.instrumentation.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewInstrumentation {

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}
