/*
 * Robolectric tests of the pay flow against the local hospital server from ServerRule. Each test
 * places an order, lets ALiPayUtils open the WapLinkMainActivity pay page, and follows the rubik-x
 * links read from the page's HTML through the page's WebViewClient. The static fields of the stub
 * PayTask and WXAPIFactory pick the wallet outcome. The model's callback records the result code,
 * and the order's status on the server shows whether it was paid. unpaid restores the failing
 * defaults after each test, so the statics carry nothing over between tests.
 */
package com.lanrelor.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;
import com.lanrelor.pay.model.PayModel;
import com.lanrelor.pay.utils.ALiPayUtils;
import com.lanrelor.rubik.shengertong.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import hospital.HospitalServer;
import hospital.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Result code passed to the PayModel callback; it stays null until the pay flow answers, and
     * the tests wait on that.
     */
    Integer result;
    JSONObject order;
    WapLinkMainActivity page;
    /**
     * rubik-x links of the pay page in document order: the tests use the first for Alipay and the
     * second for WeChat.
     */
    List<String> links = new ArrayList<String>();

    @After
    public void unpaid() {
        // These statics are shared by every test in the run, so they are put back after each one
        // to the values the failing cases rely on.
        PayTask.resultStatus = "6001";
        WXAPIFactory.installed = false;
        WXAPIFactory.errCode = -2;
    }

    /**
     * Sends a POST when body is given, otherwise a GET. The \A delimiter matches only the start of
     * input, so next returns the whole response as one string; an empty response makes next throw.
     */
    static String http(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
        }
        InputStream in = c.getInputStream();
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    /** Orders 12.50 (type 9: no part's type, so the fee sent is taken) through OrderUnifiedorderApi and opens its pay page as a caller's pay button does. */
    void openPayPage() throws Exception {
        JSONObject call = new JSONObject().put("api", "OrderUnifiedorderApi")
                .put("params", new JSONObject().put("type", "9").put("record_id", "9").put("trade_type", "2").put("fee", "12.50"));
        // The data object of the reply is the order, holding the out_trade_no and the pay page url
        // read later.
        order = new JSONObject(http(com.lanrelor.resource.AppConfig.serverUrl + "/api", call.toString())).getJSONObject("data");
        PayModel model = new PayModel(order);
        model.callback = r -> result = r;
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ALiPayUtils.startPay(caller, model);
        // The pay page is built from the intent the caller activity was asked to start, so it
        // receives what a real start would deliver.
        page = Robolectric.buildActivity(WapLinkMainActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // The HTML is fetched over HTTP here so that its links can be read.
        String html = http(order.getString("url"), null);
        assertTrue(html.contains("12.50"));
        Matcher m = Pattern.compile("href=\"(rubik-x:[^\"]+)\"").matcher(html);
        while (m.find()) {
            links.add(m.group(1));
        }
    }

    /**
     * The client the activity set on its WebView; calling its callbacks directly plays the part of
     * the WebView.
     */
    WebViewClient client() {
        return shadowOf(page.webView).getWebViewClient();
    }

    /**
     * Looks up the order's row in the server's orders table by out_trade_no; the tests expect 0
     * while unpaid and 1 once paid.
     */
    String status() throws Exception {
        return HospitalServer.find("orders", "out_trade_no", order.getString("out_trade_no")).getString("status");
    }

    @Test
    public void payPageOfTheOrderOpens() throws Exception {
        openPayPage();
        assertEquals(order.getString("url"), shadowOf(page.webView).getLastLoadedUrl());
        // Exactly two links: Alipay, then WeChat.
        assertEquals(2, links.size());
    }

    @Test
    public void alipayFailsByDefaultAndTheOrderStaysUnpaid() throws Exception {
        openPayPage();
        client().shouldOverrideUrlLoading(page.webView, links.get(0));
        // The Alipay answer arrives asynchronously, so idle until the callback fires.
        ServerRule.idleUntil(() -> result != null);
        // The callback gets -1 for failure, 0 for success and 1 for processing, as these tests
        // show.
        assertEquals(-1, (int) result);
        assertEquals("0", status());
    }

    @Test
    public void alipaySuccessMarksTheOrderPaid() throws Exception {
        PayTask.resultStatus = "9000";
        openPayPage();
        client().shouldOverrideUrlLoading(page.webView, links.get(0));
        ServerRule.idleUntil(() -> result != null);
        assertEquals(0, (int) result);
        assertEquals("1", status());
    }

    @Test
    public void alipayProcessingAnswersOne() throws Exception {
        PayTask.resultStatus = "8000";
        openPayPage();
        client().shouldOverrideUrlLoading(page.webView, links.get(0));
        ServerRule.idleUntil(() -> result != null);
        assertEquals(1, (int) result);
    }

    @Test
    public void weChatNotInstalledFails() throws Exception {
        openPayPage();
        client().shouldOverrideUrlLoading(page.webView, links.get(1));
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Without WeChat installed, the flow shows a toast and calls back -1 at once, with no
        // wait.
        assertEquals(-1, (int) result);
    }

    @Test
    public void weChatPaymentComesBackThroughTheEntryActivity() throws Exception {
        WXAPIFactory.installed = true;
        WXAPIFactory.errCode = 0;
        openPayPage();
        client().shouldOverrideUrlLoading(page.webView, links.get(1));
        // WeChat answers with an intent to the entry activity; starting it delivers the errCode 0
        // set above.
        Intent answer = shadowOf(page).getNextStartedActivity();
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        assertEquals(0, (int) result);
        assertEquals("1", status());
    }

    @Test
    public void localCssIsServedButNotOutsideItsFolder() throws Exception {
        File dir = folder.newFolder("css");
        Files.write(new File(dir, "a.css").toPath(), "p{}".getBytes());
        Files.write(folder.newFile("secret.css").toPath(), "x".getBytes());
        // Points local resources at the css folder; secret.css sits one level above it.
        WapLinkConfig.localResourceDir = dir.getPath() + "/";
        openPayPage();
        WebResourceResponse css = client().shouldInterceptRequest(page.webView, WapLinkConfig.localResourcePrefix + "a.css");
        assertEquals("text/css", css.getMimeType());
        // A path that climbs out with ../ gets null, which leaves the request to the WebView
        // instead of serving it from disk.
        assertNull(client().shouldInterceptRequest(page.webView, WapLinkConfig.localResourcePrefix + "../secret.css"));
    }

    @Test
    public void pageCallbacksSetTheHeaderAndTheErrorImage() throws Exception {
        openPayPage();
        // An error between page start and page finish leaves the error image visible after the
        // finish.
        client().onPageStarted(page.webView, order.getString("url"), null);
        client().onReceivedError(page.webView, -2, "x", order.getString("url"));
        client().onPageFinished(page.webView, order.getString("url"));
        assertEquals(View.VISIBLE, page.errorView.getVisibility());
        // After a page with action=gohome starts, the small left header button finishes the
        // activity.
        client().onPageStarted(page.webView, order.getString("url") + "?action=gohome", null);
        page.findViewById(R.id.header_left_small).performClick();
        assertTrue(page.isFinishing());
    }

    /** An activity that records what startActivityIfNeeded is given. */
    public static class Recording extends Activity {
        /**
         * Last intent given, kept in place of starting anything.
         */
        Intent started;

        @Override
        public boolean startActivityIfNeeded(Intent intent, int requestCode) {
            started = intent;
            return true;
        }
    }

    @Test
    public void intentLinkStartsTheAppItNames() {
        Recording a = Robolectric.buildActivity(Recording.class).create().get();
        // The intent: URL is parsed into an Intent, whose scheme, package and BROWSABLE category
        // are checked below.
        WebViewUtils.handleUrl(new android.webkit.WebView(a), "intent://pay/#Intent;scheme=weixin;package=com.tencent.mm;end", a, null);
        assertEquals("weixin", a.started.getScheme());
        assertEquals("com.tencent.mm", a.started.getPackage());
        assertTrue(a.started.hasCategory(Intent.CATEGORY_BROWSABLE));
    }
}
