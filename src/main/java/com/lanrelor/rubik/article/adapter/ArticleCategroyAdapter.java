/*
 * Feeds a pager one fragment per category. texts supplies the page titles and the page count, and
 * types supplies the category code at the same position. Both arrays must therefore match in
 * length and order.
 */
package com.lanrelor.rubik.article.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanrelor.rubik.article.ArticleMultiListFragment;
import com.lanrelor.rubik.article.MedicineListFragment;

/**
 * One page per article category; the medicine articles (type 3) have their own list.
 */
public class ArticleCategroyAdapter extends FragmentPagerAdapter {
    private final String[] texts;
    private final int[] types;

    public ArticleCategroyAdapter(FragmentManager fm, String[] texts, int[] types) {
        super(fm);
        this.texts = texts;
        this.types = types;
    }

    @Override
    public Fragment getItem(int position) {
        // Code 3 gets the medicine list, always for class 3; any other code gets the multi-type
        // list for that code.
        return types[position] == 3 ? MedicineListFragment.newInstance(3) : ArticleMultiListFragment.newInstance(types[position]);
    }

    @Override
    public int getCount() {
        return texts.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return texts[position];
    }
}
