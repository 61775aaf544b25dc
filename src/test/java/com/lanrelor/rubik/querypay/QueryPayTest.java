/*
 * Walks the outpatient bill and inpatient deposit payment flows against the test server. A stubbed
 * Alipay PayTask decides the outcome through its static resultStatus: "9000" paid, "6001" failed,
 * "8000" still processing. Each test logs in first and then chains screens: a click records an
 * intent, next checks its target, and start builds that target. settle and topUp run the shared
 * first half of each flow, and pay finishes the hosted pay page by following its rubik-x link.
 * HospitalServer.find then shows what a payment changed on the server.
 */
package com.lanrelor.rubik.querypay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.pay.WapLinkMainActivity;
import com.lanrelor.pay.WebViewUtils;
import com.lanrelor.rubik.querypay.model.InPayOfPatientInfoModel;
import com.lanrelor.rubik.querypay.zhejiangshengertong.R;
import com.yaming.widget.LinearListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Calendar;
import java.util.Scanner;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import hospital.HospitalServer;
import hospital.ServerRule;
import hospital.UserApis;

@RunWith(RobolectricTestRunner.class)
public class QueryPayTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void login() throws Exception {
        // Runs before every test, so each test starts logged in under the same phone number.
        UserApis.login("13800000001");
    }

    @After
    public void unpaid() {
        // resultStatus is static, so a "9000" or "8000" set by one test would carry into the next.
        // Resetting it to "6001" restores the failing default.
        com.alipay.sdk.app.PayTask.resultStatus = "6001";
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives create, start and resume, so the returned activity's views are ready.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity a, Class<?> type) {
        // Consumes the intent. If nothing was started it is null, and getComponent throws, failing
        // the test.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void idle(Activity a, int id, String shown) throws Exception {
        // Polls until the view shows exactly this text, because server data fills the views later.
        ServerRule.idleUntil(() -> text(a, id).equals(shown));
    }

    /** Clicks past the 500 ms double-click guard of querypay.Utils. */
    static void click(Activity a, int id) throws Exception {
        // 510 ms is 10 ms more than the guard, so two click calls in a row are both accepted.
        Thread.sleep(510);
        a.findViewById(id).performClick();
    }

    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ListView bills(String card) throws Exception {
        BillListActivity list = start(BillListActivity.class, new Intent().putExtra("card", card));
        ListView view = (ListView) list.findViewById(R.id.lv_content);
        // It stops waiting when the adapter is set (bills found) or when a toast appears (none
        // found, as for card "100002").
        ServerRule.idleUntil(() -> view.getAdapter() != null || ShadowToast.getLatestToast() != null);
        return view;
    }

    static String status(String chargeId) throws Exception {
        // In the checks below, "0" means unpaid and "1" means paid.
        return HospitalServer.find("bills", "charge_id", chargeId).getString("status");
    }

    /** Pays on the pay page the screen opened (Alipay answering status) and returns the screen it then opens. */
    static Intent pay(Activity screen, String status) throws Exception {
        // The pay page opens only after the screen's request returns. peek waits for it without
        // consuming the intent, so next can still check it.
        ServerRule.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent page = next(screen, WapLinkMainActivity.class);
        WapLinkMainActivity w = start(WapLinkMainActivity.class, page);
        // With the "\\A" delimiter, Scanner reads the whole stream as one token, the page's full
        // HTML.
        String html = new Scanner(new URL(page.getStringExtra("pay_url")).openStream(), "UTF-8").useDelimiter("\\A").next();
        com.alipay.sdk.app.PayTask.resultStatus = status;
        // The regex keeps only the first href starting with "rubik-x:", because the lazy .*? stops
        // at the first match and (?s) lets . cross lines. That URL goes to handleUrl as if the
        // link were followed. Without such a link, replaceAll leaves the HTML unchanged.
        WebViewUtils.handleUrl((WebView) w.findViewById(com.lanrelor.pay.R.id.wb_main),
                html.replaceAll("(?s).*?href=\"(rubik-x:[^\"]*)\".*", "$1"), w, WapLinkMainActivity.getJsPayUtils());
        // The result screen is started after the pay step completes, so it is polled again before
        // being taken.
        ServerRule.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Bill list → detail → "pay all" → the settlement screen of the first bill, loaded. */
    static BillSettlementActivity settle() throws Exception {
        ListView list = bills("100001");
        // Card 100001 has two unpaid bills, and the first is C1001.
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        Intent detail = next((Activity) list.getContext(), BillDetailActivity.class);
        assertEquals("C1001", detail.getStringExtra("charge_id"));
        BillDetailActivity d = start(BillDetailActivity.class, detail);
        // The total is 45.00 over two items, and the first is 12.50, so the second is 32.50.
        idle(d, R.id.tv_total, "45.00");
        assertEquals("张小明", text(d, R.id.tv_name));
        assertEquals(2, ((LinearLayout) d.findViewById(R.id.list)).getChildCount());
        assertEquals("12.50", ((TextView) ((LinearLayout) d.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        d.findViewById(R.id.submit).performClick();
        // "Pay all" asks for confirmation in an AlertDialog before the settlement screen opens.
        confirm();
        BillSettlementActivity s = start(BillSettlementActivity.class, next(d, BillSettlementActivity.class));
        idle(s, R.id.tv_info_total_fee, "45.00");
        return s;
    }

    @Test
    public void billPaymentFailsByDefaultAndLeadsBackToTheCardsBills() throws Exception {
        BillSettlementActivity s = settle();
        click(s, R.id.submit);
        Intent result = pay(s, "6001");
        // result_code 1 marks an unpaid result. "8000" below gets the same code.
        assertEquals(1, result.getIntExtra("result_code", 0));
        BillDetailAfterPayActivity r = start(BillDetailAfterPayActivity.class, result);
        assertEquals(View.VISIBLE, r.findViewById(R.id.ll_failure_tab).getVisibility());
        // A second result screen is built from the same intent and recreated, to show that the
        // failure tab is restored from the extras.
        assertEquals(View.VISIBLE, Robolectric.buildActivity(BillDetailAfterPayActivity.class, result).setup().recreate().get()
                .findViewById(R.id.ll_failure_tab).getVisibility());
        // A failed payment leaves C1001 unpaid on the server.
        assertEquals("0", status("C1001"));
        r.findViewById(R.id.bt_submit).performClick();
        // The retry button returns to the bill list for the same card.
        assertEquals("100001", next(r, BillListActivity.class).getStringExtra("card"));
    }

    @Test
    public void paidBillShowsItsResultAndMovesToTheHistory() throws Exception {
        BillSettlementActivity s = settle();
        click(s, R.id.submit);
        Intent result = pay(s, "9000");
        assertEquals(0, result.getIntExtra("result_code", 1));
        BillDetailAfterPayActivity r = start(BillDetailAfterPayActivity.class, result);
        idle(r, R.id.tv_fee, "45.00");
        assertEquals(View.VISIBLE, r.findViewById(R.id.iv_content).getVisibility());
        // Waits until the visible image view has its picture.
        ServerRule.idleUntilPicture(r.findViewById(R.id.iv_content));
        assertEquals("1", status("C1001"));
        // The paid bill leaves the unpaid list, which goes from 2 to 1. The history then lists 2
        // entries.
        assertEquals(1, bills("100001").getAdapter().getCount());
        BillHistoryListActivity h = start(BillHistoryListActivity.class, new Intent().putExtra("card", "100001"));
        ListView history = (ListView) h.findViewById(R.id.lv_content);
        ServerRule.idleUntil(() -> history.getAdapter() != null);
        assertEquals(2, history.getAdapter().getCount());
    }

    @Test
    public void processingPaymentOpensTheResultPageAndBackDoesNothing() throws Exception {
        BillSettlementActivity s = settle();
        click(s, R.id.submit);
        Intent result = pay(s, "8000");
        // "8000" still opens the result page, with result_code 1, the same as a failure.
        assertEquals(BillDetailAfterPayActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("result_code", 0));
        // Back on the settlement screen after paying is ignored, so the activity does not finish.
        s.onBackPressed();
        assertFalse(s.isFinishing());
    }

    @Test
    public void paidBillShowsItsItemsAndAddresses() throws Exception {
        BillHistoryDetailActivity d = start(BillHistoryDetailActivity.class, new Intent().putExtra("charge_id", "C0901"));
        idle(d, R.id.tv_total, "86.00");
        // Exam addresses are numbered one per line, and each line ends with a newline, the last
        // one included.
        assertEquals("1、门诊二楼放射科\n2、门诊四楼B超室\n", text(d, R.id.tv_exam_address));
        // This bill has no assay address, so that row is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.tr_assay_address).getVisibility());
        LinearLayout items = (LinearLayout) d.findViewById(R.id.ll_list);
        // Each item's quantity text ends with its pickup state: the first item is collected and
        // the second is still waiting.
        assertTrue(((TextView) items.getChildAt(0).findViewById(R.id.tv_quantity)).getText().toString().endsWith("已取药"));
        assertTrue(((TextView) items.getChildAt(1).findViewById(R.id.tv_quantity)).getText().toString().endsWith("待取药"));
    }

    @Test
    public void cardWithoutBillsShowsTheMessage() throws Exception {
        bills("100002");
        assertEquals("该卡暂无待缴费用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inpatientFeeMenuTakesTheInpatientCardToTheRecord() {
        QueryMainActivity m = start(QueryMainActivity.class, new Intent());
        m.findViewById(R.id.ll_pay_in).performClick();
        // The inpatient entry asks for a card with startActivityForResult and this action.
        Intent picker = shadowOf(m).getNextStartedActivityForResult().intent;
        assertEquals("select_treate_card_in", picker.getAction());
        // receiveResult feeds a picker reply back as if a card had been chosen. Its id_card is
        // passed on to the record screen.
        shadowOf(m).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("card", "100001").putExtra("name", "张小明")
                .putExtra("id_card", "330102201501010011"));
        assertEquals("330102201501010011", next(m, InPaySelectShowActivity.class).getStringExtra("id_card"));
    }

    @Test
    public void typedHospitalisationNumberFindsTheRecord() throws Exception {
        InPaySelectActivity a = start(InPaySelectActivity.class, new Intent());
        // An empty hospitalisation number is refused with a toast.
        a.findViewById(R.id.submit).performClick();
        assertEquals("请输入住院号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_id_card)).setText("Z2024001");
        a.findViewById(R.id.submit).performClick();
        ServerRule.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        InPaySelectShowActivity show = start(InPaySelectShowActivity.class, next(a, InPaySelectShowActivity.class));
        // item6 reads 2000.00, the record's deposit on the server, as the top-up tests confirm.
        idle(show, R.id.item6, "2000.00");
    }

    static InPaySelectShowActivity record() throws Exception {
        InPaySelectShowActivity a = start(InPaySelectShowActivity.class, new Intent().putExtra("card", "100001")
                .putExtra("name", "张小明").putExtra("id_card", "330102201501010011"));
        idle(a, R.id.item6, "2000.00");
        // item2 shows the hospitalisation number for card 100001.
        assertEquals("Z2024001", text(a, R.id.item2));
        return a;
    }

    /** Record → top-up of 1000 → confirm → pay with status; returns the result screen. */
    static PrePayResultActivity topUp(String status) throws Exception {
        InPaySelectShowActivity a = record();
        a.findViewById(R.id.submit).performClick();
        PrePayActivity p = start(PrePayActivity.class, next(a, PrePayActivity.class));
        // tv_2 picks a preset amount. The confirm check below shows it is 1000.
        p.findViewById(R.id.tv_2).performClick();
        click(p, R.id.submit);
        Intent confirm = next(p, InPayConfirmActivity.class);
        // The confirm model's deposit is the old 2000.00 plus 1000, written as a double ("3000.0")
        // rather than in the server's two-decimal form.
        assertEquals("3000.0", ((InPayOfPatientInfoModel) confirm.getSerializableExtra("model")).deposit);
        InPayConfirmActivity c = start(InPayConfirmActivity.class, confirm);
        click(c, R.id.submit);
        // The confirm screen asks in a dialog before the pay page opens.
        confirm();
        return start(PrePayResultActivity.class, pay(c, status));
    }

    @Test
    public void paidTopUpShowsTheTimeOnTheDayClock() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // An offset of (15 - utcHour) hours sets the local hour to 15 now. At 07 UTC the zone is
        // +8 h, and at 20 UTC it is -5 h, so the offset ranges from -8 h to +15 h.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(new SimpleTimeZone((15 - utcHour) * 3600000, "afternoon"));
        try {
            InPayOfPatientInfoModel model = new InPayOfPatientInfoModel(HospitalServer.find("inpatients", "record_id", "ZY1"));
            PrePayResultActivity r = start(PrePayResultActivity.class, new Intent().putExtra("model", model));
            // Accepting 16 covers the hour turning over between setting the zone and rendering.
            // Seeing "15" rather than "03" shows a 24-hour clock.
            assertTrue(text(r, R.id.item2), text(r, R.id.item2).matches(".* 1[56]:\\d\\d:\\d\\d"));
        } finally {
            // The default zone is global to the JVM, so it is restored even when the assertion
            // fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void depositTopUpFailsByDefaultAndRetryReloadsTheRecord() throws Exception {
        PrePayResultActivity r = topUp("6001");
        // submit1 is the retry button, shown only after a failed top-up.
        assertEquals(View.VISIBLE, r.findViewById(R.id.submit1).getVisibility());
        // A failed top-up leaves the server deposit at 2000.00.
        assertEquals("2000.00", HospitalServer.find("inpatients", "record_id", "ZY1").getString("deposit"));
        r.findViewById(R.id.submit1).performClick();
        ServerRule.idleUntil(() -> shadowOf(r).peekNextStartedActivity() != null);
        // Retry reloads the record, so the model it passes still holds 2000.00.
        assertEquals("2000.00", ((InPayOfPatientInfoModel) next(r, InPaySelectShowActivity.class).getSerializableExtra("model")).deposit);
    }

    @Test
    public void paidTopUpGrowsTheDepositOnce() throws Exception {
        PrePayResultActivity r = topUp("9000");
        assertEquals(View.VISIBLE, r.findViewById(R.id.tv1).getVisibility());
        // item3 shows the paid amount in yuan.
        assertEquals("1000元", text(r, R.id.item3));
        r.findViewById(R.id.header_left_small).performClick();
        ServerRule.idleUntil(() -> shadowOf(r).peekNextStartedActivity() != null);
        // Going back from the paid result reloads a deposit of 3000.00, which is 2000 plus 1000
        // applied once.
        assertEquals("3000.00", ((InPayOfPatientInfoModel) next(r, InPaySelectShowActivity.class).getSerializableExtra("model")).deposit);
    }

    @Test
    public void topUpRefusesAnEmptyAmountAndDoesNotAddTwice() throws Exception {
        InPaySelectShowActivity a = record();
        a.findViewById(R.id.submit).performClick();
        PrePayActivity p = start(PrePayActivity.class, next(a, PrePayActivity.class));
        // With no amount typed, the toast appears and no confirm screen starts.
        click(p, R.id.submit);
        assertEquals("请输入正确的金额！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(p).getNextStartedActivity());
        ((EditText) p.findViewById(R.id.item1)).setText("500");
        click(p, R.id.submit);
        // Both submits pass the click guard and start two confirm screens. The first next discards
        // the first intent.
        click(p, R.id.submit);
        next(p, InPayConfirmActivity.class);
        // The second intent still holds 2000 + 500 = 2500.0, not 3000.0, so a repeated submit does
        // not add the amount to an already raised model.
        assertEquals("2500.0", ((InPayOfPatientInfoModel) next(p, InPayConfirmActivity.class).getSerializableExtra("model")).deposit);
    }

    @Test
    public void feeDaysListTheDayItemsAndTotal() throws Exception {
        InPaySelectShowActivity a = record();
        a.findViewById(R.id.btn_fee_list).performClick();
        InPayDateSelectActivity days = start(InPayDateSelectActivity.class, next(a, InPayDateSelectActivity.class));
        ListView list = (ListView) days.findViewById(R.id.list_view);
        // The adapter is set once the day list has loaded. Only one day has fees.
        ServerRule.idleUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        InPayFeeDetailActivity d = start(InPayFeeDetailActivity.class, next(days, InPayFeeDetailActivity.class));
        // The day's total of 356.00 is shown over two rows in the LinearListView.
        idle(d, R.id.tv_total_fee, "356.00");
        assertEquals("2025-01-05", text(d, R.id.tv_time));
        assertEquals(2, ((LinearListView) d.findViewById(R.id.lv)).getChildCount());
    }

    @Test
    public void emptyDayShowsItsTip() throws Exception {
        InPayOfPatientInfoModel model = new InPayOfPatientInfoModel(HospitalServer.find("inpatients", "record_id", "ZY1"));
        // This date has no fee items, so a toast is awaited rather than a list.
        start(InPayFeeDetailActivity.class, new Intent().putExtra("model", model).putExtra("date", "2025-01-06"));
        ServerRule.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("该日暂无费用明细", ShadowToast.getTextOfLatestToast());
    }
}
