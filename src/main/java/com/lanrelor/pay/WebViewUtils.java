package com.lanrelor.pay;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewUtils {

	/**
	 * 配置WebView
	 * 
	 * @param mWebView
	 */
	public static void configureWebView(WebView mWebView) {

		// js
		mWebView.getSettings().setJavaScriptEnabled(true);
		// 不使用缓存
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Ua
		mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString()+ WapLinkConfig.termTypeParam);
		//支持页面缩放
		mWebView.getSettings().setBuiltInZoomControls(true);
	}

	/**
	 * 本地css的加载
	 * 
	 * @param response
	 * @param url
	 * @return
	 */
	public static WebResourceResponse interceptLocalResource(
			WebResourceResponse response, String url) throws IOException {
		// A URL without the prefix returns the response passed in, unchanged.
		if (url.startsWith(WapLinkConfig.localResourcePrefix)) {
			String fileName = url.substring(WapLinkConfig.localResourcePrefix.length());
			File cssFile = new File(WapLinkConfig.localResourceDir + fileName);
			File resourceDir = new File(WapLinkConfig.localResourceDir);
			// The canonical-path check rejects names such as "../x.css" that resolve outside the
			// directory. A file that does not exist also leaves the response unchanged.
			if (isInDirectory(resourceDir, cssFile) && cssFile.exists()) {
				FileInputStream fis = new FileInputStream(cssFile);
				// Every matched file is served as UTF-8 CSS, with the open stream as the response
				// body.
				response = new WebResourceResponse("text/css", "UTF-8", fis);
			}
		}
		return response;
	}

	private static boolean isInDirectory(File dir, File file) throws IOException {
		String dirPath = dir.getCanonicalPath();
		// The trailing separator stops a path such as "/res2/a.css" from matching the directory
		// "/res".
		if (!dirPath.endsWith(File.separator)) {
			dirPath += File.separator;
		}
		return file.getCanonicalPath().startsWith(dirPath);
	}

	/**
	 * 拦截并处理URL
	 * 
	 * @param mWebView
	 * @param url
	 */
	public static void handleUrl(WebView mWebView, String url,
			Activity activity, JSPayUtils jsPayUtils) {

		if (url.startsWith("rubik-x")) {

			try {
				// The whole URL is decoded, then its first eight characters are cut: the
				// seven-character "rubik-x" and one more. What remains is parsed as JSON. If
				// decoding throws, the URL stays as received.
				url = URLDecoder.decode(url, "UTF-8");
				url = url.substring(8);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {
				JSONObject json = JSONObjectInstrumentation.init(url);
				PGMethodModel model = new PGMethodModel(json);
				// 微信支付
				if ("PluginWXPayArrayArgu".equals(model.methodName)) {
					// WeChat pay starts on the calling thread, while Alipay runs its runnable on a
					// new thread. Any other method name is ignored.
					jsPayUtils.startWeiXinPay(model.callbackName, model.paramsJson);
				} else if ("PluginAliPayArrayArgu".equals(model.methodName)) {
					new Thread(new JSPayUtils.AliPayRunnable(jsPayUtils, model.paramsJson))
							.start();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else if (url.startsWith("intent://")) {

			try {

				// 获取INTENT
				Intent intent = Intent.parseUri(url,
						Intent.URI_INTENT_SCHEME);
				// Adding BROWSABLE and clearing component and selector leaves only activities that
				// accept browsable intents matching the action, data and category.
				intent.addCategory("android.intent.category.BROWSABLE");
				intent.setComponent(null);
				intent.setSelector(null);

				// 判断是否能处理
				activity.startActivityIfNeeded(intent, -1);

			} catch (Exception e) {
				// Any failure, from a bad URI to no matching activity, is only printed.
				e.printStackTrace();
			}

		} else {
			mWebView.loadUrl(url);
		}
	}
}
