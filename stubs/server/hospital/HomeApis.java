package hospital;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

/** The home screen's APIs, and the banners' article pages. */
class HomeApis {
    static void register() {
        // LB001 home banners: hospital_id is the hospital's index (0 or 1).
        HospitalServer.add("LB001", new HospitalServer.Api() {
            @Override
            public JSONObject answer(Request req) throws Exception {
                JSONObject hospital = HospitalServer.find("hospitals", "index", req.need("hospital_id"));
                if (hospital == null) {
                    throw new HospitalServer.Fail(400, "医院不存在");
                }
                return new JSONObject().put("list", HospitalServer.filter("banners", "hospital", hospital.getInt("code")));
            }
        });
    }

    /** A banner's article, /article/{banner id}: its title and text. */
    static void serve(HttpServer server) {
        server.createContext("/article/", exchange -> {
            String page = "";
            try {
                synchronized (HospitalServer.class) {
                    JSONObject banner = HospitalServer.find("banners", "id", exchange.getRequestURI().getPath().substring("/article/".length()));
                    page = "<html><head><title>" + banner.getString("title") + "</title></head><body><h1>"
                            + banner.getString("title") + "</h1>" + banner.getString("text") + "</body></html>";
                }
            } catch (Exception e) {
                // no such banner, or one without an article: not found
            }
            HospitalServer.send(exchange, page.isEmpty() ? 404 : 200, "text/html; charset=utf-8", page.getBytes("UTF-8"));
        });
    }
}
