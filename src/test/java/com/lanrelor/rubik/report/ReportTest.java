/*
 * Tests report lookup under Robolectric against the HospitalServer fake: the search form with its
 * two tabs, the exam and assay result lists, and their detail screens. Helpers mirror
 * RegistrationTest's start, next and text. form opens a tab and fills its date range through the
 * date picker dialogs, and list opens a list screen and waits until its ItemListFragment finishes
 * the first load. Row counts read the wrapped adapter, so header and footer views are not counted.
 */
package com.lanrelor.rubik.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanrelor.report_zhejiangshengertong.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import hospital.HospitalServer;
import hospital.ServerRule;
import hospital.UserApis;
import zj.health.patient.ui.ItemListFragment;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void login() throws Exception {
        UserApis.login("13800000001");
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity a, Class<?> type) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Fragment fragment(FragmentActivity a, int id) {
        return a.getSupportFragmentManager().findFragmentById(id);
    }

    /** The search screen on the tab of tabId, its form dated 2025-01-01 .. 2025-01-31. */
    static View form(ReportSearchActivity a, int tabId) {
        a.findViewById(tabId).performClick();
        // Idling the main looper lets the tab's fragment transaction run, so frag_content holds
        // the new tab's form before its view is read.
        shadowOf(Looper.getMainLooper()).idle();
        View form = fragment(a, R.id.frag_content).getView();
        date(form, R.id.tr_start_time, 1);
        date(form, R.id.tr_end_time, 31);
        return form;
    }

    /**
     * DatePicker months are zero-based, so month 0 is January: day 31 gives 2025-01-31, the
     * dateOut the outpatient search sends.
     */
    static void date(View form, int row, int day) {
        form.findViewById(row).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(2025, 0, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list screen the intent opens, with its first page loaded. */
    static ItemListFragment<?, ?> list(Class<? extends FragmentActivity> type, Intent intent) throws Exception {
        FragmentActivity a = start(type, intent);
        ItemListFragment<?, ?> f = (ItemListFragment<?, ?>) fragment(a, R.id.list_container);
        // Waits until the first page has arrived and the fragment has left its loading state.
        ServerRule.idleUntil(() -> !f.isLoading());
        return f;
    }

    /**
     * The wrapped adapter is read so that footer rows such as a load-more indicator are not
     * counted.
     */
    static int rows(ItemListFragment<?, ?> f) {
        return f.getListAdapter().getWrappedAdapter().getCount();
    }

    @Test
    public void outpatientSearchListsAndOpensBothKinds() throws Exception {
        ReportSearchActivity a = start(ReportSearchActivity.class, new Intent());
        View form = form(a, R.id.tv_tab_1);
        Spinner cards = (Spinner) form.findViewById(R.id.sl_card);
        // The card spinner fills asynchronously with three entries; the extra idle lets the
        // selection copy card 100001 into the text field.
        ServerRule.idleUntil(() -> cards.getAdapter().getCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100001", ((EditText) form.findViewById(R.id.et_card)).getText().toString());
        form.findViewById(R.id.submit).performClick();
        Intent exams = next(a, ReportExaminationListActivity.class);
        // Submitting on the first tab opens the exam list with patientType 2 and the form's end
        // date.
        assertEquals(2, exams.getIntExtra("patientType", 0));
        assertEquals("2025-01-31", exams.getStringExtra("dateOut"));
        ItemListFragment<?, ?> examList = list(ReportExaminationListActivity.class, exams);
        assertEquals(2, rows(examList));
        examList.getListView().performItemClick(null, 0, 0);
        ReportExaminationDetailActivity exam = start(ReportExaminationDetailActivity.class,
                next(examList.getActivity(), ReportExaminationDetailActivity.class));
        ServerRule.idleUntil(() -> text(exam, R.id.tv_report_name).equals("胸部正位片"));

        // rb_in switches the same form to assays; row 0 is a general report and row 1 a
        // microbiology one, and each detail hides the other kind's title block.
        form.findViewById(R.id.rb_in).performClick();
        form.findViewById(R.id.submit).performClick();
        ItemListFragment<?, ?> assays = list(ReportAssayListActivity.class, next(a, ReportAssayListActivity.class));
        assertEquals(2, rows(assays));
        assays.getListView().performItemClick(null, 0, 0);
        ReportAssayDetailActivity general = start(ReportAssayDetailActivity.class, next(assays.getActivity(), ReportAssayDetailActivity.class));
        LinearLayout items = (LinearLayout) general.findViewById(R.id.list_assay_items);
        ServerRule.idleUntil(() -> items.getChildCount() == 2);
        assertEquals(View.GONE, general.findViewById(R.id.mic_titles).getVisibility());
        assays.getListView().performItemClick(null, 1, 1);
        ReportAssayDetailActivity micro = start(ReportAssayDetailActivity.class, next(assays.getActivity(), ReportAssayDetailActivity.class));
        ServerRule.idleUntil(() -> text(micro, R.id.tv_germ_name).equals("肺炎链球菌"));
        assertEquals(View.GONE, micro.findViewById(R.id.gen_titles).getVisibility());
    }

    /**
     * Builds the extras that the exam and assay list screens are opened with: card, patient type
     * and date range.
     */
    static Intent search(String card, int type, String from, String to) {
        return new Intent().putExtra("patientCode", card).putExtra("patientType", type).putExtra("dateIn", from).putExtra("dateOut", to);
    }

    @Test
    public void microReportWithoutGrowthShowsTheReport() throws Exception {
        // J2's microbiology results are emptied in the fake, so the detail must still show the
        // report with a blank germ name.
        HospitalServer.find("assay_reports", "assay_id", "J2").put("mirco_assay", new JSONArray());
        ReportAssayDetailActivity a = start(ReportAssayDetailActivity.class, new Intent().putExtra("patientCode", "J2").putExtra("assayType", "1"));
        ServerRule.idleUntil(() -> a.findViewById(R.id.report_assay_content).getVisibility() == View.VISIBLE);
        assertEquals("上呼吸道感染", text(a, R.id.tv_clinical_diagnose));
        assertEquals("", text(a, R.id.tv_germ_name));
    }

    /**
     * Both a list and a detail screen are recreated after setup and must reload what their intent
     * asked for: 2 list rows and 2 assay items.
     */
    @Test
    public void recreatedReportScreensKeepTheirReport() throws Exception {
        ActivityController<ReportExaminationListActivity> c = Robolectric.buildActivity(ReportExaminationListActivity.class,
                search("100001", 2, "2025-01-01", "2025-01-31")).setup();
        ServerRule.idleUntil(() -> !((ItemListFragment<?, ?>) fragment(c.get(), R.id.list_container)).isLoading());
        ItemListFragment<?, ?> f = (ItemListFragment<?, ?>) fragment(c.recreate().get(), R.id.list_container);
        ServerRule.idleUntil(() -> !f.isLoading());
        assertEquals(2, rows(f));
        ReportAssayDetailActivity a = Robolectric.buildActivity(ReportAssayDetailActivity.class,
                new Intent().putExtra("patientCode", "J1").putExtra("assayType", "0")).setup().recreate().get();
        LinearLayout items = (LinearLayout) a.findViewById(R.id.list_assay_items);
        ServerRule.idleUntil(() -> items.getChildCount() == 2);
    }

    @Test
    public void leavingAReportListBeforeItsAnswerDoesNotCrash() throws Exception {
        ItemListFragment<?, ?> f;
        synchronized (HospitalServer.class) { // the answer waits until the screen is gone
            ActivityController<ReportExaminationListActivity> c = Robolectric.buildActivity(ReportExaminationListActivity.class,
                    search("100001", 2, "2025-01-01", "2025-01-31")).setup();
            f = (ItemListFragment<?, ?>) fragment(c.get(), R.id.list_container);
            // The screen is destroyed while this thread holds the lock; after release, the wait
            // checks that the late answer still ends the fragment's loading without an exception.
            c.pause().stop().destroy();
        }
        ServerRule.idleUntil(() -> !f.isLoading());
    }

    @Test
    public void reportListIsPaged() throws Exception {
        // June 2024 holds more rows than one page, so 20 show first and the 21st arrives after
        // scrolling to position 20.
        ItemListFragment<?, ?> f = list(ReportExaminationListActivity.class, search("100001", 2, "2024-06-01", "2024-06-30"));
        assertEquals(20, rows(f));
        f.getListView().setSelection(20);
        ServerRule.idleUntil(() -> rows(f) == 21);
    }

    @Test
    public void emptyRangeShowsTheTip() throws Exception {
        // January 2023 has no assays, so the empty view shows the no-result tip.
        ItemListFragment<?, ?> f = list(ReportAssayListActivity.class, search("100001", 2, "2023-01-01", "2023-01-31"));
        TextView empty = (TextView) f.getView().findViewById(com.lanrelor.resource.R.id.emptyview);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(f.getString(R.string.tip_no_searh_result), empty.getText().toString());
    }

    @Test
    public void inpatientSearchNeedsTheHospitalisationNumber() throws Exception {
        ReportSearchActivity a = start(ReportSearchActivity.class, new Intent());
        View form = form(a, R.id.tv_tab_2);
        form.findViewById(R.id.tr_end_time).performClick();
        // The end date picker's maximum is close to now (within a minute), so dates after today
        // cannot be picked.
        assertTrue(((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMaxDate() > System.currentTimeMillis() - 60000);
        // On the inpatient tab, submit stays disabled until a hospitalisation number is typed; the
        // search then goes out with patientType 1 and finds one exam.
        assertFalse(form.findViewById(R.id.submit).isEnabled());
        ((EditText) form.findViewById(R.id.et_card)).setText("Z2024001");
        form.findViewById(R.id.submit).performClick();
        Intent exams = next(a, ReportExaminationListActivity.class);
        assertEquals(1, exams.getIntExtra("patientType", 0));
        assertEquals(1, rows(list(ReportExaminationListActivity.class, exams)));
    }

    @Test
    public void unboundAccountIsSentToBindACard() throws Exception {
        // With no cards bound, the search screen shows a toast and starts the bind screen for a
        // result, and the null on a second poll shows it starts it only once.
        HospitalServer.data.put("cards", new org.json.JSONArray());
        ReportSearchActivity a = start(ReportSearchActivity.class, new Intent());
        ServerRule.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("您还未绑卡，请先绑定就诊卡", ShadowToast.getTextOfLatestToast());
        assertEquals("com.lanrelor.rubik.user.TreateCardBindWithPhoneActivity",
                shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }
}
