/* Stand-in for the Alipay SDK's PayTask (com.alipay.sdk), which can't be had. Answers "6001" (not paid)
 * unless a test sets resultStatus; on "9000" it tells the order's notify_url, as Alipay tells the merchant. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Blocks like the real SDK; orderInfo is key="value" pairs joined by &amp;. */
    public String pay(String orderInfo) {
        String status = resultStatus;
        if ("9000".equals(status)) {
            notify(value(orderInfo, "notify_url") + "?out_trade_no=" + value(orderInfo, "out_trade_no") + "&trade_status=TRADE_SUCCESS");
        }
        return "resultStatus={" + status + "};memo={};result={" + orderInfo + "}";
    }

    static String value(String info, String key) {
        Matcher m = Pattern.compile(key + "=\"([^\"]*)\"").matcher(info);
        return m.find() ? m.group(1) : "";
    }

    /** A GET to the merchant's notify URL (the provider's server-to-server notice). */
    public static void notify(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.getResponseCode();
            c.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
