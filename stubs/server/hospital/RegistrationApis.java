package hospital;

import org.json.JSONArray;
import org.json.JSONObject;

/** Same-day registration, booking, queue numbers and their histories (A001xxx). */
class RegistrationApis {
    static void register() {
        payable("1", "bookings");
        payable("2", "registrations");
        // A001001 departments with sessions of the kind: type "1" general, "2" expert
        add("A001001", req -> new JSONObject().put("list", req.page(match("reg_departs", "types", req.need("type")))));
        // A001002 / A001008 the department's doctors (same day / booking)
        add("A001002", req -> new JSONObject().put("list", HospitalServer.filter("reg_doctors", "dept_id", req.need("dept_id"))));
        add("A001008", req -> new JSONObject().put("list", HospitalServer.filter("reg_doctors", "dept_id", req.need("dept_id"))));
        // A001003 today's sessions of a doctor, or of the department's general clinic when no doctor
        add("A001003", req -> {
            String doctor = req.param("doct_id") == null ? "" : req.param("doct_id");
            JSONObject dept = HospitalServer.find("reg_departs", "dept_id", req.need("dept_id"));
            JSONObject doct = HospitalServer.find("reg_doctors", "doct_id", doctor);
            JSONArray list = new JSONArray();
            JSONArray all = HospitalServer.filter("reg_schedules", "dept_id", dept.getString("dept_id"));
            for (int i = 0; i < all.length(); i++) {
                if (doctor.equals(all.getJSONObject(i).getString("doct_id"))) {
                    list.put(all.get(i));
                }
            }
            return new JSONObject().put("dept_id", dept.get("dept_id")).put("dept_name", dept.get("dept_name"))
                    .put("doct_id", doctor).put("doct_name", doct == null ? "" : doct.get("doct_name"))
                    .put("doct_rank", doct == null ? "" : doct.get("title")).put("list", list);
        });
        // A001004 locks a number of a session for the card: takes one of its places
        add("A001004", req -> {
            JSONObject user = req.user();
            JSONObject s = HospitalServer.find("reg_schedules", "id", req.need("sche_id"));
            if (s == null || s.getInt("source") <= 0) {
                throw new HospitalServer.Fail(410, "该时段号源已满");
            }
            JSONObject r = record(req, user, "registrations", "R", s.getString("dept_id"), s.getString("doct_id"));
            s.put("source", String.valueOf(s.getInt("source") - 1));
            int number = s.getInt("total_count") - s.getInt("source");
            r.put("reg_id", r.get("id")).put("sche_id", s.get("id")).put("pre_date", s.get("pre_date"))
                    .put("week_name", s.get("week_name")).put("am_pm_flag", s.get("am_pm_flag"))
                    .put("clinic_time", "上午".equals(s.get("am_pm_flag")) ? "08:00" : "13:30")
                    .put("regist_fee", s.get("regist_fee")).put("clinic_fee", s.get("clinic_fee"))
                    .put("fee", String.valueOf(s.getInt("regist_fee") + s.getInt("clinic_fee"))).put("number", String.valueOf(number));
            return new JSONObject().put("number_info", same(r));
        });
        // A001006 / A001007 the card's paid registrations at the hospital of index hospital_id, one registration
        add("A001006", req -> {
            JSONObject hospital = HospitalServer.find("hospitals", "index", req.need("hospital_id"));
            JSONArray all = HospitalServer.filter("registrations", "card", req.need("card")), paid = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).optBoolean("paid") && hospital != null
                        && hospital.getString("name").equals(all.getJSONObject(i).optString("hospital"))) {
                    paid.put(all.get(i));
                }
            }
            return new JSONObject().put("list", req.page(paid));
        });
        add("A001007", req -> new JSONObject().put("detail", found("registrations", "reg_id", req.need("reg_id"))));
        // A001009 the doctor's booking days; a count of -1: no session that half-day
        add("A001009", req -> {
            JSONArray list = new JSONArray();
            JSONArray all = HospitalServer.filter("book_schedules", "dept_id", req.need("dept_id"));
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getString("doct_id").equals(req.need("doct_id"))) {
                    list.put(all.get(i));
                }
            }
            return new JSONObject().put("list", list);
        });
        // A001010 the chosen half-day's fees
        add("A001010", req -> {
            JSONObject s = slot(req);
            JSONObject doct = HospitalServer.find("reg_doctors", "doct_id", s.getString("doct_id"));
            return new JSONObject().put("number_info", new JSONObject().put("dept_id", s.get("dept_id"))
                    .put("dept_name", doct.get("dept_name")).put("doct_id", s.get("doct_id")).put("doct_name", doct.get("doct_name"))
                    .put("clinic_date", s.get("clinic_date")).put("week_name", s.get("week")).put("am_pm", half(req))
                    .put("reg_fee", s.get("reg_fee")).put("treat_fee", s.get("treat_fee"))
                    .put("total_amount", String.valueOf(s.getInt("reg_fee") + s.getInt("treat_fee"))));
        });
        // A001011 books the half-day for the card (unpaid): takes one of its places
        add("A001011", req -> {
            JSONObject user = req.user();
            JSONObject s = slot(req);
            String key = "1".equals(req.need("am_pm")) ? "am_count" : "pm_count";
            JSONObject b = record(req, user, "bookings", "B", s.getString("dept_id"), s.getString("doct_id"));
            s.put(key, String.valueOf(s.getInt(key) - 1));
            b.put("pre_id", "P" + b.getString("id").substring(1)).put("record_id", b.get("id")).put("sche_id", s.get("sche_id"))
                    .put("slot", key).put("pre_date", s.get("clinic_date")).put("week_name", s.get("week"))
                    .put("am_pm_flag", half(req)).put("clinic_time", "1".equals(req.need("am_pm")) ? "08:00" : "13:30")
                    .put("reg_fee", s.get("reg_fee")).put("treat_fee", s.get("treat_fee"))
                    .put("fee", String.valueOf(s.getInt("reg_fee") + s.getInt("treat_fee")))
                    .put("number", String.valueOf(HospitalServer.filter("bookings", "sche_id", s.get("sche_id")).length()));
            return new JSONObject().put("book_info", same(b));
        });
        // A001012 cancels a booking; its place goes back to the schedule
        add("A001012", req -> {
            JSONObject b = found("bookings", "pre_id", req.need("pre_id"));
            if (!b.getString("status").matches("[01]")) {
                throw new HospitalServer.Fail(400, "该预约不能取消");
            }
            b.put("status", "0".equals(b.getString("status")) ? "2" : "3");
            JSONObject s = HospitalServer.find("book_schedules", "sche_id", b.get("sche_id"));
            s.put(b.getString("slot"), String.valueOf(s.getInt(b.getString("slot")) + 1));
            return new JSONObject();
        });
        // A001013 a paid registration's or booking's details
        add("A001013", req -> {
            String id = req.need("record_id");
            return new JSONObject().put("info", found(id.startsWith("R") ? "registrations" : "bookings", "id", id));
        });
        // A001014 / A001015 the card's bookings at the hospital that the request's hospital_code names, one booking
        add("A001014", req -> {
            JSONArray all = HospitalServer.filter("bookings", "card", req.need("card")), here = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if (campus(req).equals(all.getJSONObject(i).optString("hospital"))) {
                    here.put(all.get(i));
                }
            }
            return new JSONObject().put("list", req.page(here));
        });
        add("A001015", req -> new JSONObject().put("detail", found("bookings", "pre_id", req.need("pre_id"))));
        // A001016 the card's queues; each call the calling moves on by one, up to the patient's number
        add("A001016", req -> {
            JSONArray list = HospitalServer.filter("queue_numbers", "card", req.need("card"));
            for (int i = 0; i < list.length(); i++) {
                JSONObject q = list.getJSONObject(i);
                q.put("number", String.valueOf(Math.min(q.getInt("number") + 1, q.getInt("patient_number"))));
            }
            return new JSONObject().put("list", list);
        });
    }

    private static void add(String name, HospitalServer.Api api) {
        HospitalServer.add(name, api);
    }

    /** Rows of table whose key (a string of codes) holds the code. */
    private static JSONArray match(String table, String key, String code) throws Exception {
        JSONArray out = new JSONArray();
        JSONArray all = HospitalServer.rows(table);
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString(key).contains(code)) {
                out.put(all.get(i));
            }
        }
        return out;
    }

    private static JSONObject found(String table, String key, String value) throws Exception {
        JSONObject row = HospitalServer.find(table, key, value);
        if (row == null) {
            throw new HospitalServer.Fail(404, "记录不存在");
        }
        return row;
    }

    /** The booking half-day asked for, with places left. */
    private static JSONObject slot(Request req) throws Exception {
        JSONObject s = found("book_schedules", "sche_id", req.need("sche_id"));
        if (s.getInt("1".equals(req.need("am_pm")) ? "am_count" : "pm_count") <= 0) {
            throw new HospitalServer.Fail(410, "该时段号源已满");
        }
        return s;
    }

    private static String half(Request req) throws Exception {
        return "1".equals(req.need("am_pm")) ? "上午" : "下午";
    }

    /** The campus that the request's hospital_code names. */
    private static String campus(Request req) {
        return req.hospitalCode == 3291 ? "滨江院区" : "湖滨院区";
    }

    /** A new unpaid record of the card (whose patient must be the user's) in table. */
    private static JSONObject record(Request req, JSONObject user, String table, String prefix, String dept, String doctor) throws Exception {
        JSONObject card = UserApis.card(user, req.need("card"));
        JSONObject d = HospitalServer.find("reg_departs", "dept_id", dept);
        JSONObject doct = HospitalServer.find("reg_doctors", "doct_id", doctor);
        JSONObject r = new JSONObject().put("id", prefix + (HospitalServer.rows(table).length() + 1)).put("status", "0")
                .put("card", req.need("card")).put("name", card.optString("name")).put("phone", card.optString("phone"))
                .put("id_card", card.optString("idCard")).put("dept_id", dept).put("dept_name", d.get("dept_name"))
                .put("doct_id", doctor).put("doct_name", doct == null ? "" : doct.get("doct_name"))
                .put("doct_rank", doct == null ? "" : doct.get("title")).put("type", doct == null ? "1" : "2")
                .put("reg_address", d.get("address")).put("hospital", campus(req));
        HospitalServer.rows(table).put(r);
        return r;
    }

    /** The keys the history, detail and after-pay screens read, copied from the record's own. */
    private static JSONObject same(JSONObject r) throws Exception {
        return r.put("patient_name", r.get("name")).put("treatment_card", r.get("card")).put("reg_type", r.get("type"))
                .put("clinic_date", r.get("pre_date")).put("weekday", r.get("week_name")).put("am_pm", r.get("am_pm_flag"))
                .put("total_amount", r.get("fee")).put("ref_fee", r.opt("regist_fee") != null ? r.get("regist_fee") : r.get("reg_fee"));
    }

    /** Pay orders: type "1" a booking, "2" a registration; paid, a registration joins the history, a booking turns "1". */
    private static void payable(String type, String table) {
        PayApis.type(type, new PayApis.OrderType() {
            @Override
            public JSONObject describe(Request req, String recordId) throws Exception {
                JSONObject r = found(table, "id", recordId);
                return new JSONObject().put("fee", r.get("fee")).put("subject", r.get("dept_name") + " " + r.get("pre_date"));
            }

            @Override
            public void paid(String recordId) throws Exception {
                found(table, "id", recordId).put("paid", true).put("status", "bookings".equals(table) ? "1" : "0");
            }
        });
    }
}
