/*
 * Shows article categories as swipeable pages with a tab strip above them. Two resource arrays,
 * the display texts and the numeric types, are passed together to the pager adapter. The tab strip
 * is then bound to the pager.
 */
package com.lanrelor.rubik.article;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.lanrelor.rubik.article.adapter.ArticleCategroyAdapter;
import com.yaming.widget.PagerSlidingTabStrip;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class ArticleTabCategroryActivity extends BaseFragmentActivity {

    /**
     * Static, so one value is shared by every instance. It must be changed before onCreate runs to
     * affect whether the header shows its home button.
     */
    public static boolean showBackButton = true;
    ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    private ArticleCategroyAdapter adapter;
    private String[] categoryTexts;
    private int[] categoryTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pager_tabs);

        HeaderView headerView = new HeaderView(this);
        headerView.setTitle(R.string.acticle_category_title);
        if (showBackButton) {
            headerView.showHomeButton();
        }

        viewPager = ButterKnife.findById(this, R.id.pager);
        tabStrip = ButterKnife.findById(this, R.id.tabs);

        categoryTexts = getResources().getStringArray(R.array.article_category_text);
        categoryTypes = getResources().getIntArray(R.array.article_category_type);
        adapter = new ArticleCategroyAdapter(getSupportFragmentManager(), categoryTexts, categoryTypes);
        viewPager.setAdapter(adapter);
        // PagerSlidingTabStrip.setViewPager needs the pager to already have its adapter, which is
        // why this call comes after setAdapter.
        tabStrip.setViewPager(viewPager);
    }
}
