package hospital;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One call as the app sent it, with helpers for the parameters, the logged-in user and paging.
 */
public class Request {
    public final String api;
    public final JSONObject params;
    public final int hospitalCode;
    public final String session;
    public final int page;
    public final int pageSize;
    public final String deviceId;
    boolean more;

    Request(JSONObject body) {
        api = body.optString("api");
        params = body.optJSONObject("params") == null ? new JSONObject() : body.optJSONObject("params");
        hospitalCode = body.optInt("hospital_code");
        session = body.optString("session", null);
        page = body.optInt("page", 1);
        pageSize = body.optInt("page_size", 20);
        deviceId = body.optString("device_id");
    }

    /** A parameter as text, or null when not sent. */
    public String param(String key) {
        return params.isNull(key) ? null : params.optString(key);
    }

    /** A parameter that must be sent and not be empty. */
    public String need(String key) throws HospitalServer.Fail {
        String value = param(key);
        if (value == null || value.length() == 0) {
            throw new HospitalServer.Fail(400, "缺少参数：" + key);
        }
        return value;
    }

    /** The logged-in user: the row of "users" whose "session" is the request's session. */
    public JSONObject user() throws Exception {
        JSONObject user = session == null ? null : HospitalServer.find("users", "session", session);
        if (user == null) {
            throw new HospitalServer.Fail(401, "请先登录");
        }
        return user;
    }

    /** The rows of the requested page; sets whether a further page exists. */
    public JSONArray page(JSONArray rows) throws Exception {
        JSONArray out = new JSONArray();
        int from = (page - 1) * pageSize;
        for (int i = from; i < rows.length() && i < from + pageSize; i++) {
            out.put(rows.get(i));
        }
        more = rows.length() > from + pageSize;
        return out;
    }
}
