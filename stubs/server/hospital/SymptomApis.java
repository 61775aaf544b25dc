package hospital;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The symptom self-check and the clinic guide. */
class SymptomApis {
    static void register() {
        HospitalServer.add("api.symptom.body.list", req -> new JSONObject().put("list", req.page(HospitalServer.rows("symptom_bodies"))));
        // the symptoms of a body part; flag "0": no questions
        HospitalServer.add("api.symptom.list", req -> new JSONObject().put("list", req.page(HospitalServer.filter("symptoms", "body_id", req.need("class_id")))));
        // the questions of a symptom for a sex ("1" male, "2" female; rows without sex are for both), numbered from 1
        HospitalServer.add("api.symptom.question.list", req -> {
            JSONArray all = HospitalServer.filter("symptom_questions", "symptom_id", req.need("class_id")), list = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject q = all.getJSONObject(i);
                if (q.optString("sex", req.need("sex")).equals(req.need("sex"))) {
                    list.put(new JSONObject(q.toString()).put("index", list.length() + 1));
                }
            }
            return new JSONObject().put("list", list);
        });
        // the diseases sharing a chosen symptom, most matching symptoms and options first
        HospitalServer.add("api.symptom.disease.list", req -> {
            String symptoms = req.need("symptom_ids"), options = req.need("question_option_ids");
            JSONArray all = HospitalServer.rows("symptom_diseases");
            List<JSONObject> found = new ArrayList<>();
            for (int i = 0; i < all.length(); i++) {
                JSONObject d = all.getJSONObject(i);
                int score = matches(d.getJSONArray("symptoms"), symptoms);
                if (score > 0) {
                    found.add(new JSONObject(d.toString()).put("score", score + matches(d.getJSONArray("options"), options)));
                }
            }
            found.sort((a, b) -> b.optInt("score") - a.optInt("score"));
            return new JSONObject().put("list", req.page(new JSONArray(found)));
        });
        HospitalServer.add("api.zjet.check.info.list", req -> new JSONObject().put("list", req.page(HospitalServer.filter("manuals", "hospital_id", req.need("hospital_id")))));
        HospitalServer.add("api.zjet.check.info.detail", req -> new JSONObject().put("detail", DoctorApis.found("manuals", req.need("id"), "指南不存在")));
    }

    /** How many of ids are in the JSON array text chosen. */
    static int matches(JSONArray ids, String chosen) throws Exception {
        JSONArray picked = new JSONArray(chosen);
        int n = 0;
        for (int i = 0; i < ids.length(); i++) {
            for (int j = 0; j < picked.length(); j++) {
                n += ids.getLong(i) == picked.getLong(j) ? 1 : 0;
            }
        }
        return n;
    }
}
