/*
 * Drives the same-day registration screens (notice, card picker, departments, doctors, sessions,
 * pay, result, detail) under Robolectric against the HospitalServer fake, and holds the static
 * helpers that BookingTest imports. start builds and sets up a screen; next pops the intent a
 * screen started and asserts its target class; loaded waits for list rows; pay passes through the
 * web pay page with a chosen Alipay stub status and returns the screen opened afterwards. lock
 * chains these through the whole walk so each pay test begins on the pay screen with the number
 * held.
 */
package com.lanrelor.rubik.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.pay.WapLinkMainActivity;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.user.TreateCardManagerActivity;
import com.lanrelor.pay.WebViewUtils;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;
import com.yaming.httpclient.abs.AbsHttpContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

import hospital.HospitalServer;
import hospital.ServerRule;
import hospital.UserApis;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The selected card is a static on RegisterNoteActivity, so it is reset before each test along
     * with the login.
     */
    @Before
    public void login() throws Exception {
        UserApis.login("13800000001");
        RegisterNoteActivity.selectedCardNo = "100001";
    }

    /**
     * pay() writes its status into this static, so it is put back to 6001 after each test to keep
     * one test's status from leaking into the next.
     */
    @After
    public void unpaid() {
        com.alipay.sdk.app.PayTask.resultStatus = "6001";
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so the
     * views are ready when the activity is returned.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
     * next started screen. If nothing was started, the null intent fails on getComponent.
     */
    static Intent next(Activity a, Class<?> type) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap after the pay screens' 500 ms double-tap guard. */
    static void tap(View v) throws Exception {
        // The 600 ms wait leaves a 100 ms margin over the guard.
        Thread.sleep(600);
        v.performClick();
    }

    /**
     * The list screens all use list_view; the result is null on a screen without it, which loaded
     * allows for while waiting.
     */
    static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.list_view);
    }

    /**
     * Waits until the list exists, has an adapter, and holds at least count rows, then returns it.
     */
    static ListView loaded(Activity a, int count) throws Exception {
        ServerRule.idleUntil(() -> list(a) != null && list(a).getAdapter() != null && list(a).getAdapter().getCount() >= count);
        return list(a);
    }

    /**
     * Reads the remaining source count of a reg_schedules row; for example, schedule 303 has 1
     * left once lock has held a number on it.
     */
    static int source(String scheduleId) throws Exception {
        return HospitalServer.find("reg_schedules", "id", scheduleId).getInt("source");
    }

    /** Pays on the pay page the screen opened (Alipay answering status) and returns the screen it then opens. */
    static Intent pay(Activity screen, String status) throws Exception {
        payPage(screen, status);
        // payPage has already removed the pay page intent with next, so this peek only sees the
        // screen opened after payment.
        ServerRule.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * The pay page's HTML is read whole from pay_url (the \A delimiter makes the Scanner return
     * the entire stream). The first rubik-x: href in it is then handed to WebViewUtils.handleUrl
     * as if the WebView had followed the link. The regex replaces the whole text with that
     * captured URL.
     */
    static void payPage(Activity screen, String status) throws Exception {
        ServerRule.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent page = next(screen, WapLinkMainActivity.class);
        WapLinkMainActivity w = start(WapLinkMainActivity.class, page);
        String html = new Scanner(new URL(page.getStringExtra("pay_url")).openStream(), "UTF-8").useDelimiter("\\A").next();
        // The status is set before handleUrl so the stubbed PayTask answers with it during that
        // call.
        com.alipay.sdk.app.PayTask.resultStatus = status;
        WebViewUtils.handleUrl((WebView) w.findViewById(com.lanrelor.pay.R.id.wb_main),
                html.replaceAll("(?s).*?href=\"(rubik-x:[^\"]*)\".*", "$1"), w, WapLinkMainActivity.getJsPayUtils());
    }

    /** Notice → kind → card picker → departments → doctor → session → the pay screen with the number locked. */
    static RegisterOnlinePayActivity lock(int kind, int depart, int doctor) throws Exception {
        RegisterNoteActivity n = start(RegisterNoteActivity.class, new Intent());
        n.findViewById(kind).performClick();
        // The notice starts the card manager; that screen's result is fed back into the notice
        // with receiveResult, which makes the notice start the department list.
        Intent picker = shadowOf(n).getNextStartedActivity();
        assertEquals("com.lanrelor.rubik.user.TreateCardManagerActivity", picker.getComponent().getClassName());
        TreateCardManagerActivity c = start(TreateCardManagerActivity.class, picker);
        ListView cards = (ListView) c.findViewById(com.lanrelor.rubik.user.zhejiangshengertong.R.id.treat_card_list);
        ServerRule.idleUntil(() -> cards.getAdapter() != null);
        cards.performItemClick(null, 0, 0);
        shadowOf(n).receiveResult(picker, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        DepartListActivity d = start(DepartListActivity.class, next(n, DepartListActivity.class));
        // depart and doctor are row positions, so lock(…, 1, 0) reaches schedule 304 and lock(…,
        // 0, 0) reaches schedule 303.
        loaded(d, 2).performItemClick(null, depart, 0);
        RegisterDoctorListActivity doctors = start(RegisterDoctorListActivity.class, next(d, RegisterDoctorListActivity.class));
        loaded(doctors, 1).performItemClick(null, doctor, 0);
        RegisterDoctorScheduleActivity sessions = start(RegisterDoctorScheduleActivity.class, next(doctors, RegisterDoctorScheduleActivity.class));
        loaded(sessions, 1).performItemClick(null, 0, 0);
        RegisterOnlinePayActivity p = start(RegisterOnlinePayActivity.class, next(sessions, RegisterOnlinePayActivity.class));
        // The department text being filled is taken as the sign that the lock answer has reached
        // the pay screen.
        ServerRule.idleUntil(() -> text(p, R.id.tv_depart).length() > 0);
        return p;
    }

    @Test
    public void noticeTogglesItsNotes() {
        RegisterNoteActivity a = start(RegisterNoteActivity.class, new Intent());
        assertEquals(a.getString(R.string.register_title), text(a, R.id.header_title));
        // The same button both opens and closes the extra notes, so two clicks return them to
        // GONE.
        a.findViewById(R.id.register_note_open).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.register_note_more).getVisibility());
        a.findViewById(R.id.register_note_open).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.register_note_more).getVisibility());
    }

    @Test
    public void withoutLoginTheCardIsAskedOnASecondTap() {
        // isLogin is a static; it is set to false so the first tap routes to login, and set back
        // to true so the second tap reaches the card picker.
        AbsHttpContext.isLogin = false;
        RegisterNoteActivity n = start(RegisterNoteActivity.class, new Intent());
        n.findViewById(R.id.register_note_submit_1).performClick();
        ShadowActivity.IntentForResult login = shadowOf(n).getNextStartedActivityForResult();
        assertEquals(AppConfig.loginActivity, login.intent.getComponent().getClassName());
        // The login intent carries from=11, and requestCode -1 shows it was started with plain
        // startActivity rather than for a result.
        assertEquals(11, login.intent.getIntExtra("from", 0));
        assertEquals(-1, login.requestCode);
        AbsHttpContext.isLogin = true;
        n.findViewById(R.id.register_note_submit_1).performClick();
        assertEquals("com.lanrelor.rubik.user.TreateCardManagerActivity", shadowOf(n).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sameDayExpertUnpaidEndsOnTheFailureScreen() throws Exception {
        // Schedule 303 has one source left while locked. Status 6001 yields result_code 1, so the
        // failure screen shows a retry button that reopens the notice.
        RegisterOnlinePayActivity p = lock(R.id.register_note_submit_2, 0, 0);
        assertEquals("王明", text(p, R.id.tv_expert));
        assertEquals("张小明", text(p, R.id.tv_patient_name));
        assertEquals("100001", text(p, R.id.tv_treate_card));
        assertEquals(p.getString(R.string.title_register_expert), text(p, R.id.tv_type));
        assertEquals(1, source("303"));
        tap(p.findViewById(R.id.bt_submit));
        Intent result = pay(p, "6001");
        assertEquals(1, result.getIntExtra("result_code", 0));
        RegisterOnlinePayResultActivity r = start(RegisterOnlinePayResultActivity.class, result);
        assertEquals(r.getString(R.string.register_failure), text(r, R.id.header_title));
        assertEquals(r.getString(R.string.title_register_expert), text(r, R.id.tv_type));
        assertEquals(r.getString(R.string.register_retry), text(r, R.id.bt_submit));
        r.findViewById(R.id.bt_submit).performClick();
        next(r, RegisterNoteActivity.class);
    }

    @Test
    public void dentalExpertPaidShowsTheRegistrationAfterTheNotice() throws Exception {
        // Schedule 304 has no source left once locked; submitting raises a notice dialog that must
        // be accepted before the pay page opens.
        RegisterOnlinePayActivity p = lock(R.id.register_note_submit_2, 1, 0);
        assertEquals(0, source("304"));
        tap(p.findViewById(R.id.bt_submit));
        AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent result = pay(p, "9000");
        // Status 9000 yields result_code 0, so the success screen shows doctor and number. The
        // registration row is marked paid, and its detail, looked up by reg_id, shows the
        // afternoon time.
        assertEquals(0, result.getIntExtra("result_code", 1));
        RegisterOnlinePayResultActivity r = start(RegisterOnlinePayResultActivity.class, result);
        ServerRule.idleUntil(() -> text(r, R.id.tv_number).length() > 0);
        assertEquals(r.getString(R.string.register_sucess), text(r, R.id.header_title));
        assertEquals("陈静", text(r, R.id.tv_expert));
        assertEquals("10", text(r, R.id.tv_number));
        assertTrue(HospitalServer.find("registrations", "sche_id", "304").getBoolean("paid"));
        RegisterDetailActivity d = start(RegisterDetailActivity.class, new Intent().putExtra("reg_id", HospitalServer.find("registrations", "sche_id", "304").getString("reg_id")));
        ServerRule.idleUntil(() -> text(d, R.id.tv_time).length() > 0);
        assertEquals("13:30  下午", text(d, R.id.tv_time));
    }

    @Test
    public void generalSessionsHideTheDoctorAndAFullOneCannotBePicked() throws Exception {
        // General departments (type 0) lead straight to sessions with no doctor list. Session row
        // 1 is full, so clicking it starts nothing, and the doctor row stays hidden.
        DepartListActivity d = start(DepartListActivity.class, new Intent().putExtra("type", 0).putExtra("card", "100001"));
        loaded(d, 3).performItemClick(null, 0, 0);
        RegisterDoctorScheduleActivity s = start(RegisterDoctorScheduleActivity.class, next(d, RegisterDoctorScheduleActivity.class));
        loaded(s, 2).performItemClick(null, 1, 1);
        assertEquals(View.GONE, s.findViewById(R.id.tr_doctor_info).getVisibility());
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void recreatedScreensKeepWhatTheyWereOpenedWith() throws Exception {
        ActivityController<RegisterNoteActivity> n = Robolectric.buildActivity(RegisterNoteActivity.class, new Intent()).setup();
        n.get().findViewById(R.id.register_note_submit_3).performClick();
        // The notice is recreated after the third kind is tapped, and the card result (request
        // code 11) goes to the new instance. It must still start the department list with type 2,
        // so the chosen kind survives recreation.
        shadowOf(n.recreate().get()).callOnActivityResult(11, Activity.RESULT_OK, new Intent().putExtra("card", "100001"));
        assertEquals(2, next(n.get(), DepartListActivity.class).getIntExtra("type", 0));
        RegisterOnlinePayResultActivity r = Robolectric.buildActivity(RegisterOnlinePayResultActivity.class, new Intent().putExtra("result_code", 1))
                .setup().recreate().get();
        assertEquals(r.getString(R.string.register_failure), text(r, R.id.header_title));
        loaded(Robolectric.buildActivity(RegisterDoctorScheduleActivity.class, new Intent().putExtra("dept_id", "101").putExtra("doctor_id", "201"))
                .setup().recreate().get(), 1);
    }

    @Test
    public void lockingAFullSessionShowsTheErrorAndLeaves() throws Exception {
        // Schedule 302's afternoon is full, so locking fails: the pay screen shows the server's
        // message as a toast and finishes.
        RegisterOnlinePayActivity p = start(RegisterOnlinePayActivity.class, new Intent().putExtra("sche_id", "302").putExtra("am_pm", "2"));
        ServerRule.idleUntil(() -> p.isFinishing());
        assertEquals("该时段号源已满", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void departmentSearchFiltersAndShowsItsTipWhenNothingMatches() throws Exception {
        // Typing filters the two departments to one; a query that matches nothing shows the empty
        // view with the no-result tip.
        DepartListActivity a = start(DepartListActivity.class, new Intent().putExtra("type", 1).putExtra("card", "100001"));
        assertEquals(2, loaded(a, 2).getAdapter().getCount());
        ((EditText) a.findViewById(R.id.search_edit)).setText("口腔");
        assertEquals(1, list(a).getAdapter().getCount());
        ((EditText) a.findViewById(R.id.search_edit)).setText("眼科");
        TextView empty = (TextView) a.findViewById(R.id.emptyview);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(a.getString(R.string.tip_no_searh_result), empty.getText().toString());
    }
}
