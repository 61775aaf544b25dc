package hospital;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;


/** The "more" area's APIs: feedback, the current version, and the service terms page. */
class MoreApis {
    static void register() {
        // Z011001 feedback: kept with the sender's device id.
        HospitalServer.add("Z011001", new HospitalServer.Api() {
            @Override
            public JSONObject answer(Request req) throws Exception {
                JSONObject row = new JSONObject().put("id", HospitalServer.nextId("feedback"))
                        .put("content", req.need("content")).put("contact_way", req.need("contact_way"))
                        .put("device_id", req.deviceId);
                HospitalServer.rows("feedback").put(row);
                return new JSONObject();
            }
        });
        // Z011002 the current version of the app.
        HospitalServer.add("Z011002", new HospitalServer.Api() {
            @Override
            public JSONObject answer(Request req) throws Exception {
                return HospitalServer.data.getJSONObject("app_version");
            }
        });
    }

    static void serve(HttpServer server) {
        server.createContext("/page/terms", exchange -> HospitalServer.send(exchange, 200, "text/html; charset=utf-8",
                HospitalServer.data.optString("terms").getBytes("UTF-8")));
    }
}
