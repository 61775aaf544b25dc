/*
 * A web page screen that reads the url and name extras from its intent. It sets the header title,
 * loads the page into the WebView and hides the loading view when a page finishes. With no url
 * extra it loads the server's terms page, and with no name extra the title is the service terms
 * string.
 */
package zj.health.patient.activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.R;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

/**
 * Shows the "url" extra under the "name" title; without a url, the service terms.
 */
public class WebClientActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_webview);
        String url = getIntent().getStringExtra("url");
        String name = getIntent().getStringExtra("name");
        // The name extra wins when present. The service terms title is used only when the extra is
        // missing.
        new HeaderView(this).setTitle(name != null ? name : getString(R.string.web_service_terms));
        final View loading = ButterKnife.findById(this, R.id.webview_loading);
        WebView webView = ButterKnife.findById(this, R.id.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Called for every page that finishes, including ones reached by links, but hiding
                // an already hidden view is harmless.
                loading.setVisibility(View.GONE);
            }
        });
        // Built from AppConfig.serverUrl plus "/page/terms" when no url extra is given.
        webView.loadUrl(url != null ? url : AppConfig.serverUrl + "/page/terms");
    }
}
