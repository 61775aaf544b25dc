package hospital;

import com.yaming.httpclient.abs.AbsHttpContext;
import com.yaming.utils.AesUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

/**
 * Accounts, captcha and SMS codes, treatment cards and card applications (U001xxx, U002xxx).
 * Tables: "users" {id, phone, password, session, real_name, sex, id_card, treate_card, address, photo},
 * "patients" (the hospital's records a card is bound from), "cards" (bound: patients' keys + id, user_id),
 * "captchas" {uuid, code}, "sms_codes" {phone, type, code}, "bind_tokens", "card_asks", "uploads".
 * Codes sent are printed and kept in "captchas" / "sms_codes" (the SMS gateway can't be had).
 */
public class UserApis {
    private static final Random RANDOM = new Random();

    /** The user's card by card number ("treatementCard"), or a 403 answer. For the other areas' handlers. */
    public static JSONObject card(JSONObject user, String cardNo) throws Exception {
        JSONObject card = owned(user, cardNo);
        if (card == null) {
            throw new HospitalServer.Fail(403, "该就诊卡未绑定");
        }
        return card;
    }

    private static JSONObject owned(JSONObject user, String cardNo) throws Exception {
        JSONArray cards = cards(user);
        for (int i = 0; i < cards.length(); i++) {
            if (cardNo.equals(cards.getJSONObject(i).optString("treatementCard"))) {
                return cards.getJSONObject(i);
            }
        }
        return null;
    }

    /** The user's bound cards: {id, user_id, treatementCard, name, phone, idCard, sex 男/女, card_type, identifyStatus}. */
    public static JSONArray cards(JSONObject user) throws Exception {
        return HospitalServer.filter("cards", "user_id", user.get("id"));
    }

    /** Tests: logs the user of phone in for the app (session in the server and in AbsHttpContext). */
    public static String login(String phone) throws Exception {
        String session = UUID.randomUUID().toString();
        HospitalServer.find("users", "phone", phone).put("session", session);
        AbsHttpContext.isLogin = true;
        AbsHttpContext.userSession = session;
        return session;
    }

