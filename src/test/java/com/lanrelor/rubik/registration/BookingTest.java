/*
 * Drives the appointment-booking screens under Robolectric against the HospitalServer fake,
 * checking both what the screens show and what the fake's tables hold afterwards. Each test starts
 * a screen from an intent, pulls the intent that screen started from its shadow to open the next
 * one, and waits with ServerRule.idleUntil until asynchronous answers have filled the views.
 * Static state (login, selected card, DepartListActivity.mode, hospital code) is set before every
 * test, and the Alipay stub status is reset after it. Navigation helpers come from
 * RegistrationTest; count, book, history, items and rows add booking-specific ones.
 */
package com.lanrelor.rubik.registration;

import static com.lanrelor.rubik.registration.RegistrationTest.list;
import static com.lanrelor.rubik.registration.RegistrationTest.loaded;
import static com.lanrelor.rubik.registration.RegistrationTest.next;
import static com.lanrelor.rubik.registration.RegistrationTest.pay;
import static com.lanrelor.rubik.registration.RegistrationTest.start;
import static com.lanrelor.rubik.registration.RegistrationTest.tap;
import static com.lanrelor.rubik.registration.RegistrationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;
import com.lanrelor.rubik.util.SharedPreferenceUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import hospital.HospitalServer;
import hospital.ServerRule;
import hospital.UserApis;
import zj.health.patient.ui.ItemListFragment;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * These statics outlive a single test in the same JVM, so each test reassigns them;
     * anUnpaidBookingIsPaidFromItsDetail overrides mode to 0 for its own detail screen afterwards.
     */
    @Before
    public void login() throws Exception {
        UserApis.login("13800000001");
        RegisterNoteActivity.selectedCardNo = "100001";
        DepartListActivity.mode = 1;
        AppConfig.setHospitalCode(627);
    }

    /**
     * pay() writes a test-specific status into this static, so it is put back to 6001 after every
     * test to keep it from carrying into the next one.
     */
    @After
    public void unpaid() {
        com.alipay.sdk.app.PayTask.resultStatus = "6001";
    }

    /**
     * Reads a slot counter column, such as "am_count", from the book_schedules row with this
     * sche_id. For schedule 401 the walk sees 2 while the pay page holds a slot and 3 once leaving
     * has released it.
     */
    static int count(String scheduleId, String half) throws Exception {
        return HospitalServer.find("book_schedules", "sche_id", scheduleId).getInt(half);
    }

    /**
     * Opens the pay screen directly from a schedule id and am_pm extra, skipping the
     * department-to-confirm walk. The department text being filled is taken as the sign that the
     * lock answer has arrived.
     */
    static BookOnlinePayActivity book(String scheduleId, String amPm) throws Exception {
        BookOnlinePayActivity p = start(BookOnlinePayActivity.class, new Intent().putExtra("sche_id", scheduleId).putExtra("am_pm", amPm));
        ServerRule.idleUntil(() -> text(p, R.id.tv_depart).length() > 0);
        return p;
    }

    /**
     * The history screen hosts its paged list in the list_container fragment; tests scroll its
     * ListView to trigger the next page.
     */
    static ItemListFragment<?, ?> history(FragmentActivity a) {
        return (ItemListFragment<?, ?>) a.getSupportFragmentManager().findFragmentById(R.id.list_container);
    }

    /**
     * HeaderViewListAdapter's own count includes header and footer views, so the wait reads the
     * wrapped adapter to count only real rows; it returns once at least count rows are there.
     */
    static ListView items(Activity a, int count) throws Exception {
        ServerRule.idleUntil(() -> ((HeaderViewListAdapter) list(a).getAdapter()).getWrappedAdapter().getCount() >= count);
        return list(a);
    }

    /**
     * Inserts 21 rows, one more than the 20 the history list shows on its first page, so scrolling
     * must fetch a second page. Each row is re-parsed from the template's string so that puts on
     * one row do not alter the others. With prefix "B", the ids are B1..B21 and pre_id runs
     * P1..P21.
     */
    static void rows(String table, String prefix, JSONObject row) throws Exception {
        for (int i = 1; i <= 21; i++) {
            HospitalServer.rows(table).put(new JSONObject(row.toString()).put("id", prefix + i).put("pre_id", "P" + i).put("reg_id", "R" + i));
        }
    }

    /**
     * Covers the full walk from departments to the pay page and checks that backing out of the pay
     * page returns the locked slot.
     */
    @Test
    public void bookingWalkToThePayPageAndLeavingCancelsIt() throws Exception {
        DepartListActivity d;
        synchronized (HospitalServer.class) { // the first page waits until the search is typed and cleared
            d = start(DepartListActivity.class, new Intent().putExtra("type", 3).putExtra("card", "100001"));
            ((EditText) d.findViewById(R.id.search_edit)).setText("儿");
            ((EditText) d.findViewById(R.id.search_edit)).setText("");
        }
        // Two departments must load before the first one is clicked; the click starts the doctor
        // list, which next() then pops.
        loaded(d, 2).performItemClick(null, 0, 0);
        BookDoctorListActivity doctors = start(BookDoctorListActivity.class, next(d, BookDoctorListActivity.class));
        loaded(doctors, 2);
        ((EditText) doctors.findViewById(R.id.search_edit)).setText("李");
        // Typing a name filters the doctors down to one; the search is then cleared so that row 0
        // is clicked on the full list.
        assertEquals(1, list(doctors).getAdapter().getCount());
        ((EditText) doctors.findViewById(R.id.search_edit)).setText("");
        list(doctors).performItemClick(null, 0, 0);
        BookDoctorScheduleActivity days = start(BookDoctorScheduleActivity.class, next(doctors, BookDoctorScheduleActivity.class));
        // Passing a null convertView makes the adapter build fresh rows: day 1 shows its afternoon
        // as full, and day 2 has no morning row.
        View day1 = loaded(days, 2).getAdapter().getView(0, null, list(days));
        View day2 = list(days).getAdapter().getView(1, null, list(days));
        assertEquals(days.getString(R.string.schedule_full), ((TextView) day1.findViewById(R.id.tv_pm)).getText().toString());
        assertEquals(View.GONE, day2.findViewById(R.id.tr_am).getVisibility());
        // Binding day 1 into day 2's view, whose morning row was GONE, must make that row visible
        // again. This shows the adapter sets visibility on every bind instead of keeping what the
        // recycled view had.
        assertEquals(View.VISIBLE, list(days).getAdapter().getView(0, day2, list(days)).findViewById(R.id.tr_am).getVisibility());
        // A click on the full afternoon must start nothing; only the morning click opens the
        // confirm screen.
        day1.findViewById(R.id.tr_pm).performClick();
        assertNull(shadowOf(days).getNextStartedActivity());
        day1.findViewById(R.id.tr_am).performClick();
        BookInfoConfirmActivity c = start(BookInfoConfirmActivity.class, next(days, BookInfoConfirmActivity.class));
        // The fee is filled asynchronously, so the wait comes before the fee and type assertions.
        ServerRule.idleUntil(() -> text(c, R.id.tv_fee).length() > 0);
        assertEquals("30" + c.getString(R.string.yuan), text(c, R.id.tv_fee));
        assertEquals(c.getString(R.string.title_book_expert), text(c, R.id.tv_type));
        c.findViewById(R.id.bt_submit).performClick();
        BookOnlinePayActivity p = start(BookOnlinePayActivity.class, next(c, BookOnlinePayActivity.class));
        ServerRule.idleUntil(() -> text(p, R.id.tv_expert).length() > 0);
        assertEquals("王明", text(p, R.id.tv_expert));
        assertEquals(p.getString(R.string.title_book_expert), text(p, R.id.tv_type));
        // While the pay page is open, schedule 401 has 2 morning slots left; after the negative
        // dialog button is pressed and the page finishes, it is back to 3.
        assertEquals(2, count("401", "am_count"));
        p.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ServerRule.idleUntil(() -> p.isFinishing());
        assertEquals(3, count("401", "am_count"));
    }

    /**
     * Afternoon slot "2" of schedule 402 is paid with status 9000; the result screen shows the
     * patient, and the booking row's status becomes "1".
     */
    @Test
    public void aPaidBookingShowsItsDetails() throws Exception {
        BookOnlinePayActivity p = book("402", "2");
        // tap waits past the pay screen's double-tap guard; a plain performClick right after the
        // screen opens would be ignored.
        tap(p.findViewById(R.id.bt_submit));
        Intent result = pay(p, "9000");
        BookOnlinePayResultActivity r = start(BookOnlinePayResultActivity.class, result);
        ServerRule.idleUntil(() -> text(r, R.id.tv_patient_name).length() > 0);
        assertEquals(r.getString(R.string.book_sucess), text(r, R.id.header_title));
        assertEquals("张小明", text(r, R.id.tv_patient_name));
        assertEquals(r.getString(R.string.title_book_expert), text(r, R.id.tv_type));
        assertEquals("1", HospitalServer.find("bookings", "sche_id", "402").getString("status"));
    }

    /**
     * Unlike 402, schedule 403 raises a dialog on submit that must be accepted before the pay page
     * opens.
     */
    @Test
    public void processingOpensTheFailureResultThatCancelsTheBooking() throws Exception {
        BookOnlinePayActivity p = book("403", "1");
        tap(p.findViewById(R.id.bt_submit));
        tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent result = pay(p, "8000");
        // Status 8000 leaves a toast and a result intent with result_code 1, so the failure result
        // screen is the one opened.
        assertEquals("正在处理中，请稍后查询支付状态", ShadowToast.getTextOfLatestToast());
        assertEquals(1, result.getIntExtra("result_code", 0));
        // The booking row is fetched before the result screen starts, because starting that screen
        // is what drives its status to "2" and returns the morning slot, leaving 1.
        JSONObject booking = HospitalServer.find("bookings", "sche_id", "403");
        start(BookOnlinePayResultActivity.class, result);
        ServerRule.idleUntil(() -> "2".equals(booking.getString("status")));
        assertEquals(1, count("403", "am_count"));
    }

    /**
     * book() creates a booking whose pre_id is P1 in the fake. Its detail screen, opened with mode
     * 0, shows the unpaid state and pays from there.
     */
    @Test
    public void anUnpaidBookingIsPaidFromItsDetail() throws Exception {
        book("402", "2");
        DepartListActivity.mode = 0;
        BookDetailActivity b = start(BookDetailActivity.class, new Intent().putExtra("pre_id", "P1").putExtra("type", "2"));
        ServerRule.idleUntil(() -> text(b, R.id.tv_state).length() > 0);
        assertEquals(b.getString(R.string.book_status_0), text(b, R.id.tv_state));
        tap(b.findViewById(R.id.bt_submit));
        Intent result = pay(b, "9000");
        // A payment started from the detail marks its result intent with fromHistory, sets result
        // 111 on the detail, and flips the row to status "1".
        assertTrue(result.getBooleanExtra("fromHistory", false));
        assertEquals(111, shadowOf(b).getResultCode());
        assertEquals("1", HospitalServer.find("bookings", "pre_id", "P1").getString("status"));
        BookOnlinePayResultActivity r = start(BookOnlinePayResultActivity.class, result);
        assertEquals(r.getString(R.string.title_book_expert), text(r, R.id.tv_type));
    }

    /**
     * Each screen is built, set up and then recreated, and the new instance must still load. This
     * shows the ids passed in the intent survive recreation.
     */
    @Test
    public void recreatedBookingScreensKeepWhatTheyWereOpenedWith() throws Exception {
        loaded(Robolectric.buildActivity(BookDoctorListActivity.class, new Intent().putExtra("dept_id", "101")).setup().recreate().get(), 2);
        BookDoctorScheduleActivity s = Robolectric.buildActivity(BookDoctorScheduleActivity.class, new Intent().putExtra("dept_id", "101")
                .putExtra("doctor_id", "201").putExtra("dept_name", "儿内科")).setup().recreate().get();
        loaded(s, 2);
        assertEquals("儿内科", text(s, R.id.tv_depart));
        BookInfoConfirmActivity c = Robolectric.buildActivity(BookInfoConfirmActivity.class, new Intent().putExtra("sche_id", "401")
                .putExtra("clinic_date", "2026-12-18").putExtra("am_pm", "1")).setup().recreate().get();
        ServerRule.idleUntil(() -> text(c, R.id.tv_fee).length() > 0);
    }

    /**
     * One queue row first shows number 4. A synthetic touch down at y 0 and up at y 1000 pulls the
     * refresh view. Afterwards there is still exactly one row, now showing 5, so the refresh
     * replaces rows instead of appending them, and the refreshing flag is cleared.
     */
    @Test
    public void queueRefreshReplacesTheRows() throws Exception {
        QueueNumberActivity q = start(QueueNumberActivity.class, new Intent().putExtra("card", "100001"));
        LinearLayout rows = (LinearLayout) q.findViewById(R.id.list);
        ServerRule.idleUntil(() -> rows.getChildCount() == 1);
        assertEquals("4", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_current_num)).getText().toString());
        View pull = q.findViewById(R.id.fresh_sv);
        pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1000, 0));
        ServerRule.idleUntil(() -> "5".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_current_num)).getText().toString()));
        assertEquals(1, rows.getChildCount());
        assertFalse(((PullToRefreshBase<?>) pull).isRefreshing());
    }

    /**
     * Card 100002 has no queue entry in the fake, so the empty image is what becomes visible.
     */
    @Test
    public void aCardWithoutQueueShowsTheEmptyView() throws Exception {
        QueueNumberActivity q = start(QueueNumberActivity.class, new Intent().putExtra("card", "100002"));
        ServerRule.idleUntil(() -> q.findViewById(R.id.iv_none).getVisibility() == View.VISIBLE);
    }

    @Test
    public void bookingHistoryPagesIntoADetailThatCancels() throws Exception {
        // Twenty-one booking rows on one card, all for schedule 401's morning slot, feed the paged
        // history below.
        rows("bookings", "B", new JSONObject().put("card", "100001").put("status", "0").put("sche_id", "401").put("slot", "am_count")
                .put("dept_name", "儿内科").put("doct_name", "王明").put("type", "2").put("hospital", "湖滨院区"));
        UserRegisterHistoryActivity h = start(UserRegisterHistoryActivity.class, new Intent().putExtra("card", "100001"));
        loaded(h, 20);
        // Selecting position 20, past the first page of 20, triggers the second page load that
        // items(h, 21) waits for.
        history(h).getListView().setSelection(20);
        items(h, 21).performItemClick(null, 0, 0);
        Intent detail = next(h, BookDetailActivity.class);
        assertEquals("P1", detail.getStringExtra("pre_id"));
        BookDetailActivity b = start(BookDetailActivity.class, detail);
        ServerRule.idleUntil(() -> text(b, R.id.tv_depart).length() > 0);
        // Cancelling finishes the detail with result 111 and returns the slot, raising schedule
        // 401's morning count to 4.
        b.findViewById(R.id.bt_cancel).performClick();
        ServerRule.idleUntil(() -> b.isFinishing());
        assertEquals(111, shadowOf(b).getResultCode());
        assertEquals(4, count("401", "am_count"));
    }

    /**
     * With the campus index set to 0, both history tabs list only 湖滨院区 rows: 21 of 22
     * registrations and 1 of 2 bookings.
     */
    @Test
    public void theHistoryTabsListTheChosenCampusOnly() throws Exception {
        rows("registrations", "R", new JSONObject().put("card", "100001").put("paid", true).put("status", "0")
                .put("dept_name", "儿内科").put("name", "张小明").put("patient_name", "张小明").put("type", "1").put("hospital", "湖滨院区"));
        // R22 is the only registration on the other campus; the count staying at 21 after paging
        // shows it was left out.
        HospitalServer.rows("registrations").put(new JSONObject().put("id", "R22").put("card", "100001").put("paid", true).put("hospital", "滨江院区"));
        for (String campus : new String[] {"湖滨院区", "滨江院区"}) {
            HospitalServer.rows("bookings").put(new JSONObject().put("id", campus).put("pre_id", campus).put("card", "100001")
                    .put("status", "1").put("dept_name", "儿内科").put("type", "1").put("hospital", campus));
        }
        SharedPreferenceUtil.setCollegeNum(RuntimeEnvironment.getApplication(), 0);
        UserRegisterHistoryActivity h = start(UserRegisterHistoryActivity.class, new Intent().putExtra("card", "100001").putExtra("type", 1));
        loaded(h, 20);
        history(h).getListView().setSelection(20);
        // Position 20 is the last row of the second page, and clicking it opens that
        // registration's detail.
        items(h, 21).performItemClick(null, 20, 20);
        assertEquals(21, ((HeaderViewListAdapter) list(h).getAdapter()).getWrappedAdapter().getCount());
        RegisterDetailActivity r = start(RegisterDetailActivity.class, next(h, RegisterDetailActivity.class));
        ServerRule.idleUntil(() -> text(r, R.id.tv_name).length() > 0);
        assertEquals("张小明", text(r, R.id.tv_name));
        assertEquals(View.GONE, r.findViewById(R.id.tr_doctor).getVisibility());
        // bt_book switches to the bookings tab, whose single row's pre_id is the campus name.
        h.findViewById(R.id.bt_book).performClick();
        items(h, 1).performItemClick(null, 0, 0);
        assertEquals(1, ((HeaderViewListAdapter) list(h).getAdapter()).getWrappedAdapter().getCount());
        assertEquals("湖滨院区", next(h, BookDetailActivity.class).getStringExtra("pre_id"));
    }

    @Test
    public void recreatedHistoryTabsAskWithTheCardAndReusedRowsShowTheirOwnItem() throws Exception {
        // Two bookings and two registrations, typed "1" and "2" and with registration statuses "0"
        // and "3", give each tab two rows to render.
        for (String[] row : new String[][] {{"1", "0"}, {"2", "3"}}) {
            HospitalServer.rows("bookings").put(new JSONObject().put("id", "B" + row[0]).put("card", "100001").put("type", row[0]).put("hospital", "湖滨院区"));
            HospitalServer.rows("registrations").put(new JSONObject().put("id", "R" + row[0]).put("card", "100001").put("paid", true)
                    .put("status", row[1]).put("hospital", "湖滨院区"));
        }
        SharedPreferenceUtil.setCollegeNum(RuntimeEnvironment.getApplication(), 0);
        for (int type = 0; type < 2; type++) {
            ActivityController<UserRegisterHistoryActivity> c = Robolectric.buildActivity(UserRegisterHistoryActivity.class,
                    new Intent().putExtra("card", "100001").putExtra("type", type)).setup();
            loaded(c.get(), 2);
            // Each tab is recreated after its first load and must load again; the sleep and looper
            // idle let any late failing answer post a toast before none is asserted.
            ListView l = loaded(c.recreate().get(), 2);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowToast.getTextOfLatestToast());
            // Row 0's view is handed to getView as the convertView for row 1, so the assertions
            // check that row 1's own values overwrite whatever row 0 left in the recycled view.
            View reused = l.getAdapter().getView(1, l.getAdapter().getView(0, null, l), l);
            if (type == 0) {
                assertEquals(View.VISIBLE, reused.findViewById(R.id.tv_doctor).getVisibility());
            } else {
                assertEquals("", ((TextView) reused.findViewById(R.id.tv_state)).getText().toString());
            }
        }
    }

    /**
     * Card 100002 has no history rows, so the list's empty answer is reported as a toast.
     */
    @Test
    public void anEmptyHistoryTellsSo() throws Exception {
        start(UserRegisterHistoryActivity.class, new Intent().putExtra("card", "100002"));
        ServerRule.idleUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
