package hospital;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/**
 * Stands in for the hospital's server, which can't be had. Answers the app's API calls by name,
 * computed from the request and data.json (loaded at start; changes live while it runs).
 * Wire: POST /api {api, params{}, hospital_code, session?, page?, page_size?, device_id, client_info}
 * answer {code: 200 | error code, M: message, data: payload given to parse(), more: next page exists}.
 * It also serves the links it hands out; data.json keeps them as paths under its own address.
 * Alone: mvn -q exec:java -Dexec.mainClass=hospital.HospitalServer -Dexec.classpathScope=test [-Dexec.args=8800]
 * Each area of the app has its APIs in a class of its own (like HomeApis), registered below.
 */
public class HospitalServer {

    /** One API: the payload for the request; throw Fail for an error answer. */
    public interface Api {
        JSONObject answer(Request req) throws Exception;
    }

    /** An error answer with the message the app shows. */
    public static class Fail extends Exception {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final Map<String, Api> APIS = new ConcurrentHashMap<String, Api>();
    public static JSONObject data;
    /** The address it listens on, put in front of the paths it hands out. */
    public static String base;
    private static HttpServer server;

    static {
        HomeApis.register();
        UserApis.register();
        PayApis.register();
        RegistrationApis.register();
        DoctorApis.register();
        LocationApis.register();
        KnowledgeApis.register();
        MoreApis.register();
        QueryPayApis.register();
        ReportApis.register();
        SymptomApis.register();
    }

    public static void add(String name, Api api) {
        APIS.put(name, api);
    }

    /** Loads data.json afresh and serves on 127.0.0.1:port (0 = a free port); returns the port. */
    public static int start(int port) throws Exception {
        stop();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        File file = new File(System.getProperty("hospital.data", "stubs/server/hospital/data.json"));
        // The links in data.json are paths: the server's own address goes in front.
        data = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8").replace("\"/", "\"" + base + "/"));
        server.createContext("/api", exchange -> send(exchange, 200, "application/json; charset=utf-8",
                answer(read(exchange.getRequestBody())).toString().getBytes("UTF-8")));
        // Every picture it hands out (banners, articles, guide photos, captchas, QR codes) is the placeholder.
        for (String pictures : new String[] {"/img/", "/qr/", "/captcha/"}) {
            server.createContext(pictures, exchange -> send(exchange, 200, "image/png",
                    Files.readAllBytes(new File(file.getParentFile(), "placeholder.png").toPath())));
        }
        // The update's download: the file of that name beside data.json.
        server.createContext("/download/", exchange -> send(exchange, 200, "application/vnd.android.package-archive",
                Files.readAllBytes(new File(file.getParentFile(), new File(exchange.getRequestURI().getPath()).getName()).toPath())));
        HomeApis.serve(server);
        PayApis.serve(server);
        MoreApis.serve(server);
        LocationApis.serve(server);
        server.start();
        return server.getAddress().getPort();
    }

    /** Answers the exchange with status and the bytes of the given content type. */
    static void send(HttpExchange exchange, int status, String type, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    /** Not under the lock that answers take: HttpServer.stop waits for the request being answered. */
    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    static JSONObject answer(String body) {
        JSONObject out = new JSONObject();
        try {
            Request req = new Request(new JSONObject(body));
            Api api = APIS.get(req.api);
            if (api == null) {
                throw new Fail(404, "未知接口：" + req.api);
            }
            JSONObject payload;
            synchronized (HospitalServer.class) {
                payload = api.answer(req);
            }
            out.put("code", 200).put("M", "成功").put("data", payload).put("more", req.more);
        } catch (Fail f) {
            put(out, f.code, f.getMessage());
        } catch (Exception e) {
            put(out, 500, "服务器错误：" + e);
        }
        return out;
    }

    private static void put(JSONObject out, int code, String message) {
        try {
            out.put("code", code).put("M", message);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    /** The rows of a top-level array of data.json (created empty when absent). */
    public static JSONArray rows(String table) throws Exception {
        if (!data.has(table)) {
            data.put(table, new JSONArray());
        }
        return data.getJSONArray(table);
    }

    /** The first row whose key equals value (compared as text), or null. */
    public static JSONObject find(String table, String key, Object value) throws Exception {
        JSONArray rows = filter(table, key, value);
        return rows.length() == 0 ? null : rows.getJSONObject(0);
    }

    /** The rows whose key equals value (compared as text). */
    public static JSONArray filter(String table, String key, Object value) throws Exception {
        JSONArray all = rows(table), out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (String.valueOf(value).equals(row.optString(key, null))) {
                out.put(row);
            }
        }
        return out;
    }

    /** One more than the largest "id" of the table. */
    public static long nextId(String table) throws Exception {
        long max = 0;
        JSONArray all = rows(table);
        for (int i = 0; i < all.length(); i++) {
            max = Math.max(max, all.getJSONObject(i).optLong("id"));
        }
        return max + 1;
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8800);
        System.out.println("Hospital server stand-in on http://127.0.0.1:" + port);
    }
}
