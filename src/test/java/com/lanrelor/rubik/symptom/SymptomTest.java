/*
 * Robolectric tests walk the symptom checker against the test server behind ServerRule: choosing
 * sex, age and a body part, picking a symptom from that part's list, answering its questions,
 * reviewing the basket of chosen symptoms and opening the possible diseases. Screens are chained
 * by reading the intent each one starts with next() and launching it with start(), both taken from
 * HealthpediaTest along with list() and row(). The basket, held in AppContext, and the sex and age
 * saved through SharedPresUtils outlive the screen that set them, so tests check them after that
 * screen is gone.
 */
package com.lanrelor.rubik.symptom;

import static com.lanrelor.rubik.healthpedia.HealthpediaTest.list;
import static com.lanrelor.rubik.healthpedia.HealthpediaTest.next;
import static com.lanrelor.rubik.healthpedia.HealthpediaTest.row;
import static com.lanrelor.rubik.healthpedia.HealthpediaTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.symptom_child.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import hospital.ServerRule;
import zj.health.patient.model.ListItemPossibleSymptomModel;

@RunWith(RobolectricTestRunner.class)
public class SymptomTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Returns a TextView's text as a String; a view that is not a TextView fails with
     * ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Taps a point given as a fraction of the picture, not of the view: the drawable's intrinsic
     * bounds are mapped through the image matrix, so scaling and offset are applied. For a 200x400
     * drawable drawn at double size with no offset, the mapped rectangle is 0,0,400,800, and rx
     * 0.5, ry 0.3 give x 200, y 240.
     */
    static void tap(Activity a, int imageId, float rx, float ry) {
        ImageView image = (ImageView) a.findViewById(imageId);
        RectF r = new RectF(0, 0, image.getDrawable().getIntrinsicWidth(), image.getDrawable().getIntrinsicHeight());
        image.getImageMatrix().mapRect(r);
        float x = r.left + rx * r.width(), y = r.top + ry * r.height();
        long t = SystemClock.uptimeMillis();
        // Down and up share one time and one point, which reads as a plain tap with no movement.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The age list sits in the application's most recent popup window, not in the activity, so it
     * is looked up there right after the click opens it.
     */
    static void pickAge(Activity a, int position) {
        a.findViewById(R.id.symptom_age).performClick();
        ListView ages = (ListView) shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_view);
        // In the first test, position 2 shows as "年龄段3" and is saved as age "3".
        ages.performItemClick(null, position, 0);
    }

    /** Answers the shown questions: the option at each position, then "next". */
    static PossibleListAcvity answer(Activity symptoms, int... options) throws Exception {
        // The controller is kept, not only the activity, so the question screen can be paused once
        // the answers are in.
        ActivityController<QuestionListActivity> c = Robolectric.buildActivity(QuestionListActivity.class, next(symptoms, QuestionListActivity.class)).setup();
        QuestionListActivity q = c.get();
        // The pager gets its adapter only after the questions have loaded, so nothing can be
        // answered before this wait.
        ServerRule.idleUntil(() -> q.viewPager.getAdapter() != null);
        for (int option : options) {
            // instantiateItem hands back the fragment of the page now showing; pending
            // transactions are run so its list view and adapter exist before the click.
            QuestionFragment f = (QuestionFragment) q.viewPager.getAdapter().instantiateItem(q.viewPager, q.viewPager.getCurrentItem());
            q.getSupportFragmentManager().executePendingTransactions();
            // A real row view from the fragment's adapter is passed; next then moves to the
            // following question or, after the last one, starts the review screen.
            f.listView.performItemClick(f.adapter.getView(option, null, f.listView), option, 0);
            f.nextButton.performClick();
        }
        // The review intent is read first; pausing then takes the question screen off the event
        // bus, as the recreation test notes for the review screen.
        Intent done = next(q, PossibleListAcvity.class);
        c.pause();
        return start(PossibleListAcvity.class, done);
    }

    /**
     * Opens the symptom list of one body part, hands list() the expected row count and clicks one
     * row; callers read what that click started.
     */
    static Activity symptoms(long bodyId, int position, int count) throws Exception {
        Activity p = start(PossibleSymptomListActivity.class, new Intent().putExtra("class_id", bodyId));
        list(p, count).performItemClick(null, position, 0);
        return p;
    }

    @Test
    public void sexAgeAndBodyPartPickedOnThePictureOrTheList() throws Exception {
        SymptomCheckActivity a = start(SymptomCheckActivity.class, new Intent());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("男", text(a, R.id.gender));
        a.findViewById(R.id.sex_panel).performClick();
        assertEquals("女", text(a, R.id.gender));
        pickAge(a, 2);
        assertEquals("年龄段3", text(a, R.id.symptom_age));
        // The middle of the front picture at 30% of its height falls on the chest, class id 2; the
        // same spot on the rear picture gives the back.
        tap(a, R.id.symptom_photo_front, 0.5f, 0.3f);
        Intent intent = next(a, PossibleSymptomListActivity.class);
        assertEquals(2, intent.getLongExtra("class_id", 0));
        assertEquals("胸部", intent.getStringExtra("class_name"));
        a.findViewById(R.id.symptom_body_flip).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.symptom_photo_rear).getVisibility());
        tap(a, R.id.symptom_photo_rear, 0.5f, 0.3f);
        assertEquals("背部", next(a, PossibleSymptomListActivity.class).getStringExtra("class_name"));

        // The header's right button switches to a list of five body parts; the main looper is
        // idled so the list is shown before it is read.
        a.findViewById(R.id.header_right_small).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView parts = list(a, 5);
        assertEquals("腹部", row(parts, 2));
        parts.performItemClick(null, 2, 0);
        assertEquals(3, next(a, PossibleSymptomListActivity.class).getLongExtra("class_id", 0));
        assertFalse(SharedPresUtils.isSexMale(a));
        assertEquals("3", SharedPresUtils.getSymptomAge(a));
    }

    @Test
    public void twoSymptomsAnsweredReviewedAndTheirPossibleDiseasesOpened() throws Exception {
        start(SymptomCheckActivity.class, new Intent());
        // Body part 1, first symptom, two questions answered with options 0 and 1; the basket then
        // holds one row.
        PossibleListAcvity review = answer(symptoms(1, 0, 2), 0, 1);
        ListView rows = list(review, 1);
        assertEquals("头痛", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.list_item_single_key_text)).getText());
        // Adding a symptom reopens the check screen with the action "add"; the symptom from body
        // part 2 then joins the first, giving two rows.
        review.findViewById(R.id.header_right_small).performClick();
        Intent add = next(review, SymptomCheckActivity.class);
        assertEquals("add", add.getAction());
        start(SymptomCheckActivity.class, add);
        review = answer(symptoms(2, 0, 1), 0);
        assertEquals(2, list(review, 2).getCount());

        review.findViewById(R.id.submit).performClick();
        Intent intent = next(review, PossibleDiseaseListActivity.class);
        // Submit sends JSON-style arrays: symptoms 11 and 21, then every chosen option in order,
        // two from the first symptom and one from the second.
        assertEquals("[11,21]", intent.getStringExtra("symptom_id_list"));
        assertEquals("[1101,1104,2101]", intent.getStringExtra("question_option_id_list"));
        PossibleDiseaseListActivity d = start(PossibleDiseaseListActivity.class, intent);
        ListView diseases = list(d, 2);
        assertEquals("感冒", row(diseases, 0));
        assertEquals("哮喘", row(diseases, 1));
        diseases.performItemClick(null, 0, 0);
        Intent detail = shadowOf(d).getNextStartedActivity();
        assertEquals("com.lanrelor.rubik.disease.activity.detail.DiseaseDetailActivity", detail.getComponent().getClassName());
        assertEquals(1, detail.getLongExtra("class_id", 0));
        d.findViewById(R.id.header_right_small).performClick();
        next(d, SymptomCheckActivity.class);
    }

    @Test
    public void symptomWithoutQuestionsGoesStraightToTheBasketAndAnEmptyBasketShowsItsTip() throws Exception {
        // Row 1 of body part 1 has no questions, so picking it starts the review screen directly.
        Activity p = symptoms(1, 1, 2);
        PossibleListAcvity review = start(PossibleListAcvity.class, next(p, PossibleListAcvity.class));
        ListView rows = list(review, 1);
        // Deleting the only row empties the list, shows the tip in the empty view and disables
        // submit.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.list_item_delete).performClick();
        assertEquals(0, rows.getAdapter().getCount());
        assertEquals(View.VISIBLE, review.findViewById(R.id.emptyview).getVisibility());
        assertEquals("还没有选择症状，请点右上角添加", text(review, R.id.emptyview));
        assertFalse(review.findViewById(R.id.submit).isEnabled());
    }

    @Test
    public void changedAgeEmptiesTheBasket() throws Exception {
        // The basket is seeded with one symptom through the "item" extra, and the add button is
        // clicked before the check screen is built in add mode.
        start(PossibleListAcvity.class, new Intent().putExtra("item", new ListItemPossibleSymptomModel(11, "头痛", new ArrayList<Long>())))
                .findViewById(R.id.header_right_small).performClick();
        ActivityController<SymptomCheckActivity> c = Robolectric.buildActivity(SymptomCheckActivity.class, new Intent().setAction("add")).setup();
        assertEquals(1, AppContext.getInstance().getPossibleSymptoms().size());
        // Picking a different age, position 3, while the basket holds a symptom clears it, so the
        // next review shows only the new symptom.
        pickAge(c.get(), 3);
        c.pause();
        PossibleListAcvity review = start(PossibleListAcvity.class, new Intent().putExtra("item", new ListItemPossibleSymptomModel(31, "腹痛", new ArrayList<Long>())));
        assertEquals(1, list(review, 1).getCount());
    }

    @Test
    public void femaleIsAskedTheQuestionsForHerSex() throws Exception {
        SharedPresUtils.setSex(AppContext.getInstance(), false);
        QuestionListActivity q = start(QuestionListActivity.class, new Intent().putExtra("class_id", 21L));
        ServerRule.idleUntil(() -> q.viewPager.getAdapter() != null);
        assertEquals(2, q.viewPager.getAdapter().getCount());
    }

    @Test
    public void basketQuestionsAndListsKeepWhatTheyShowWhenRecreated() throws Exception {
        ActivityController<PossibleListAcvity> b = Robolectric.buildActivity(PossibleListAcvity.class,
                new Intent().putExtra("item", new ListItemPossibleSymptomModel(11, "头痛", new ArrayList<Long>()))).setup();
        // Each screen is recreated after its content has loaded and must still show the same rows
        // or header title it got from its intent extras.
        b.recreate();
        assertEquals(1, list(b.get(), 1).getCount());
        b.pause(); // off the bus, so the other tests' delete events don't reach it
        ActivityController<PossibleDiseaseListActivity> d = Robolectric.buildActivity(PossibleDiseaseListActivity.class, new Intent()
                .putExtra("symptom_id_list", "[11,21]").putExtra("question_option_id_list", "[1101,1104,2101]")).setup();
        list(d.get(), 2);
        d.recreate();
        assertEquals("哮喘", row(list(d.get(), 2), 1));
        ActivityController<PossibleSymptomListActivity> p = Robolectric.buildActivity(PossibleSymptomListActivity.class,
                new Intent().putExtra("class_id", 1L).putExtra("class_name", "头部")).setup();
        list(p.get(), 2);
        p.recreate();
        assertEquals("头部", text(p.get(), R.id.header_title));
        list(p.get(), 2);
        ActivityController<QuestionListActivity> q = Robolectric.buildActivity(QuestionListActivity.class,
                new Intent().putExtra("class_id", 21L).putExtra("class_name", "咳嗽")).setup();
        ServerRule.idleUntil(() -> q.get().viewPager.getAdapter() != null);
        q.recreate();
        ServerRule.idleUntil(() -> q.get().viewPager.getAdapter() != null);
        assertEquals("咳嗽", text(q.get(), R.id.header_title));
    }
}