    static void register() {
        // U001009 a picture captcha
        add("U001009", req -> {
            String uuid = UUID.randomUUID().toString();
            String code = String.valueOf(1000 + RANDOM.nextInt(9000));
            HospitalServer.rows("captchas").put(new JSONObject().put("uuid", uuid).put("code", code));
            System.out.println("captcha " + uuid + ": " + code);
            return new JSONObject().put("uuid", uuid).put("img_url", HospitalServer.base + "/captcha/" + uuid + ".png");
        });
        // U001003 an SMS code for registering (type 0) or resetting the password (type 1), after the captcha
        add("U001003", req -> {
            JSONObject captcha = HospitalServer.find("captchas", "uuid", req.param("uuid"));
            if (captcha == null || !captcha.getString("code").equals(req.param("pic_code"))) {
                throw new HospitalServer.Fail(400, "图片验证码错误");
            }
            remove("captchas", captcha);
            String phone = req.need("phone"), type = req.need("type");
            boolean known = HospitalServer.find("users", "phone", phone) != null;
            if ("0".equals(type) && known) {
                throw new HospitalServer.Fail(400, "该手机号已注册");
            } else if ("1".equals(type) && !known) {
                throw new HospitalServer.Fail(400, "该手机号未注册");
            }
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            HospitalServer.rows("sms_codes").put(new JSONObject().put("phone", phone).put("type", type).put("code", code));
            System.out.println("SMS to " + phone + ": " + code);
            return new JSONObject();
        });
        // U001002 registers the phone with the SMS code
        add("U001002", req -> {
            String phone = req.need("phone");
            String password = password(req, "password");
            smsCode(req, phone, "0");
            if (HospitalServer.find("users", "phone", phone) != null) {
                throw new HospitalServer.Fail(400, "该手机号已注册");
            }
            HospitalServer.rows("users").put(new JSONObject().put("id", HospitalServer.nextId("users")).put("phone", phone)
                    .put("password", password).put("real_name", "").put("sex", "").put("id_card", "").put("treate_card", "")
                    .put("address", "").put("photo", ""));
            return new JSONObject();
        });
        // U001004 sets a new password with the reset SMS code
        add("U001004", req -> {
            String phone = req.need("phone");
            String password = password(req, "password");
            smsCode(req, phone, "1");
            HospitalServer.find("users", "phone", phone).put("password", password);
            return new JSONObject();
        });
        // U001001 login: a new session
        add("U001001", req -> {
            JSONObject user = HospitalServer.find("users", "phone", req.need("phone"));
            if (user == null || !user.getString("password").equals(AesUtils.decrypt(AesUtils.KEY, req.need("password")))) {
                throw new HospitalServer.Fail(400, "用户名或密码错误");
            }
            String session = UUID.randomUUID().toString();
            user.put("session", session);
            return new JSONObject().put("session", session).put("user_id", user.get("id"));
        });
        // U001006 the user's info (empty when not logged in)
        add("U001006", req -> {
            if (req.session == null) {
                return new JSONObject();
            }
            JSONObject u = req.user();
            return new JSONObject().put("id", u.get("id")).put("login_name", u.get("phone")).put("real_name", u.get("real_name"))
                    .put("sex", u.get("sex")).put("id_card", u.get("id_card")).put("treate_card", u.get("treate_card"))
                    .put("address", u.get("address")).put("photo", u.get("photo"));
        });
        // U001007 edits the user's info
        add("U001007", req -> {
            JSONObject u = req.user();
            for (String key : new String[]{"real_name", "treate_card", "id_card", "sex", "address"}) {
                u.put(key, req.param(key) == null ? "" : req.param(key));
            }
            return new JSONObject();
        });
        // U001008 changes the password; the old one must match
        add("U001008", req -> {
            JSONObject u = req.user();
            if (!u.getString("password").equals(AesUtils.decrypt(AesUtils.KEY, req.need("old_password")))) {
                throw new HospitalServer.Fail(400, "原密码错误");
            }
            u.put("password", password(req, "password"));
            return new JSONObject();
        });
        // U002001 / U002002 the user's cards (U002002: none is an error)
        add("U002001", req -> new JSONObject().put("list", cards(req.user())));
        add("U002002", req -> {
            JSONArray cards = cards(req.user());
            if (cards.length() == 0) {
                throw new HospitalServer.Fail(400, "您还未绑卡，请先绑定就诊卡");
            }
            return new JSONObject().put("list", cards);
        });
        // U002003 unbinds one of the user's cards
        add("U002003", req -> {
            JSONObject card = HospitalServer.find("cards", "id", req.need("id"));
            if (card == null || !card.getString("user_id").equals(req.user().getString("id"))) {
                throw new HospitalServer.Fail(404, "就诊卡不存在");
            }
            remove("cards", card);
            return new JSONObject();
        });
        // U002004 the patient of name and phone: the card and a token to confirm it with (U002011); {} when none
        add("U002004", req -> {
            JSONObject user = req.user();
            JSONArray found = HospitalServer.filter("patients", "phone", req.need("phone"));
            for (int i = 0; i < found.length(); i++) {
                JSONObject p = found.getJSONObject(i);
                if (p.getString("name").equals(req.need("name"))) {
                    String uuid = UUID.randomUUID().toString();
                    HospitalServer.rows("bind_tokens").put(new JSONObject().put("uuid", uuid).put("user_id", user.get("id"))
                            .put("card", p.get("treatementCard")));
                    return new JSONObject().put("treatement_card", p.get("treatementCard")).put("uuid", uuid);
                }
            }
            return new JSONObject();
        });
        // U002010 binds by outpatient number: return_code 0 bound, 733 real name needed, 1 not found
        add("U002010", req -> {
            JSONObject user = req.user();
            JSONObject p = HospitalServer.find("patients", "treatementCard", req.need("card"));
            if (p == null) {
                return answer("1", "未找到门诊信息");
            } else if ("0".equals(p.optString("identifyStatus"))) {
                return answer("733", "请先完成实名认证").put("data", new JSONObject().put("return_code", "733")
                        .put("patient_name", p.get("name")).put("treatement_card", p.get("treatementCard")).put("id_card", p.get("idCard")));
            }
            return bind(user, p);
        });
        // U002011 confirms the card found by U002004 with its outpatient number
        add("U002011", req -> {
            JSONObject user = req.user();
            JSONObject token = HospitalServer.find("bind_tokens", "uuid", req.need("uuid"));
            if (token == null || !token.getString("user_id").equals(user.getString("id")) || !token.getString("card").equals(req.need("card"))) {
                return answer("1", "门诊号不正确");
            }
            remove("bind_tokens", token);
            return bind(user, HospitalServer.find("patients", "treatementCard", req.need("card")));
        });
        // U002012 a card application (auditType 1 new, 2 by outpatient number, 3 real name), under review (tmp1 1)
        add("U002012", req -> {
            JSONObject ask = new JSONObject().put("id", HospitalServer.nextId("card_asks")).put("user_id", req.user().get("id"))
                    .put("applyTimeString", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).put("feedbackResult", "").put("tmp1", "1");
            for (String key : new String[]{"auditType", "patientName", "idCard", "phone"}) {
                ask.put(key, req.need(key));
            }
            for (String key : new String[]{"patientSex", "patientAddress", "treatementCard", "images"}) {
                ask.put(key, req.param(key) == null ? "" : req.param(key));
            }
            HospitalServer.rows("card_asks").put(ask);
            return new JSONObject();
        });
        // U002013 an uploaded photo (Base64) for an application
        add("U002013", req -> {
            byte[] file = java.util.Base64.getDecoder().decode(req.need("file"));
            String path = UUID.randomUUID() + ".jpg";
            HospitalServer.rows("uploads").put(new JSONObject().put("path", path).put("size", file.length).put("user_id", req.user().get("id")));
            return new JSONObject().put("file_count", 1).put("file_failed", 0).put("path", "/upload/").put("real_path", "/upload/" + path)
                    .put("list", new JSONArray().put(new JSONObject().put("index", req.need("index")).put("path", path)));
        });
        // U002015 the user's card applications
        add("U002015", req -> new JSONObject().put("list", HospitalServer.filter("card_asks", "user_id", req.user().get("id"))));
    }

