/*
 * Drives the article screens of ArticleTabCategroryActivity against the test server. Each tab is a
 * paged ItemListFragment inside a ViewPager, and clicking a row starts a detail activity whose
 * body loads asynchronously. The tests share three helpers: tab switches to a page and waits for
 * its rows, open clicks a row and starts the activity it launched through HealthpediaTest's start
 * and next, and text reads a TextView. The last test recreates each screen to show that its
 * article or category survives.
 */
package com.lanrelor.rubik.article;

import static com.lanrelor.rubik.healthpedia.HealthpediaTest.next;
import static com.lanrelor.rubik.healthpedia.HealthpediaTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.rubik.article.model.ListItemActicleModel;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import hospital.ServerRule;
import zj.health.patient.ui.ItemListFragment;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    @Rule
    public ServerRule server = new ServerRule();

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Shows tab position and waits for its list to hold count rows (the paging footer counts). */
    static ItemListFragment<?, ?> tab(ArticleTabCategroryActivity a, int position, int count) throws Exception {
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(position);
        // FragmentPagerAdapter tags each page fragment android:switcher:<pager id>:<position>, so
        // the fragment is found without the adapter.
        ItemListFragment<?, ?> f = (ItemListFragment<?, ?>) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        // Waits for loading to end as well as for the count, so no page request is still in
        // flight.
        ServerRule.idleUntil(() -> !f.isLoading() && f.getListView().getCount() >= count);
        return f;
    }

    static <T extends Activity> T open(ItemListFragment<?, ?> f, int position, Class<T> type) {
        // The view argument may be null; the list's item click listener gets the position.
        f.getListView().performItemClick(null, position, 0);
        return start(type, next(f.getActivity(), type));
    }

    @Test
    public void weekArticleShowsItsBodyAndOpensItsSubArticle() throws Exception {
        ArticleTabCategroryActivity a = start(ArticleTabCategroryActivity.class, new Intent());
        assertEquals("每周健康", ((ViewPager) a.findViewById(R.id.pager)).getAdapter().getPageTitle(0));
        // Tab 0 holds one weekly article, and row 0 opens it.
        WeekArticleDetailActivity w = open(tab(a, 0, 1), 0, WeekArticleDetailActivity.class);
        ServerRule.idleUntil(() -> text(w, R.id.article_body).contains("秋季养生要点"));
        // The photo loads separately, so wait for it before checking the sub-article section.
        ServerRule.idleUntilPicture(w.findViewById(R.id.article_photo));
        assertEquals(View.VISIBLE, w.findViewById(R.id.article_detial_sub_article).getVisibility());
        ((android.view.ViewGroup) w.findViewById(R.id.article_detial_sub_list)).getChildAt(0).performClick();
        WeekArticleDetail2Activity s = start(WeekArticleDetail2Activity.class, next(w, WeekArticleDetail2Activity.class));
        assertEquals("秋季饮食", text(s, R.id.article_detail_title));
        ServerRule.idleUntil(() -> text(s, R.id.article_body).contains("多吃水果"));
    }

    @Test
    public void categoryPagesBothRowKindsAndOpensAnArticleAndItsSource() throws Exception {
        ArticleTabCategroryActivity a = start(ArticleTabCategroryActivity.class, new Intent());
        ItemListFragment<?, ?> f = tab(a, 1, 21);
        ListView l = f.getListView();
        // Row 0 uses view type 1 and row 1 view type 0: the two row kinds.
        assertEquals(1, l.getAdapter().getItemViewType(0));
        assertEquals(0, l.getAdapter().getItemViewType(1));
        // Scrolling to row 20 loads the next page. The wait then needs a real item at 20 with
        // still 21 rows: the 21st article has taken the footer's place and no more pages follow.
        f.getListView().setSelection(20);
        ServerRule.idleUntil(() -> l.getItemAtPosition(20) != null && l.getCount() == 21);
        ArticleDetailActivity d = open(f, 20, ArticleDetailActivity.class);
        // Row 20 is the 21st article.
        assertEquals("健康资讯21", text(d, R.id.article_detail_title));
        ServerRule.idleUntil(() -> text(d, R.id.article_body).contains("资讯21"));
        d.findViewById(R.id.article_detail_from).performClick();
        // The source link opens an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(d).getNextStartedActivity().getAction());
    }

    @Test
    public void newsOpensItsBodyAndAnEmptyCategoryShowsItsTip() throws Exception {
        ArticleTabCategroryActivity a = start(ArticleTabCategroryActivity.class, new Intent());
        MedinineNewsDetailActivity n = open(tab(a, 3, 1), 0, MedinineNewsDetailActivity.class);
        // News has no photo, so its photo area is hidden.
        assertEquals(View.GONE, n.findViewById(R.id.article_photo_layout).getVisibility());
        ServerRule.idleUntil(() -> text(n, R.id.article_body).contains("遵医嘱服用"));
        // Tab 2 returns no rows, so its empty view shows the no-data tip.
        TextView empty = (TextView) tab(a, 2, 0).getView().findViewById(R.id.emptyview);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(a.getString(R.string.article_no_data), empty.getText().toString());
    }

    @Test
    public void detailScreensAndTabsKeepTheirArticleAndCategoryWhenRecreated() throws Exception {
        // One model serves every detail screen through the list_item extra.
        ListItemActicleModel item = new ListItemActicleModel(new JSONObject().put("id", 1).put("title", "第1期：秋季养生"));
        for (Class<? extends Activity> type : Arrays.asList(ArticleDetailActivity.class, WeekArticleDetailActivity.class,
                WeekArticleDetail2Activity.class, MedinineNewsDetailActivity.class)) {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, new Intent().putExtra("list_item", item)).setup();
            // recreate restarts the activity, and the title must still come from the article it
            // was given.
            c.recreate();
            assertEquals("第1期：秋季养生", text(c.get(), R.id.article_detail_title));
        }
        ActivityController<ArticleTabCategroryActivity> c = Robolectric.buildActivity(ArticleTabCategroryActivity.class, new Intent()).setup();
        tab(c.get(), 3, 1);
        // After recreation the tabs must still load their own categories: tab 3 opens a news
        // detail and tab 1 an article detail.
        c.recreate();
        open(tab(c.get(), 3, 1), 0, MedinineNewsDetailActivity.class);
        open(tab(c.get(), 1, 2), 0, ArticleDetailActivity.class);
    }
}
