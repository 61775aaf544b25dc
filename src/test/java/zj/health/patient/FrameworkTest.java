/*
 * Robolectric tests of behaviour shared across screens: loading views, paged lists, list adapters,
 * the header buttons and the search box. Each test runs against the local HTTP server that
 * ServerRule starts before it and stops after it. Each test builds an activity and, where a
 * request is involved, runs the main looper through ServerRule.idleUntil until the awaited view
 * state appears. It then checks view visibility, adapter counts or the next started intent.
 */
package zj.health.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.rubik.doctor.DepartmentListActivity;
import com.lanrelor.rubik.doctor.DoctorDetailActivity;
import com.lanrelor.rubik.doctor.DoctorSearchActivity;
import com.lanrelor.rubik.doctor.zhejiangshengertong.R;
import com.lanrelor.rubik.user.adapter.ListItemTreatCardAdapter;

import zj.health.patient.activitys.HomeActivity;
import zj.health.patient.model.TreateCardModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hospital.HospitalServer;
import hospital.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
    /**
     * ServerRule's before() points AppConfig.serverUrl at the server's port, so every activity
     * built in a test sends its requests there.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Only create() is called, not setup(), so the screen is created but never started or resumed;
     * class_id selects the doctor the screen asks the server for.
     */
    static DoctorDetailActivity doctor(long id) {
        return Robolectric.buildActivity(DoctorDetailActivity.class, new Intent().putExtra("class_id", id)).create().get();
    }

    static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void loadViewSwapsToContentOnlyOnSuccess() throws Exception {
        DoctorDetailActivity a = doctor(1001L);
        assertEquals(View.VISIBLE, visibility(a, R.id.doctor_detail_loading));
        assertEquals(View.GONE, visibility(a, R.id.doctor_detail_scroll));
        // The answer arrives off the main thread, so the content can only show after the looper
        // has been run until then; loading must be hidden by that point.
        ServerRule.idleUntil(() -> visibility(a, R.id.doctor_detail_scroll) == View.VISIBLE);
        assertEquals(View.GONE, visibility(a, R.id.doctor_detail_loading));

        // For an id the server has no record of, loading is expected to hide while the content
        // stays hidden.
        DoctorDetailActivity missing = doctor(9999L);
        ServerRule.idleUntil(() -> visibility(missing, R.id.doctor_detail_loading) == View.GONE);
        assertEquals(View.GONE, visibility(missing, R.id.doctor_detail_scroll));
    }

    @Test
    public void pagedListLoadsTheNextPageAtTheFooterAndStopsAtTheLast() throws Exception {
        JSONArray faculties = HospitalServer.rows("faculties");
        // Expected total is the rows the server already has for hospital 3291 plus the 22 added
        // below, which are added to the same array the server reads.
        int total = HospitalServer.filter("faculties", "hospital", 3291).length() + 22;
        for (int i = 0; i < 22; i++) {
            faculties.put(new JSONObject().put("id", 5000 + i).put("hospital", 3291).put("name", "科室" + i));
        }
        DepartmentListActivity a = Robolectric.buildActivity(DepartmentListActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.list_view);
        // The first load is awaited as 21 adapter items; selecting position 20 brings the end of
        // the list into view, which should trigger loading of the next page.
        ServerRule.idleUntil(() -> list.getAdapter().getCount() == 21);
        list.setSelection(20);
        ServerRule.idleUntil(() -> list.getAdapter().getCount() == total);
        // Reaching the last item again must load nothing more: after a real sleep for any worker
        // request and one looper pass, the count must still equal total.
        list.setSelection(total - 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(total, list.getAdapter().getCount());
    }

    @Test
    public void anAdapterBuiltWithoutAListTakesAddedItems() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // A null list in the constructor must not break addAll; one added card then gives a count
        // of 1.
        ListItemTreatCardAdapter adapter = new ListItemTreatCardAdapter(a, null);
        adapter.addAll(Arrays.asList(new TreateCardModel(null)));
        assertEquals(1, adapter.getCount());
    }

    @Test
    public void headerShowsTheTitleAndGoesBackOrHome() {
        DoctorDetailActivity a = doctor(1001L);
        // The title text comes from the doctor_detail_title string, and the left header button
        // finishes the detail screen.
        assertEquals(a.getString(R.string.doctor_detail_title), ((TextView) a.findViewById(R.id.header_title)).getText().toString());
        a.findViewById(R.id.header_left_small).performClick();
        assertTrue(a.isFinishing());

        DepartmentListActivity d = Robolectric.buildActivity(DepartmentListActivity.class).setup().get();
        // On the department list the same button starts HomeActivity instead of finishing.
        d.findViewById(R.id.header_left_small).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keyboardSearchKeyCallsTheListener() {
        DepartmentListActivity a = Robolectric.buildActivity(DepartmentListActivity.class).setup().get();
        EditText edit = (EditText) a.findViewById(R.id.search_edit);
        edit.setText("李");
        // Sends the IME search action directly; the screen's listener is expected to start
        // DoctorSearchActivity with the typed text as the keyword extra.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DoctorSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("李", next.getStringExtra("keyword"));
    }
}
