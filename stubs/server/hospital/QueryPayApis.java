package hospital;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Outpatient bills (CP001xxx; table "bills", status "0" unpaid / "1" paid, with their itemList) and
 * inpatient records, deposits and fee days (CP002xxx; tables "inpatients", "inpatient_days").
 * Paid through OrderUnifiedorderApi: type "3" a settled bill, type "4" a deposit top-up.
 */
class QueryPayApis {

    static void register() {
        // CP001001 / CP001004 the unpaid / paid bills of one of the user's cards
        HospitalServer.add("CP001001", req -> bills(req, "0", "该卡暂无待缴费用"));
        HospitalServer.add("CP001004", req -> bills(req, "1", "该卡暂无缴费记录"));
        // CP001002 / CP001005 one unpaid / paid bill
        HospitalServer.add("CP001002", req -> new JSONObject().put("detail", bill("charge_id", req.need("charge_id"), "0")));
        HospitalServer.add("CP001005", req -> new JSONObject().put("detail", bill("charge_id", req.need("charge_id"), "1")));
        // CP001003 settles an unpaid bill: the record its payment is ordered for
        HospitalServer.add("CP001003", req -> {
            JSONObject bill = bill("charge_id", req.need("charge_id"), "0");
            return new JSONObject().put("detail", bill.put("record_id", "B" + bill.getString("charge_id")));
        });
        // CP001006 the paid record shown after the payment
        HospitalServer.add("CP001006", req -> {
            JSONObject bill = bill("record_id", req.need("record_id"), "1");
            return new JSONObject().put("detail", new JSONObject().put("id", bill.get("record_id")).put("clinic_date", bill.get("clinic_date"))
                    .put("dept_name", bill.get("dept_name")).put("doct_name", bill.get("doct_name")).put("patient_name", bill.get("patient_name"))
                    .put("treatment_card", bill.get("card")).put("fee", bill.get("total_fee")).put("status", "1").put("qr_code", bill.get("qr_code")));
        });
        PayApis.type("3", new PayApis.OrderType() {
            public JSONObject describe(Request req, String recordId) throws Exception {
                return new JSONObject().put("fee", bill("record_id", recordId, "0").get("total_fee")).put("subject", "门诊缴费");
            }

            public void paid(String recordId) throws Exception {
                bill("record_id", recordId, "0").put("status", "1").put("qr_code", HospitalServer.base + "/qr/" + recordId + ".png");
            }
        });

        // CP002001 the current inpatient record: type "S" by id card (and name), "Z" by hospitalisation number
        HospitalServer.add("CP002001", req -> {
            String card = req.need("card"), name = req.param("name");
            JSONObject record = "Z".equals(req.param("type")) ? HospitalServer.find("inpatients", "admission_no", card)
                    : HospitalServer.find("inpatients", "id_card", card);
            if (record == null || (!"Z".equals(req.param("type")) && name != null && !name.equals(record.getString("name")))) {
                throw new HospitalServer.Fail(404, "未查询到住院信息");
            }
            return new JSONObject().put("IMRecord", record);
        });
        PayApis.type("4", new PayApis.OrderType() {
            public JSONObject describe(Request req, String recordId) throws Exception {
                inpatient(recordId);
                if (!(Double.parseDouble(req.need("fee")) > 0)) {
                    throw new HospitalServer.Fail(400, "请输入正确的金额！");
                }
                return new JSONObject().put("fee", req.need("fee")).put("subject", "住院预交金");
            }

            public void paid(String recordId) throws Exception {
                JSONObject record = inpatient(recordId);
                JSONArray orders = HospitalServer.filter("orders", "record_id", recordId);
                for (int i = 0; i < orders.length(); i++) {
                    JSONObject order = orders.getJSONObject(i);
                    if ("4".equals(order.getString("type")) && "1".equals(order.getString("status")) && !order.has("deposited")) {
                        double deposit = record.optDouble("deposit", 0) + order.getDouble("fee");
                        record.put("deposit", String.format("%.2f", deposit));
                        order.put("deposited", true);
                    }
                }
            }
        });
        // CP002004 the days of a record with fees
        HospitalServer.add("CP002004", req -> {
            JSONArray days = HospitalServer.filter("inpatient_days", "record_id", inpatient(req.need("record_id")).get("record_id"));
            JSONArray dates = new JSONArray();
            for (int i = 0; i < days.length(); i++) {
                if (days.getJSONObject(i).getJSONArray("dailyList").length() > 0) {
                    dates.put(new JSONObject().put("date", days.getJSONObject(i).get("date")));
                }
            }
            if (dates.length() == 0) {
                throw new HospitalServer.Fail(404, "暂无费用清单");
            }
            return new JSONObject().put("dateList", dates);
        });
        // CP002002 one day's fee items (paged) and the day total
        HospitalServer.add("CP002002", req -> {
            JSONArray days = HospitalServer.filter("inpatient_days", "record_id", req.need("record_id"));
            for (int i = 0; i < days.length(); i++) {
                JSONObject day = days.getJSONObject(i);
                if (day.getString("date").equals(req.need("date")) && day.getJSONArray("dailyList").length() > 0) {
                    return new JSONObject().put("dailyRecord", new JSONObject().put("total_fee", day.get("total_fee"))
                            .put("dailyList", req.page(day.getJSONArray("dailyList"))));
                }
            }
            throw new HospitalServer.Fail(404, "该日暂无费用明细");
        });
    }

    private static JSONObject bills(Request req, String status, String none) throws Exception {
        JSONArray all = HospitalServer.filter("bills", "card", UserApis.card(req.user(), req.need("card")).get("treatementCard"));
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (status.equals(all.getJSONObject(i).getString("status"))) {
                out.put(all.getJSONObject(i));
            }
        }
        if (out.length() == 0) {
            throw new HospitalServer.Fail(404, none);
        }
        return new JSONObject().put("list", out);
    }

    private static JSONObject bill(String key, String value, String status) throws Exception {
        JSONObject bill = HospitalServer.find("bills", key, value);
        if (bill == null || !status.equals(bill.getString("status"))) {
            throw new HospitalServer.Fail(404, "0".equals(status) ? "该账单不存在或已支付" : "该账单未支付");
        }
        return bill;
    }

    private static JSONObject inpatient(String recordId) throws Exception {
        JSONObject record = HospitalServer.find("inpatients", "record_id", recordId);
        if (record == null) {
            throw new HospitalServer.Fail(404, "未查询到住院信息");
        }
        return record;
    }
}
