package hospital;

import org.json.JSONObject;

/** The home screen's APIs. */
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
}
