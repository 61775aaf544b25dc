/*
 * Robolectric tests that drive the disease screens: the department guide, keyword search, the
 * by-letter list and the detail page, each run under the ServerRule and, for the letter list, the
 * bundled SQLite database. Screens start through HealthpediaTest's start, and the Intent a click
 * queues is read back with next and passed to start again, so one test walks guide, search and
 * detail in turn. list and row from the same class wait for a list to settle and read a row's
 * text. search fills the search box and clicks its button. Some tests recreate an activity to
 * check that its extras survive.
 */
package com.lanrelor.rubik.disease;

import static com.lanrelor.rubik.healthpedia.HealthpediaTest.list;
import static com.lanrelor.rubik.healthpedia.HealthpediaTest.next;
import static com.lanrelor.rubik.healthpedia.HealthpediaTest.row;
import static com.lanrelor.rubik.healthpedia.HealthpediaTest.start;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.disease.activity.byletter.DiseaseLetterActivity;
import com.lanrelor.rubik.disease.activity.detail.DiseaseDetailActivity;
import com.lanrelor.rubik.disease.activity.search.DiseaseSearchActivity;
import com.lanrelor.rubik.disease.adapter.DiseaseLetterAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import hospital.ServerRule;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import zj.health.patient.model.Disease;

@RunWith(RobolectricTestRunner.class)
public class DiseaseTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Waits until the shipped database has been copied into place. */
    public static void awaitDatabase() throws Exception {
        // Each check opens the file read-only and counts rows in the medicine table. Any
        // exception, such as a missing file or table during the copy, counts as not ready, so the
        // wait goes on instead of ending.
        ServerRule.idleUntil(() -> {
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(AppContext.databasePath, null, SQLiteDatabase.OPEN_READONLY);
                 Cursor c = db.rawQuery("SELECT count(*) FROM medicine", null)) {
                // moveToFirst guards against an empty cursor, and a count of zero also means not
                // ready, so a table that exists but is still empty keeps the wait going.
                return c.moveToFirst() && c.getInt(0) > 0;
            } catch (Exception e) {
                return false;
            }
        });
    }

    /**
     * The text is set before the click so that the button acts on this keyword.
     */
    static void search(Activity a, String keyword) {
        ((EditText) a.findViewById(R.id.search_edit)).setText(keyword);
        a.findViewById(R.id.search_button).performClick();
    }

    @Test
    public void departmentListsItsDiseasesWhichOpenTheirDescription() throws Exception {
        DiseaseMainActivity a = start(DiseaseMainActivity.class, new Intent());
        ListView departs = (ListView) a.findViewById(R.id.disease_depart_list);
        // The department list is read only after its adapter is set; by then the body list beside
        // it must already hold three rows.
        ServerRule.idleUntil(() -> departs.getAdapter() != null);
        assertEquals(3, ((ListView) a.findViewById(R.id.disease_body_list)).getAdapter().getCount());
        assertEquals("呼吸内科", row(departs, 0));
        // Robolectric does not start the next activity itself, so the queued Intent is taken with
        // next and started by hand.
        departs.performItemClick(null, 0, 0);
        DiseaseSearchActivity s = start(DiseaseSearchActivity.class, next(a, DiseaseSearchActivity.class));
        // list waits for exactly two rows with no loading footer. The second row, at position 1,
        // must lead to class_id 2.
        list(s, 2).performItemClick(null, 1, 0);
        Intent intent = next(s, DiseaseDetailActivity.class);
        assertEquals(2, intent.getLongExtra("class_id", 0));
        DiseaseDetailActivity d = start(DiseaseDetailActivity.class, intent);
        assertEquals("哮喘", ((TextView) d.findViewById(R.id.header_title)).getText().toString());
        ListView rows = list(d, 2);
        // Row 0 is the section heading and row 1 its body. trim allows for whitespace around the
        // body text.
        assertEquals("概述", row(rows, 0));
        assertEquals("气道的慢性炎症。", row(rows, 1).trim());
    }

    @Test
    public void searchBoxOfTheGuideOpensTheSearch() {
        DiseaseMainActivity a = start(DiseaseMainActivity.class, new Intent());
        search(a, "腹泻");
        // The guide passes the typed text on unchanged as the keyword extra.
        assertEquals("腹泻", next(a, DiseaseSearchActivity.class).getStringExtra("keyword"));
    }

    @Test
    public void emptyKeywordListsAllThenShowsTipOrMatches() throws Exception {
        // An empty keyword must list every disease, three rows, before anything is typed.
        DiseaseSearchActivity a = start(DiseaseSearchActivity.class, new Intent().putExtra("keyword", ""));
        list(a, 3);
        search(a, "无此病");
        TextView empty = (TextView) a.findViewById(R.id.emptyview);
        // A keyword with no match shows emptyview with the no-result tip.
        ServerRule.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.tip_no_searh_result), empty.getText().toString());
        // A single character matches part of a name, leaving one row whose click passes the name
        // on as class_name.
        search(a, "腹");
        list(a, 1).performItemClick(null, 0, 0);
        assertEquals("腹泻", next(a, DiseaseDetailActivity.class).getStringExtra("class_name"));
    }

    @Test
    public void lettersListTheShippedDiseasesAndFilterByName() throws Exception {
        // The letter screen reads the shipped database, so the copy must be done before the
        // activity starts.
        awaitDatabase();
        DiseaseLetterActivity a = start(DiseaseLetterActivity.class, new Intent());
        StickyListHeadersListView l = (StickyListHeadersListView) a.findViewById(R.id.list_view);
        assertEquals(3, l.getAdapter().getCount());
        // Items are Disease objects, and headerText is the letter of their sticky header.
        assertEquals("F", ((Disease) l.getAdapter().getItem(0)).headerText);
        ((EditText) a.findViewById(R.id.search_edit)).setText("感");
        // Typing alone filters, with no button press. The wait covers the filter finishing.
        ServerRule.idleUntil(() -> l.getAdapter().getCount() == 1);
        // Clicks go to the ListView that StickyListHeadersListView wraps.
        l.getWrappedList().performItemClick(null, 0, 0);
        assertEquals(1, next(a, DiseaseDetailActivity.class).getLongExtra("class_id", 0));
    }

    @Test
    public void unknownDiseaseShowsTheServerMessage() throws Exception {
        start(DiseaseDetailActivity.class, new Intent().putExtra("class_id", 99L));
        // An unknown class_id gets the server's error text as a toast.
        ServerRule.idleUntil(() -> "疾病不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyLetterListGivesPositionZeroForASection() {
        // An adapter with no diseases still answers a section lookup, with position 0.
        assertEquals(0, new DiseaseLetterAdapter(RuntimeEnvironment.getApplication(), new ArrayList<Disease>()).getPositionForSection(0));
    }

    @Test
    public void detailAndSearchKeepTheirDiseaseAndKeywordWhenRecreated() throws Exception {
        // setup runs the activity up to resumed. recreate then replaces the instance, so later
        // checks must read it again through d.get().
        ActivityController<DiseaseDetailActivity> d = Robolectric.buildActivity(DiseaseDetailActivity.class,
                new Intent().putExtra("class_id", 2L).putExtra("class_name", "哮喘")).setup();
        d.recreate();
        assertEquals("哮喘", ((TextView) d.get().findViewById(R.id.header_title)).getText().toString());
        assertEquals("气道的慢性炎症。", row(list(d.get(), 2), 1).trim());
        ActivityController<DiseaseSearchActivity> s = Robolectric.buildActivity(DiseaseSearchActivity.class, new Intent().putExtra("keyword", "腹")).setup();
        // The search answer has arrived before recreate, so the rebuilt screen is checked against
        // a finished result.
        list(s.get(), 1);
        s.recreate();
        list(s.get(), 1).performItemClick(null, 0, 0);
        assertEquals("腹泻", next(s.get(), DiseaseDetailActivity.class).getStringExtra("class_name"));
    }
}
