/*
 * Robolectric tests for the health encyclopedia screens, plus the shared helpers start, next, list
 * and row that DiseaseTest also imports. start runs an activity through setup, and next reads the
 * Intent a click queued and checks its target. list waits until list_view shows an exact row count
 * with no loading footer, and row builds one row to read its text. Tests go from the six-entry
 * menu to the first-aid, assay, vaccine and tool screens and open entries in HealthDetailActivity,
 * which is started with id and type extras. One test changes the static AppConfig.useLetterIndex
 * and sets it back.
 */
package com.lanrelor.rubik.healthpedia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.disease.DiseaseMainActivity;
import com.lanrelor.rubik.disease.activity.byletter.DiseaseLetterActivity;
import com.lanrelor.rubik.healthpedia.assay.AssayCategoryActivity;
import com.lanrelor.rubik.healthpedia.fristaid.FristAidFristListActivity;
import com.lanrelor.rubik.healthpedia.tools.ToolListActivity;
import com.lanrelor.rubik.healthpedia.vaccine.VaccineActivity;
import com.lanrelor.rubik.medicine.MedicineMainListActivity;
import com.lanrelor.rubik.medicine.activity.byletter.MedicineLetterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import hospital.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class HealthpediaTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Public and static so the other test classes can import it.
     */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static Intent next(Activity a, Class<?> type) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The list_view once it shows count rows and no footer (a paged list's loading row, there until its answer). */
    public static ListView list(Activity a, int count) throws Exception {
        ListView l = (ListView) a.findViewById(R.id.list_view);
        // ListView wraps its adapter in a HeaderViewListAdapter once a footer is added, and
        // getCount then counts the footer too. For example, one item plus a loading row gives a
        // count of 2, so without the footer check list(a, 2) could stop early. A bare adapter has
        // no footers.
        ServerRule.idleUntil(() -> l.getAdapter() != null && l.getAdapter().getCount() == count
                && !(l.getAdapter() instanceof HeaderViewListAdapter && ((HeaderViewListAdapter) l.getAdapter()).getFootersCount() > 0));
        assertEquals(count, l.getAdapter().getCount());
        return l;
    }

    /** The text of a row whose view is a TextView. */
    public static String row(ListView l, int position) {
        // getView with no recycled view builds a fresh row, so this works for rows not on screen.
        // The row's root view must be a TextView for the cast to hold.
        return ((TextView) l.getAdapter().getView(position, null, l)).getText().toString();
    }

    @Test
    public void menuOpensItsSixSections() {
        HealthCategoryActivity a = start(HealthCategoryActivity.class, new Intent());
        ListView l = (ListView) a.findViewById(R.id.list_view);
        assertEquals(6, l.getAdapter().getCount());
        // When the letter index is on, the six menu rows open these targets in this order, by
        // position.
        Class<?>[] targets = {DiseaseLetterActivity.class, MedicineLetterActivity.class, FristAidFristListActivity.class,
                AssayCategoryActivity.class, ToolListActivity.class, VaccineActivity.class};
        for (int i = 0; i < 6; i++) {
            l.performItemClick(null, i, 0);
            next(a, targets[i]);
        }
        // With the flag off, the first two rows open the disease guide and the medicine main list
        // instead. The flag is static, so it is set back to true at the end.
        AppConfig.useLetterIndex = false;
        l.performItemClick(null, 0, 0);
        next(a, DiseaseMainActivity.class);
        l.performItemClick(null, 1, 0);
        next(a, MedicineMainListActivity.class);
        AppConfig.useLetterIndex = true;
    }

    /**
     * Waits for count rows, clicks the one at position, and starts the HealthDetailActivity that
     * the click queued.
     */
    static HealthDetailActivity openDetail(Activity a, int count, int position) throws Exception {
        list(a, count).performItemClick(null, position, 0);
        return start(HealthDetailActivity.class, next(a, HealthDetailActivity.class));
    }

    @Test
    public void firstAidEntryShowsItsDetail() throws Exception {
        HealthDetailActivity d = openDetail(start(FristAidFristListActivity.class, new Intent()), 1, 0);
        ListView l = list(d, 2);
        // The first-aid detail gives a heading row followed by its text row.
        assertEquals("处理", row(l, 0));
        assertEquals("立即用冷水冲洗15分钟。", row(l, 1));
    }

    @Test
    public void assayEntryShowsItsHtmlDetail() throws Exception {
        HealthDetailActivity d = openDetail(start(AssayCategoryActivity.class, new Intent()), 1, 0);
        assertEquals("血常规", ((TextView) d.findViewById(R.id.header_title)).getText().toString());
        // The assay detail's second row is compared with the expected text as shown on screen.
        assertEquals("正常值4-10×10⁹/L", row(list(d, 2), 1));
    }

    @Test
    public void vaccineHidesAnEmptyTimeAndShowsItsDetail() throws Exception {
        VaccineActivity a = start(VaccineActivity.class, new Intent());
        ListView l = list(a, 2);
        // The first vaccine shows its time in the row's value view. The second has none, so its
        // value view is GONE.
        assertEquals("出生24小时内", ((TextView) l.getAdapter().getView(0, null, l).findViewById(R.id.value)).getText().toString());
        assertEquals(View.GONE, l.getAdapter().getView(1, null, l).findViewById(R.id.value).getVisibility());
        // Opening the second vaccine gives a detail list with one row of text.
        assertEquals("出生时接种一针。", row(list(openDetail(a, 2, 1), 1), 0));
    }

    @Test
    public void toolsOpenTheirEmptyList() {
        ToolListActivity a = start(ToolListActivity.class, new Intent());
        // Only the header title is checked for the tool list.
        assertEquals("健康工具", ((TextView) a.findViewById(R.id.header_title)).getText().toString());
    }

    @Test
    public void unknownEntryShowsTheServerMessage() throws Exception {
        // An unknown id with type 2 brings the server's error text as a toast.
        start(HealthDetailActivity.class, new Intent().putExtra("id", 99L).putExtra("type", 2));
        ServerRule.idleUntil(() -> "条目不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailKeepsItsEntryWhenRecreated() throws Exception {
        ActivityController<HealthDetailActivity> c = Robolectric.buildActivity(HealthDetailActivity.class,
                new Intent().putExtra("id", 4L).putExtra("type", 4)).setup();
        // The first load finishes before recreate. The rebuilt instance must show the same text
        // for id 4 and type 4.
        list(c.get(), 1);
        c.recreate();
        assertEquals("出生时接种一针。", row(list(c.get(), 1), 0));
    }
}
