package hospital;

import org.json.JSONArray;
import org.json.JSONObject;

/** Departments and doctors. */
class DoctorApis {
    static void register() {
        // the hospital's departments, paged
        HospitalServer.add("api.hospital.faculty.list", req -> new JSONObject()
                .put("list", req.page(HospitalServer.filter("faculties", "hospital", req.need("hospital_id")))));
        HospitalServer.add("api.hospital.faculty.detail", req -> new JSONObject()
                .put("faculty", found("faculties", req.need("faculty_id"), "科室不存在")));
        // the department's doctors, paged
        HospitalServer.add("api.faculty.doctor.list", req -> new JSONObject()
                .put("list", req.page(HospitalServer.filter("doctors", "faculty", req.need("faculty_id")))));
        HospitalServer.add("api.faculty.doctor.detail", req -> new JSONObject()
                .put("doctor", found("doctors", req.need("doct_id"), "医生不存在")));
        // the hospital's doctors whose name holds the keyword, paged
        HospitalServer.add("api.doctor.list.name", req -> {
            String keyword = req.need("keyword");
            JSONArray all = HospitalServer.filter("doctors", "hospital", req.need("hospital_id")), list = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getString("name").contains(keyword)) {
                    list.put(all.get(i));
                }
            }
            return new JSONObject().put("list", req.page(list));
        });
    }

    static JSONObject found(String table, String id, String missing) throws Exception {
        JSONObject row = HospitalServer.find(table, "id", id);
        if (row == null) {
            throw new HospitalServer.Fail(404, missing);
        }
        return row;
    }
}
