/*
 * Exercises the medicine browser against ServerRule's server: the main guide list, the common,
 * class and first-aid lists, keyword search, the letter index with its name filter, use articles
 * and the detail screens. Navigation is checked by clicking a row, reading the intent the activity
 * tried to start, and then starting the target with that intent, so each step's extras feed the
 * next screen. The recreate tests rebuild activities to check that titles and the chosen article
 * survive a configuration change.
 */
package com.lanrelor.rubik.medicine;

import static com.lanrelor.rubik.healthpedia.HealthpediaTest.list;
import static com.lanrelor.rubik.healthpedia.HealthpediaTest.next;
import static com.lanrelor.rubik.healthpedia.HealthpediaTest.row;
import static com.lanrelor.rubik.healthpedia.HealthpediaTest.start;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.rubik.disease.DiseaseTest;
import com.lanrelor.rubik.medicine.activity.article.ArticleDetailActivity;
import com.lanrelor.rubik.medicine.activity.article.ArticleListActivity;
import com.lanrelor.rubik.medicine.activity.byclass.MedicineClassListActivity;
import com.lanrelor.rubik.medicine.activity.bycommon.MedicineTopListActivity;
import com.lanrelor.rubik.medicine.activity.byfirstaid.MedicineFirstAidListActivity;
import com.lanrelor.rubik.medicine.activity.byletter.MedicineLetterActivity;
import com.lanrelor.rubik.medicine.activity.detail.MedicineDetailActivity;
import com.lanrelor.rubik.medicine.activity.detail.MedinineArticleDetailActivity;
import com.lanrelor.rubik.medicine.activity.search.MedicineSearchActivity;
import com.lanrelor.rubik.medicine.adapter.MedicineLetterAdapter;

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
import zj.health.patient.model.Medicine;

