/*
 * Robolectric tests for the hospital department and doctor screens: the department list, the
 * department detail with its show-more toggle, a department's doctor list with filtering on the
 * device, the doctor search that goes to the server, and the doctor detail. Each screen starts
 * from an Intent with one extra. The Intent it starts next is read back with next, which checks
 * the target class and the id it carries. The hospital code in AppConfig is shared static state:
 * one test changes it, and resetHospital puts it back after every test. Waits go through
 * ServerRule.idleUntil while a screen fills in from its server answer.
 */
package com.lanrelor.rubik.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.doctor.model.ListItemDepartModel;
import com.lanrelor.rubik.doctor.model.ListItemDoctor;
import com.lanrelor.rubik.doctor.task.HospitalDepartDetailTask;
import com.lanrelor.rubik.doctor.zhejiangshengertong.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hospital.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class DoctorTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void resetHospital() {
        AppConfig.setHospitalCode(627);
    }

    /**
     * Puts a single extra in a fresh Intent and runs the activity through setup. A Long value goes
     * in as a long extra, which the screens read back with getLongExtra. Any other value must be a
     * String, because it is cast to one.
     */
    static <T extends Activity> T start(Class<T> type, String key, Object value) {
        Intent intent = new Intent();
        if (value instanceof Long) intent.putExtra(key, (Long) value);
        else intent.putExtra(key, (String) value);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity a, Class<?> type) {
        // getNextStartedActivity takes the returned Intent out of Robolectric's queue, so each
        // call gives the next one. The assertion compares the target class by its name.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void search(Activity a, String text) {
        ((EditText) a.findViewById(R.id.search_edit)).setText(text);
        a.findViewById(R.id.search_button).performClick();
    }

    static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.list_view);
    }

    @Test
    public void departmentsOfTheHospitalOpenTheirDetail() throws Exception {
        DepartmentListActivity a = start(DepartmentListActivity.class, "x", "");
        // The null check guards the list_view lookup before its adapter is read. At least three
        // departments must arrive.
        ServerRule.idleUntil(() -> list(a) != null && list(a).getAdapter().getCount() >= 3);
        // Rows are ListItemDepartModel objects. The second is checked by name, while a click on
        // the first must pass depart_id 101.
        assertEquals("儿外科", ((ListItemDepartModel) list(a).getItemAtPosition(1)).name);
        list(a).performItemClick(null, 0, 0);
        assertEquals(101, next(a, DepartDetailActivity.class).getLongExtra("depart_id", 0));
    }

    @Test
    public void departmentSearchOpensTheDoctorSearchButNotWhenEmpty() {
        DepartmentListActivity a = start(DepartmentListActivity.class, "x", "");
        // A lone space counts as empty. It shows the search tip toast and queues no activity, as
        // assertNull confirms.
        search(a, " ");
        assertEquals(a.getString(R.string.doctor_search_tip), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        search(a, "张");
        // Any non-blank text is passed on as the keyword extra of the doctor search.
        assertEquals("张", next(a, DoctorSearchActivity.class).getStringExtra("keyword"));
    }

    @Test
    public void departmentDetailShowsMoreAndLeadsToItsDoctors() throws Exception {
        DepartDetailActivity a = start(DepartDetailActivity.class, "depart_id", 101L);
        // Waiting until the location text is filled means the detail answer has been shown before
        // anything is checked.
        ServerRule.idleUntil(() -> text(a, R.id.depart_location).length() > 0);
        assertEquals("滨江院区门诊楼2层", text(a, R.id.depart_location));
        // Department 101's description is long enough to show the show-more view. Clicking it
        // hides the view; department 102 in shortDescriptionHasNoShowMore never shows it.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_show_more).getVisibility());
        a.findViewById(R.id.tv_show_more).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.tv_show_more).getVisibility());
        a.findViewById(R.id.btn_submit).performClick();
        // btn_submit opens the doctor list of the same department, with depart_id 101 passed on.
        assertEquals(101, next(a, DoctorListActivity.class).getLongExtra("depart_id", 0));
    }

    @Test
    public void cancelledDetailRequestDoesNotReachTheScreen() throws Exception {
        DepartDetailActivity a = start(DepartDetailActivity.class, "depart_id", 101L);
        ServerRule.idleUntil(() -> text(a, R.id.depart_location).length() > 0);
        // A second detail task for department 102 is started and cancelled at once. After the
        // loading view hides again, the location must still be department 101's, so the cancelled
        // answer never reaches the screen.
        HospitalDepartDetailTask task = new HospitalDepartDetailTask(a, a);
        task.setFacultyId(102);
        task.startRequest();
        task.cancelRequest();
        ServerRule.idleUntil(() -> a.findViewById(R.id.depart_detail_loading).getVisibility() == View.GONE);
        assertEquals("滨江院区门诊楼2层", text(a, R.id.depart_location));
    }

    @Test
    public void recreatedDoctorScreensKeepTheirDepartmentAndDoctor() throws Exception {
        // recreate right after setup rebuilds the screen before its first answer is checked, so
        // the new instance must still load department 101 from its Intent.
        DepartDetailActivity d = Robolectric.buildActivity(DepartDetailActivity.class, new Intent().putExtra("depart_id", 101L)).setup().recreate().get();
        ServerRule.idleUntil(() -> text(d, R.id.depart_location).length() > 0);
        assertEquals("滨江院区门诊楼2层", text(d, R.id.depart_location));
        DoctorListActivity l = Robolectric.buildActivity(DoctorListActivity.class, new Intent().putExtra("depart_id", 101L)).setup().recreate().get();
        ServerRule.idleUntil(() -> ((ListView) l.findViewById(R.id.doctor_list)).getAdapter() != null);
        // Department 101 has two doctors, and doctor 1001 is shown by name after its own recreate.
        assertEquals(2, ((ListView) l.findViewById(R.id.doctor_list)).getAdapter().getCount());
        DoctorDetailActivity doctor = Robolectric.buildActivity(DoctorDetailActivity.class, new Intent().putExtra("class_id", 1001L)).setup().recreate().get();
        ServerRule.idleUntil(() -> text(doctor, R.id.doctor_detail_name).length() > 0);
        assertEquals("张明华", text(doctor, R.id.doctor_detail_name));
    }

    @Test
    public void shortDescriptionHasNoShowMore() throws Exception {
        DepartDetailActivity a = start(DepartDetailActivity.class, "depart_id", 102L);
        ServerRule.idleUntil(() -> text(a, R.id.depart_desc).length() > 0);
        assertEquals(View.GONE, a.findViewById(R.id.tv_show_more).getVisibility());
    }

    @Test
    public void unknownDepartmentShowsTheServerMessage() throws Exception {
        start(DepartDetailActivity.class, "depart_id", 999L);
        ServerRule.idleUntil(() -> "科室不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void doctorsOfADepartmentFilterOnThePhone() throws Exception {
        DoctorListActivity a = start(DoctorListActivity.class, "depart_id", 101L);
        ListView l = (ListView) a.findViewById(R.id.doctor_list);
        ServerRule.idleUntil(() -> l.getAdapter() != null);
        assertEquals(2, l.getAdapter().getCount());
        ((EditText) a.findViewById(R.id.search_edit)).setText("李");
        assertEquals(1, l.getAdapter().getCount());
        l.performItemClick(null, 0, 0);
        Intent intent = next(a, DoctorDetailActivity.class);
        assertEquals(1002, intent.getLongExtra("class_id", 0));
        ((EditText) a.findViewById(R.id.search_edit)).setText("无此人");
        // A name that matches nobody leaves the list empty and shows tip_no_data.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tip_no_data).getVisibility());
    }

    @Test
    public void departmentWithoutDoctorsShowsTheTip() throws Exception {
        DoctorListActivity a = start(DoctorListActivity.class, "depart_id", 103L);
        // Department 103 has no doctors, so once the adapter is set the same tip shows.
        ServerRule.idleUntil(() -> ((ListView) a.findViewById(R.id.doctor_list)).getAdapter() != null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tip_no_data).getVisibility());
    }

    @Test
    public void doctorSearchAsksTheServerAgainForANewKeyword() throws Exception {
        // This test runs under code 3291; resetHospital sets 627 back afterwards.
        AppConfig.setHospitalCode(3291);
        DoctorSearchActivity a = start(DoctorSearchActivity.class, "keyword", "张");
        ServerRule.idleUntil(() -> list(a) != null && list(a).getAdapter().getCount() == 1);
        assertEquals("张明华", ((ListItemDoctor) list(a).getItemAtPosition(0)).name);
        ((EditText) a.findViewById(R.id.search_edit)).setText("无此人");
        // onSearch is called directly with the new keyword. The screen must ask the server again
        // and show emptyview with the no-result tip, rather than filter its first answer.
        a.onSearch("无此人");
        TextView empty = (TextView) a.findViewById(R.id.emptyview);
        ServerRule.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.tip_no_searh_result), empty.getText().toString());
        // A further keyword after the empty result must fill the list again with one doctor, whose
        // click carries id 1002.
        a.onSearch("李");
        ServerRule.idleUntil(() -> list(a).getAdapter().getCount() == 1);
        list(a).performItemClick(null, 0, 0);
        assertEquals(1002, next(a, DoctorDetailActivity.class).getLongExtra("class_id", 0));
    }

    @Test
    public void doctorDetailShowsTheDoctor() throws Exception {
        DoctorDetailActivity a = start(DoctorDetailActivity.class, "class_id", 1001L);
        // Once the name shows, every field of doctor 1001 must be in place and the scroll view
        // visible.
        ServerRule.idleUntil(() -> text(a, R.id.doctor_detail_name).length() > 0);
        assertEquals("张明华", text(a, R.id.doctor_detail_name));
        assertEquals("主任医师", text(a, R.id.doctor_detail_position));
        assertEquals("儿童哮喘、慢性咳嗽", text(a, R.id.doctor_detail_good_at));
        assertEquals("周一上午、周四下午", text(a, R.id.doctor_detail_out_patient_time));
        assertEquals("门诊楼2层儿内科3诊室", text(a, R.id.doctor_detail_out_patient_place));
        assertEquals(View.VISIBLE, a.findViewById(R.id.doctor_detail_scroll).getVisibility());
    }
}
