package hospital;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Orders (table "orders" {out_trade_no, type, record_id, fee, subject, status 0 unpaid / 1 paid}),
 * the pay page at /pay/{out_trade_no} with its Alipay and WeChat links in the app's bridge form
 * (rubik-x: + JSON), and /pay/notify, where the payment stand-ins tell that an order is paid.
 */
public class PayApis {

    /** What a part tells about its records paid through OrderUnifiedorderApi (type 1 booking, 2 registration, ...). */
    public interface OrderType {
        /** {fee, subject} of the record to pay; throw HospitalServer.Fail when it can't be paid. */
        JSONObject describe(Request req, String recordId) throws Exception;

        /** The order of the record is paid (called once, from the provider's notice). */
        void paid(String recordId) throws Exception;
    }

    private static final Map<String, OrderType> TYPES = new HashMap<String, OrderType>();

    public static void type(String type, OrderType orderType) {
        TYPES.put(type, orderType);
    }

    /** Whether the order made for the record is paid. */
    public static boolean paid(String type, String recordId) throws Exception {
        JSONArray orders = HospitalServer.filter("orders", "record_id", recordId);
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (type.equals(order.getString("type")) && "1".equals(order.getString("status"))) {
                return true;
            }
        }
        return false;
    }

    static void register() {
        // OrderUnifiedorderApi: a new unpaid order for the record; the pay page's url
        HospitalServer.add("OrderUnifiedorderApi", req -> {
            String type = req.need("type"), recordId = req.need("record_id");
            OrderType t = TYPES.get(type);
            JSONObject info = t != null ? t.describe(req, recordId)
                    : new JSONObject().put("fee", req.param("fee") == null ? "0.00" : req.param("fee")).put("subject", "医院缴费");
            String no = "T" + System.currentTimeMillis() + HospitalServer.nextId("orders");
            HospitalServer.rows("orders").put(new JSONObject().put("id", HospitalServer.nextId("orders")).put("out_trade_no", no)
                    .put("type", type).put("record_id", recordId).put("fee", info.get("fee")).put("subject", info.get("subject")).put("status", "0"));
            return new JSONObject().put("url", HospitalServer.base + "/pay/" + no).put("out_trade_no", no);
        });
    }

    static void serve(HttpServer server) {
        server.createContext("/pay/", exchange -> {
            String body;
            synchronized (HospitalServer.class) {
                body = page(exchange);
            }
            HospitalServer.send(exchange, 200, body.startsWith("<") ? "text/html; charset=utf-8" : "text/plain", body.getBytes("UTF-8"));
        });
    }

    private static String page(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            if (path.equals("/pay/notify")) {
                JSONObject order = HospitalServer.find("orders", "out_trade_no", query.replaceAll(".*out_trade_no=([^&]*).*", "$1"));
                if (order != null && "0".equals(order.getString("status"))) {
                    order.put("status", "1");
                    if (TYPES.containsKey(order.getString("type"))) {
                        TYPES.get(order.getString("type")).paid(order.getString("record_id"));
                    }
                }
                return "success";
            }
            JSONObject order = HospitalServer.find("orders", "out_trade_no", path.substring("/pay/".length()));
            if (order == null) {
                return "<html><head><title>订单不存在</title></head><body>订单不存在</body></html>";
            }
            String no = order.getString("out_trade_no"), fee = order.getString("fee"), subject = order.getString("subject");
            String notify = HospitalServer.base + "/pay/notify";
            String ali = "out_trade_no=\"" + no + "\"&subject=\"" + subject + "\"&total_fee=\"" + fee + "\"&notify_url=\"" + notify + "\"&sign=\"stub\"";
            WXAPIFactory.prepayNotify.put("wx" + no, notify + "?out_trade_no=" + no);
            JSONObject wx = new JSONObject().put("appid", "wx0000000000000000").put("partnerid", "1900000109").put("prepayid", "wx" + no)
                    .put("noncestr", no).put("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).put("package", "Sign=WXPay").put("sign", "stub");
            return "<html><head><title>收银台</title></head><body><p>" + subject + "</p><p>￥" + fee + "</p>"
                    + link("PluginAliPayArrayArgu", new JSONObject().put("sign", ali), "支付宝支付")
                    + link("PluginWXPayArrayArgu", wx, "微信支付") + "</body></html>";
        } catch (Exception e) {
            return "error: " + e;
        }
    }

    /** A link the app's WebViewUtils.handleUrl dispatches: rubik-x: + the URL-encoded call. */
    static String link(String method, JSONObject params, String text) throws Exception {
        JSONObject call = new JSONObject().put("method", method).put("plugin", "pay").put("callback", method).put("params", params);
        return "<p><a href=\"rubik-x:" + URLEncoder.encode(call.toString(), "UTF-8") + "\">" + text + "</a></p>";
    }
}