@RunWith(RobolectricTestRunner.class)
public class MedicineTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Types the keyword and presses search. The caller then reads either a toast or the next
     * started intent.
     */
    static void search(Activity a, String keyword) {
        ((EditText) a.findViewById(R.id.search_edit)).setText(keyword);
        a.findViewById(R.id.search_button).performClick();
    }

    /**
     * Throws ClassCastException if id belongs to a view that is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void guideRowsOpenTheirListsAndTheSearch() {
        MedicineMainListActivity a = start(MedicineMainListActivity.class, new Intent());
        ListView l = (ListView) a.findViewById(R.id.list_view);
        // Row i of the main list must open targets[i], so changing the row order in the app breaks
        // this array.
        Class<?>[] targets = {MedicineTopListActivity.class, MedicineClassListActivity.class, ArticleListActivity.class, MedicineFirstAidListActivity.class};
        for (int i = 0; i < 4; i++) {
            l.performItemClick(null, i, 0);
            // next is called once per click, so each intent is consumed before the next row is
            // clicked.
            Intent intent = next(a, targets[i]);
            // Only the article row is checked for class_id. Its value, 3, is the class the article
            // tests below use.
            if (i == 2) assertEquals(3, intent.getIntExtra("class_id", 0));
        }
        // A keyword of one space counts as empty, so the tip toast appears and no search screen
        // opens.
        search(a, " ");
        assertEquals(a.getString(R.string.medicine_search_tip), ShadowToast.getTextOfLatestToast());
        search(a, "布洛芬");
        assertEquals("布洛芬", next(a, MedicineSearchActivity.class).getStringExtra("keyword"));
    }

    @Test
    public void commonMedicineOpensItsDescription() throws Exception {
        MedicineTopListActivity a = start(MedicineTopListActivity.class, new Intent());
        list(a, 2).performItemClick(null, 1, 0);
        MedicineDetailActivity d = start(MedicineDetailActivity.class, next(a, MedicineDetailActivity.class));
        assertEquals("布洛芬", text(d, R.id.header_title));
        // trim() makes the check ignore whitespace around the rendered description.
        assertEquals("发热、轻中度疼痛。", row(list(d, 2), 1).trim());
    }

    @Test
    public void classListsItsMedicines() throws Exception {
        MedicineClassListActivity a = start(MedicineClassListActivity.class, new Intent());
        list(a, 2).performItemClick(null, 1, 0);
        MedicineTopListActivity c = start(MedicineTopListActivity.class, next(a, MedicineTopListActivity.class));
        assertEquals("解热镇痛药", text(c, R.id.header_title));
        list(c, 2).performItemClick(null, 1, 0);
        // class_id is read as a long. getLongExtra would return the default 0 if the extra had
        // been put as an int.
        assertEquals(3, next(c, MedicineDetailActivity.class).getLongExtra("class_id", 0));
        // The first-aid list is started on its own with an empty intent. Its second row is checked
        // apart from the class flow above.
        assertEquals("对乙酰氨基酚", row(list(start(MedicineFirstAidListActivity.class, new Intent()), 2), 1));
    }

    @Test
    public void searchShowsMatchesOrNone() throws Exception {
        MedicineSearchActivity a = start(MedicineSearchActivity.class, new Intent().putExtra("keyword", "西"));
        assertEquals("阿莫西林", row(list(a, 1), 0));
        search(a, "无此药");
        // For the no-match search, this list call with 0 is the whole check. No toast or row text
        // is asserted.
        list(a, 0);
    }

    @Test
    public void lettersListTheShippedMedicinesAndFilterByName() throws Exception {
        // The letter screen is started only after DiseaseTest.awaitDatabase returns.
        DiseaseTest.awaitDatabase();
        MedicineLetterActivity a = start(MedicineLetterActivity.class, new Intent());
        StickyListHeadersListView l = (StickyListHeadersListView) a.findViewById(R.id.list_view);
        // All three medicines are shown with no filter. Typing "布" should leave one.
        assertEquals(3, l.getAdapter().getCount());
        ((EditText) a.findViewById(R.id.search_edit)).setText("布");
        // The count does not change when setText returns, so it is polled.
        ServerRule.idleUntil(() -> l.getAdapter().getCount() == 1);
        // The click goes to the inner ListView wrapped by the sticky-header view. Position 0 is
        // the only match left.
        l.getWrappedList().performItemClick(null, 0, 0);
        // The filtered medicine opens its detail with class_id 2, read as a long.
        assertEquals(2, next(a, MedicineDetailActivity.class).getLongExtra("class_id", 0));
    }

    @Test
    public void useArticleOpensItsBody() throws Exception {
        ArticleListActivity a = start(ArticleListActivity.class, new Intent().putExtra("class_id", 3).putExtra("class_name", "用药须知"));
        list(a, 1).performItemClick(null, 0, 0);
        MedinineArticleDetailActivity d = start(MedinineArticleDetailActivity.class, next(a, MedinineArticleDetailActivity.class));
        assertEquals("抗生素不能随便吃", text(d, R.id.article_detail_title));
        // The title is asserted at once, while the body text arrives later and is polled.
        ServerRule.idleUntil(() -> text(d, R.id.article_body).contains("遵医嘱服用"));
    }

    @Test
    public void emptyLetterListGivesPositionZeroForASection() {
        // An empty list has no sections, yet getPositionForSection(0) must still return 0.
        assertEquals(0, new MedicineLetterAdapter(RuntimeEnvironment.getApplication(), new ArrayList<Medicine>()).getPositionForSection(0));
    }

    @Test
    public void useArticlesKeepTheirClassAndArticleWhenRecreated() throws Exception {
        ActivityController<ArticleListActivity> c = Robolectric.buildActivity(ArticleListActivity.class,
                new Intent().putExtra("class_id", 3).putExtra("class_name", "用药须知")).setup();
        // The list is loaded once before recreate, so the checks after it cover a rebuilt screen
        // and not a first start.
        list(c.get(), 1);
        c.recreate();
        assertEquals("用药须知", text(c.get(), R.id.header_title));
        list(c.get(), 1).performItemClick(null, 0, 0);
        // setClass redirects the intent recorded for MedinineArticleDetailActivity to
        // ArticleDetailActivity and keeps its extras. This checks that this detail class also
        // restores its article after recreate.
        ActivityController<ArticleDetailActivity> d = Robolectric.buildActivity(ArticleDetailActivity.class,
                next(c.get(), MedinineArticleDetailActivity.class).setClass(c.get(), ArticleDetailActivity.class)).setup();
        d.recreate();
        assertEquals("抗生素不能随便吃", text(d.get(), R.id.article_detail_title));
    }
}