    private static JSONObject bind(JSONObject user, JSONObject patient) throws Exception {
        if (cards(user).length() >= 4) {
            throw new HospitalServer.Fail(400, "最多只能绑定4张就诊卡");
        }
        if (owned(user, patient.getString("treatementCard")) != null) {
            throw new HospitalServer.Fail(400, "该就诊卡已绑定");
        }
        HospitalServer.rows("cards").put(new JSONObject(patient.toString()).put("id", HospitalServer.nextId("cards")).put("user_id", user.get("id")));
        return answer("0", "绑定成功");
    }

    /** The shape InputNumActivity reads: {M, data: {return_code}}. */
    private static JSONObject answer(String code, String message) throws Exception {
        return new JSONObject().put("M", message).put("data", new JSONObject().put("return_code", code));
    }

    private static String password(Request req, String key) throws Exception {
        String password = AesUtils.decrypt(AesUtils.KEY, req.need(key));
        if (!password.matches("\\S{6,16}")) {
            throw new HospitalServer.Fail(400, "密码为6-16位字母或数字");
        }
        return password;
    }

    /** Checks and uses up the SMS code sent to phone for type. */
    private static void smsCode(Request req, String phone, String type) throws Exception {
        JSONArray sent = HospitalServer.filter("sms_codes", "phone", phone);
        for (int i = sent.length() - 1; i >= 0; i--) {
            JSONObject row = sent.getJSONObject(i);
            if (type.equals(row.getString("type")) && row.getString("code").equals(req.param("valid"))) {
                remove("sms_codes", row);
                return;
            }
        }
        throw new HospitalServer.Fail(400, "短信验证码错误");
    }

    private static void remove(String table, JSONObject row) throws Exception {
        JSONArray rows = HospitalServer.rows(table);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.get(i) == row) {
                rows.remove(i);
                return;
            }
        }
    }

    private static void add(String name, HospitalServer.Api api) {
        HospitalServer.add(name, api);
    }
}
