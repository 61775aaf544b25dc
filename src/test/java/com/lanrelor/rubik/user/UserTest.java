/*
 * Robolectric tests for the account screens against the test HospitalServer: registration with
 * picture captcha and SMS code, password reset, login and auto-login, the user centre, password
 * change, profile editing, and whether these screens keep their intent extras when recreated. Its
 * static helpers start, next, type and toast are also imported by CardTest. The captcha and SMS
 * codes a user would read are taken from the server's captchas and sms_codes tables.
 */
package com.lanrelor.rubik.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.user.zhejiangshengertong.R;
import com.yaming.httpclient.abs.AbsHttpContext;
import com.yaming.utils.AesUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import hospital.HospitalServer;
import hospital.ServerRule;
import zj.health.patient.activitys.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class UserTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Login state lives in static fields of AbsHttpContext, which outlive a single test, so it is
     * cleared before each one.
     */
    @Before
    public void loggedOut() {
        AbsHttpContext.isLogin = false;
        AbsHttpContext.userSession = null;
    }

    /**
     * setup() takes the activity through create, start and resume, so its views are ready when it
     * is returned.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so two calls check two starts in
     * order; an activity that started nothing fails with a NullPointerException.
     */
    static Intent next(Activity a, Class<?> type) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Sets the text directly, without key events; text watchers on the field still run.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Waits until the latest toast's text equals the given text exactly.
     */
    static void toast(String text) throws Exception {
        ServerRule.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Most recently added row of a server table; on an empty table the index is -1 and
     * getJSONObject throws.
     */
    static JSONObject last(String table) throws Exception {
        JSONArray rows = HospitalServer.rows(table);
        return rows.getJSONObject(rows.length() - 1);
    }

    /** Fills the captcha and asks for the SMS code; returns the code the server sent. */
    static String smsCode(UserRegisterActivity a, String phone) throws Exception {
        // The captcha code is read only after the picture has loaded.
        ServerRule.idleUntilPicture(a.findViewById(R.id.img_vaild_photo));
        type(a, R.id.user_phone, phone);
        type(a, R.id.vaild_pic, last("captchas").getString("code"));
        a.findViewById(R.id.user_config_num).performClick();
        // The wait ends once any SMS code row exists, and the last row's code is returned.
        ServerRule.idleUntil(() -> HospitalServer.rows("sms_codes").length() > 0);
        return last("sms_codes").getString("code");
    }

    /**
     * The password goes in twice, to the field and its confirmation, before submit.
     */
    static void passwords(Activity a, String code, String pass) {
        type(a, R.id.user_ver, code);
        type(a, R.id.user_pass, pass);
        type(a, R.id.user_config_pass, pass);
        a.findViewById(R.id.submit).performClick();
    }

    /**
     * Submits and returns at once; callers wait for the outcome themselves.
     */
    static LoginActivity login(String phone, String pass, Intent intent) {
        LoginActivity a = start(LoginActivity.class, intent);
        type(a, R.id.user_name, phone);
        type(a, R.id.user_pass, pass);
        a.findViewById(R.id.submit).performClick();
        return a;
    }

    @Test
    public void registerChecksTheCaptchaAndSmsCodeThenOpensLogin() throws Exception {
        UserRegisterActivity a = start(UserRegisterActivity.class, new Intent());
        ServerRule.idleUntilPicture(a.findViewById(R.id.img_vaild_photo));
        // The new account's password is stored as typed on the server, and the login screen opens
        // with the phone in its extra.
        passwords(a, smsCode(a, "13900000009"), "abc123");
        ServerRule.idleUntil(() -> a.isFinishing());
        assertEquals("13900000009", next(a, LoginActivity.class).getStringExtra("phone"));
        assertEquals("abc123", HospitalServer.find("users", "phone", "13900000009").getString("password"));
    }

    @Test
    public void wrongCaptchaAndWrongSmsCodeShowTheServersMessage() throws Exception {
        UserRegisterActivity a = start(UserRegisterActivity.class, new Intent());
        // Only the captcha row is waited for, not the picture; "x" does not match, and the
        // server's message shows as a toast.
        ServerRule.idleUntil(() -> HospitalServer.rows("captchas").length() > 0);
        type(a, R.id.user_phone, "13900000009");
        type(a, R.id.vaild_pic, "x");
        a.findViewById(R.id.user_config_num).performClick();
        toast("图片验证码错误");
        // A fresh screen gets a real SMS code but submits "000000"; no user is created.
        UserRegisterActivity b = start(UserRegisterActivity.class, new Intent());
        smsCode(b, "13900000009");
        passwords(b, "000000", "abc123");
        toast("短信验证码错误");
        assertNull(HospitalServer.find("users", "phone", "13900000009"));
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() throws Exception {
        // The "forget_pswd" action turns the register screen into a password reset; the new
        // password then logs in and leads to the user centre.
        UserRegisterActivity a = start(UserRegisterActivity.class, new Intent("forget_pswd"));
        passwords(a, smsCode(a, "13800000001"), "newpass1");
        ServerRule.idleUntil(() -> a.isFinishing());
        LoginActivity b = login("13800000001", "newpass1", next(a, LoginActivity.class));
        ServerRule.idleUntil(() -> AbsHttpContext.isLogin);
        next(b, UserCenterActivity.class);
    }

    @Test
    public void loginStoresTheSessionAndReturnsToTheCaller() throws Exception {
        // With from 11 the login screen finishes with result 1002; the session is the one the
        // server holds and the phone is remembered in AppConfig.
        LoginActivity a = login("13800000001", "123456", new Intent().putExtra("from", 11));
        ServerRule.idleUntil(() -> a.isFinishing());
        assertEquals(1002, shadowOf(a).getResultCode());
        assertEquals(HospitalServer.find("users", "phone", "13800000001").getString("session"), AbsHttpContext.userSession);
        assertEquals("13800000001", AppConfig.getValue("user_name"));
    }

    @Test
    public void wrongPasswordShowsTheMessageAndEmptyFieldsCannotBeSent() throws Exception {
        LoginActivity a = login("13800000001", "bad", new Intent());
        toast("用户名或密码错误");
        assertFalse(AbsHttpContext.isLogin);
        // Emptying the password disables submit; the forgotten-password and register links open
        // the register screen with and without the "forget_pswd" action.
        type(a, R.id.user_pass, "");
        assertFalse(a.findViewById(R.id.submit).isEnabled());
        a.findViewById(R.id.user_password_find).performClick();
        assertEquals("forget_pswd", next(a, UserRegisterActivity.class).getAction());
        a.findViewById(R.id.user_register).performClick();
        assertNull(next(a, UserRegisterActivity.class).getAction());
    }

    @Test
    public void autoLoginWithTheRememberedPassword() throws Exception {
        // Auto login needs the remembered name, the flag "1" and the password stored through
        // AesUtils.encrypt; the screen then logs in and finishes with no input.
        AppConfig config = AppConfig.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        config.put("user_name", "13800000001");
        config.put("auto_login", "1");
        config.put("pass_word", AesUtils.encrypt("13800000001", "123456"));
        LoginActivity a = start(LoginActivity.class, new Intent());
        ServerRule.idleUntil(() -> a.isFinishing());
        assertTrue(AbsHttpContext.isLogin);
    }

    @Test
    public void userCentreShowsTheUserAndLogsOut() throws Exception {
        hospital.UserApis.login("13800000001");
        UserCenterActivity a = start(UserCenterActivity.class, new Intent());
        // The name appears once the user's data has loaded.
        ServerRule.idleUntil(() -> "张三".equals(((TextView) a.findViewById(R.id.user_center_name)).getText().toString()));
        a.findViewById(R.id.tv_user_center_item2).performClick();
        next(a, UpdatePassActivity.class);
        // Submit on the user centre logs out and closes it.
        a.findViewById(R.id.submit).performClick();
        assertFalse(AbsHttpContext.isLogin);
        assertTrue(a.isFinishing());
    }

    @Test
    public void changePasswordRefusesAWrongOldOne() throws Exception {
        hospital.UserApis.login("13800000001");
        UpdatePassActivity a = start(UpdatePassActivity.class, new Intent());
        // A wrong old password is refused with the server's message; with the right one the screen
        // finishes with 1002 and the server keeps the new password.
        type(a, R.id.user_old_pass, "wrong1");
        type(a, R.id.user_new_pass, "secret9");
        type(a, R.id.user_config_pass, "secret9");
        a.findViewById(R.id.submit).performClick();
        toast("原密码错误");
        type(a, R.id.user_old_pass, "123456");
        a.findViewById(R.id.submit).performClick();
        ServerRule.idleUntil(() -> a.isFinishing());
        assertEquals(1002, shadowOf(a).getResultCode());
        assertEquals("secret9", HospitalServer.find("users", "phone", "13800000001").getString("password"));
    }

    @Test
    public void recreatedScreensKeepWhatTheCallerPassed() throws Exception {
        hospital.UserApis.login("13800000001");
        // from 1 must survive recreation: after saving, the recreated screen finishes with 1003.
        ActivityController<UpdateUserInfoActivity> info = Robolectric.buildActivity(UpdateUserInfoActivity.class, new Intent().putExtra("from", 1)).setup();
        ServerRule.idleUntil(() -> "张三".equals(((EditText) info.get().findViewById(R.id.user_update_name)).getText().toString()));
        UpdateUserInfoActivity a = info.recreate().get();
        ServerRule.idleUntil(() -> "张三".equals(((EditText) a.findViewById(R.id.user_update_name)).getText().toString()));
        a.findViewById(R.id.submit).performClick();
        ServerRule.idleUntil(() -> a.isFinishing());
        assertEquals(1003, shadowOf(a).getResultCode());

        // fromHome must survive too: back on the recreated card manager goes to HomeActivity.
        ActivityController<TreateCardManagerActivity> cards = Robolectric.buildActivity(TreateCardManagerActivity.class, new Intent().putExtra("fromHome", true)).setup();
        ServerRule.idleUntil(() -> ((ListView) cards.get().findViewById(R.id.treat_card_list)).getAdapter() != null);
        TreateCardManagerActivity c = cards.recreate().get();
        c.findViewById(R.id.header_left_small).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());

        // The login screen is recreated before anything is typed and still returns 1002 for from
        // 11.
        LoginActivity b = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("from", 11)).setup().recreate().get();
        type(b, R.id.user_name, "13800000001");
        type(b, R.id.user_pass, "123456");
        b.findViewById(R.id.submit).performClick();
        ServerRule.idleUntil(() -> b.isFinishing());
        assertEquals(1002, shadowOf(b).getResultCode());
    }

    @Test
    public void editPersonalInfo() throws Exception {
        // A saved name change reaches both the server row and the locally stored real_name.
        hospital.UserApis.login("13800000001");
        UpdateUserInfoActivity a = start(UpdateUserInfoActivity.class, new Intent());
        ServerRule.idleUntil(() -> "张三".equals(((EditText) a.findViewById(R.id.user_update_name)).getText().toString()));
        type(a, R.id.user_update_name, "张四");
        a.findViewById(R.id.submit).performClick();
        ServerRule.idleUntil(() -> a.isFinishing());
        assertEquals("张四", HospitalServer.find("users", "phone", "13800000001").getString("real_name"));
        assertEquals("张四", AppConfig.getValue("real_name"));
    }
}
