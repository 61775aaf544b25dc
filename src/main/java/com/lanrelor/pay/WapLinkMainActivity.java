/*
 * Hosts a payment web page in a WebView. The URL passed as the "pay_url" extra is loaded at
 * creation, and every navigation the page attempts is routed through WebViewUtils.handleUrl. That
 * call may start a native pay flow through the static JSPayUtils instance, launch an intent, or
 * load the page. Page-start and page-finish callbacks bracket each load with a loading dialog, an
 * error flag that swaps the WebView for an error image, and a title taken from the titles recorded
 * per URL. The header back button and the device back key share goBackOrFinish, which closes the
 * activity on a home page or when there is no history.
 */
package com.lanrelor.pay;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.blueware.agent.android.instrumentation.webview.WebViewInstrumentation;
import com.blueware.agent.android.util.performance.OneapmWebViewClientApi;
import com.blueware.agent.android.util.performance.OneapmWebViewClientApiImpl;
import com.blueware.agent.android.util.performance.WebViewAdapterFactory;
import com.yaming.utils.ViewUtils;

import java.io.IOException;
import java.util.HashMap;

import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.utils.DialogHelper;

public class WapLinkMainActivity extends BaseActivity {

	private ImageButton headerLeftButton;
	private ImageButton headerRightSmallButton, headerRightLargeButton;
	ImageView errorView;
	WebView webView;
	protected Dialog dialog;
	String payUrl;
	/**
	 * Set by onReceivedError and reset at each page start, so onPageFinished shows the error image
	 * only for a failure in the current load.
	 */
	Boolean pageError = false;
	/**
	 * True while the last started URL contains WapLinkConfig.homeAction; back then closes the
	 * activity instead of stepping through history.
	 */
	Boolean homeMode = false;
	/**
	 * Titles are keyed by the URL the view reported when the title arrived, and onPageFinished
	 * reads them back by the finished URL.
	 */
	HashMap<String,String> pageTitles = new HashMap<String, String>();
	HashMap<String,String> extraParams = new HashMap<String, String>();
	/**
	 * Only the keys matter: each started URL is added, and consumeSkipEntry removes one that
	 * contains WapLinkConfig.skipUrlKeyword.
	 */
	HashMap<String,String> skipFlags = new HashMap<String, String>();
	TextView titleView;
	/**
	 * Static, so each new instance replaces it and getJsPayUtils returns the most recently created
	 * one; that instance drops it when destroyed.
	 */
	static JSPayUtils jsPayUtils;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_waplink_main);
		payUrl = getIntent().getStringExtra("pay_url");
		headerLeftButton = (ImageButton) findViewById(R.id.header_left_small);
		titleView = (TextView) findViewById(R.id.header_title);
		headerRightSmallButton = (ImageButton) findViewById(R.id.header_right_small);
		headerRightLargeButton = (ImageButton) findViewById(R.id.header_right_large);
		webView = (WebView) findViewById(R.id.wb_main);
		errorView = (ImageView) findViewById(R.id.iv_error);
		headerLeftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackOrFinish();
			}
		});

		// 配置WebView
		jsPayUtils = new JSPayUtils(this);
		WebViewUtils.configureWebView(webView);

		// 设置浏览器标题栏
		WebViewInstrumentation.setWebChromeClient(webView, new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				pageTitles.put(view.getUrl(), title);
			}
		});

		// 配置回调函数
		WebViewInstrumentation.setWebViewClient(webView, new WebViewClient() {
			private OneapmWebViewClientApi webViewClientApi;

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The monitoring API is built by whichever callback runs first and then shared by
				// both callbacks.
				if (webViewClientApi == null){
					webViewClientApi = OneapmWebViewClientApiImpl.newApi(WebViewAdapterFactory.newWebViewAdapter(view));
				}
				// When the monitoring API does not claim the URL, a URL containing the skip
				// keyword is dropped if a skip entry can be consumed. Every other URL goes to
				// handleUrl.
				if (!webViewClientApi.shouldOverrideUrlLoading(
						WebViewAdapterFactory.newWebViewAdapter(view), url)) {
					// 判断是否应该跳过
					if (!url.contains(WapLinkConfig.skipUrlKeyword) || !consumeSkipEntry()) {
						WebViewUtils.handleUrl(view, url, WapLinkMainActivity.this,
								jsPayUtils);
					}
				}
				// Returning true keeps the WebView from loading on its own; handleUrl loads plain
				// URLs itself with loadUrl.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {

				if (webViewClientApi == null){
					webViewClientApi = OneapmWebViewClientApiImpl.newApi(WebViewAdapterFactory.newWebViewAdapter(view));
				}
				webViewClientApi.onPageFinished(
						WebViewAdapterFactory.newWebViewAdapter(view), url);
				super.onPageFinished(view, url);

				// Exactly one of the WebView and the error image is left visible, chosen by
				// pageError.
				ViewUtils.setGone(webView, pageError);
				ViewUtils.setGone(errorView, !pageError);

				if (dialog != null && dialog.isShowing() && WapLinkMainActivity.this != null && !isFinishing()) {
					dismissLoading();
				}

				// 设置浏览器标题
				String title = pageTitles.get(url);
				// If no title was recorded for this URL, the lookup gives null.
				titleView.setText(title);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				pageError = true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Each start records the URL for skip handling, clears the error flag, replaces
				// any loading dialog with a new one and resets the header for the URL.
				super.onPageStarted(view, url, favicon);

				// 请求跳过
				skipFlags.put(url, "0");

				// 重置页面错误标记
				pageError = false;

				// 显示加载
				showLoading();

				// 调整表头控件状态
				updateHeaderForUrl(url);

			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view,
					String url) {
				WebResourceResponse response = null;

				// Below API 11 nothing is intercepted, and the null response lets the WebView load
				// the request normally.
				if (Build.VERSION.SDK_INT >= 11) {
					response = super.shouldInterceptRequest(view, url);

					// 本地资源
					try {
						// If resolving or opening the local file throws, the error is printed and
						// the default response from super is kept.
						response = WebViewUtils.interceptLocalResource(
								response, url);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				return response;
			}

		});

		// A missing or blank "pay_url" leaves the WebView empty.
		if (payUrl != null && payUrl.trim().length() > 0) {
			webView.loadUrl(payUrl);
		}

	}




	/**
	 * 根据URL,调整表头控件的状态
	 * 
	 * @param url
	 */
	public final void updateHeaderForUrl(String url) {

		ViewUtils.setInvisible(headerLeftButton, false);
		ViewUtils.setInvisible(headerRightLargeButton, true);
		ViewUtils.setInvisible(headerRightSmallButton, true);

		// A URL containing WapLinkConfig.homeAction shows the home icon and turns homeMode on; any
		// other URL shows the back icon.
		if (url.contains(WapLinkConfig.homeAction)) {
			homeMode = true;
			headerLeftButton.setImageResource(R.drawable.ico_header_home);
		} else {
			homeMode = false;
			headerLeftButton.setImageResource(R.drawable.ico_header_back);
		}

	}

	/**
	 * Removes the first started URL that contains the skip keyword and returns whether one was
	 * found, or false for an empty map. Breaking right after the removal stops the loop over the
	 * key set it just changed.
	 */
	final Boolean consumeSkipEntry() {
		Boolean skip = false;
		for (String url : skipFlags.keySet()) {
			if (url.contains(WapLinkConfig.skipUrlKeyword)) {
				skipFlags.remove(url);
				skip = true;
				break;
			}
		}
		return skip;
	}

	public final void goBackOrFinish() {
		// Example: if a skip entry is present, back moves two history entries; otherwise it moves
		// one.
		if (!homeMode && webView.canGoBack()) {
			if (consumeSkipEntry()) {
				webView.goBackOrForward(-2);
			} else {
				webView.goBack();
			}
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBackOrFinish();
		}
		// Returns false for every key, including back after goBackOrFinish has handled it.
		return false;
	}


	public static JSPayUtils getJsPayUtils() {
		return jsPayUtils;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		dismissLoading();
		// If a newer instance has already replaced the static reference, destroying this older one
		// leaves that reference in place.
		if (jsPayUtils != null && jsPayUtils.activity == this) {
			jsPayUtils = null;
		}
		super.onDestroy();
	}


	public final void showLoading() {
		// The previous dialog is dismissed first, so only one loading dialog is referenced at a
		// time.
		dismissLoading();

		dialog = DialogHelper.createLoadingDialog(this);
		dialog.show();
	}

	public final void dismissLoading() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

}
