package hospital;

import org.json.JSONArray;
import org.json.JSONObject;

/** The health encyclopedia and the health articles. */
class KnowledgeApis {
    static void register() {
        // diseases whose name, body part or department holds the keyword (all without one), paged
        HospitalServer.add("Z003001", req -> new JSONObject().put("list", req.page(matching("diseases", req.param("keyword"), "name", "body", "depart"))));
        HospitalServer.add("Z003002", req -> new JSONObject().put("list", found("diseases", req.need("id"), "疾病不存在").getJSONArray("detail")));
        // the body parts and the departments the diseases name
        HospitalServer.add("Z003003", req -> new JSONObject().put("bodies", distinct("body")).put("departs", distinct("depart")));
        HospitalServer.add("Z004001", req -> new JSONObject().put("list", matching("medicines", req.param("keyword"), "name")));
        HospitalServer.add("Z004002", req -> new JSONObject().put("list", found("medicines", req.need("id"), "药品不存在").getJSONArray("detail")));
        // the medicines of a class (1 common, 2 first aid, others from Z004004)
        HospitalServer.add("Z004003", req -> {
            JSONArray all = HospitalServer.rows("medicines"), list = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONArray classes = all.getJSONObject(i).getJSONArray("classes");
                for (int j = 0; j < classes.length(); j++) {
                    if (classes.getString(j).equals(req.need("class_id"))) {
                        list.put(all.get(i));
                    }
                }
            }
            return new JSONObject().put("list", list);
        });
        HospitalServer.add("Z004004", req -> new JSONObject().put("list", HospitalServer.rows("medicine_classes")));
        // encyclopedia entries of a type (1 first aid, 2 assay, 4 vaccine) and an entry's detail
        HospitalServer.add("Z005001", req -> new JSONObject().put("list", HospitalServer.filter("healthpedia", "type", req.need("type"))));
        HospitalServer.add("Z005002", req -> new JSONObject().put("list", found("healthpedia", req.need("id"), "条目不存在").getJSONArray("detail")));
        // the articles of a class, paged (Z002001 the weekly ones)
        HospitalServer.Api articles = req -> new JSONObject().put("list", req.page(HospitalServer.filter("articles", "class_id", req.need("class_id"))));
        HospitalServer.add("Z002001", articles);
        HospitalServer.add("Z002004", articles);
        // an article with the articles of its week
        HospitalServer.add("Z002006", req -> {
            JSONObject article = new JSONObject(found("articles", req.need("id"), "文章不存在").toString());
            JSONArray ids = article.optJSONArray("subs"), subs = new JSONArray();
            for (int i = 0; ids != null && i < ids.length(); i++) {
                subs.put(HospitalServer.find("articles", "id", ids.get(i)));
            }
            return new JSONObject().put("article", article.put("sub_articles", subs));
        });
    }

    static JSONObject found(String table, String id, String missing) throws Exception {
        return DoctorApis.found(table, id, missing);
    }

    /** The rows of table one of whose keys holds keyword; every row when keyword is null. */
    static JSONArray matching(String table, String keyword, String... keys) throws Exception {
        JSONArray all = HospitalServer.rows(table), list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            for (String key : keys) {
                if (keyword == null || all.getJSONObject(i).optString(key).contains(keyword)) {
                    list.put(all.get(i));
                    break;
                }
            }
        }
        return list;
    }

    /** One {name} per different value of the diseases' key. */
    static JSONArray distinct(String key) throws Exception {
        JSONArray all = HospitalServer.rows("diseases"), list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            String name = all.getJSONObject(i).getString(key);
            if (!list.toString().contains("\"" + name + "\"")) {
                list.put(new JSONObject().put("name", name));
            }
        }
        return list;
    }
}
