package hospital;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;


/** Places around the hospital and the floor guide's faculties. */
class LocationApis {
    static void register() {
        // places of a type (1 medicine store, 2 hotel, 3 bank, 4 station) within 3 km of the point, paged
        HospitalServer.add("api.hospital.perihery.list", req -> {
            double lat = Double.parseDouble(req.need("latitude")), lng = Double.parseDouble(req.need("longitude"));
            JSONArray all = HospitalServer.filter("places", "type", req.need("type")), list = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject p = all.getJSONObject(i);
                double dy = (p.getDouble("latitude") - lat) * 111000;
                double dx = (p.getDouble("longitude") - lng) * 111000 * Math.cos(Math.toRadians(lat));
                if (Math.hypot(dx, dy) <= 3000) {
                    list.put(p);
                }
            }
            return new JSONObject().put("list", req.page(list));
        });
        // the faculties of a floor region of the floor guide, paged
        HospitalServer.add("api.hospital.floor.faculty.list", req -> new JSONObject()
                .put("list", req.page(HospitalServer.filter("floor_faculties", "floor_id", req.need("floor_id")))));
        // the hospital's floor faculties whose name holds the keyword, paged
        HospitalServer.add("api.hospital.floor.faculty.search", req -> {
            String keyword = req.need("keyword");
            JSONArray all = HospitalServer.filter("floor_faculties", "hospital", req.hospitalCode), list = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getString("name").contains(keyword)) {
                    list.put(all.get(i));
                }
            }
            return new JSONObject().put("list", req.page(list));
        });
    }

    /** The hospital's introduction page, /page/hospital/{code}, from "hospital_pages". */
    static void serve(HttpServer server) {
        server.createContext("/page/hospital/", exchange -> {
            String code = exchange.getRequestURI().getPath().substring("/page/hospital/".length());
            String page = HospitalServer.data.optJSONObject("hospital_pages").optString(code, null);
            HospitalServer.send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8", (page == null ? "" : page).getBytes("UTF-8"));
        });
    }
}
