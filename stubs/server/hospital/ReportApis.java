package hospital;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lab (检验, C001003/C001004, table "assay_reports") and examination (检查, C001001/C001002, table
 * "exam_reports") reports. Lists filter by patient_type ("1" inpatient, "2" outpatient), card and the
 * date range bg_date..ed_date (yyyy-MM-dd), and are paged.
 */
class ReportApis {

    static void register() {
        HospitalServer.add("C001001", req -> new JSONObject().put("list", req.page(reports(req, "exam_reports", "check_date"))));
        HospitalServer.add("C001003", req -> new JSONObject().put("list", req.page(reports(req, "assay_reports", "entry_date"))));
        HospitalServer.add("C001002", req -> new JSONObject().put("detail", report("exam_reports", "item_id", req.need("item_id"))));
        HospitalServer.add("C001004", req -> new JSONObject().put("assay", report("assay_reports", "assay_id", req.need("assay_id"))));
    }

    private static JSONArray reports(Request req, String table, String dateKey) throws Exception {
        String type = req.need("type"), from = req.need("bg_date"), to = req.need("ed_date");
        JSONArray all = HospitalServer.filter(table, "card", req.need("card")), out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            String date = row.getString(dateKey).substring(0, 10);
            if (type.equals(row.getString("patient_type")) && date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                out.put(row);
            }
        }
        return out;
    }

    private static JSONObject report(String table, String key, String id) throws Exception {
        JSONObject row = HospitalServer.find(table, key, id);
        if (row == null) {
            throw new HospitalServer.Fail(404, "报告单不存在");
        }
        return row;
    }
}
