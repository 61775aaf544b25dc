/*
 * Searches medicines by name with its parent's list screen. A search box is prefilled with the
 * "keyword" extra, and the first load searches that keyword. Each later search calls Z004001 again
 * with the new keyword.
 */
package com.lanrelor.rubik.medicine.activity.search;

import android.os.Bundle;

import com.lanrelor.rubik.medicine.R;
import com.lanrelor.rubik.medicine.activity.bycommon.MedicineTopListActivity;

import zj.health.patient.CustomSearchView;

/**
 * The medicines whose name holds the keyword (extra "keyword"); a new search replaces them.
 */
public class MedicineSearchActivity extends MedicineTopListActivity implements CustomSearchView.OnSearchListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has already called load, so the first search starts before the search box
        // exists.
        super.onCreate(savedInstanceState);
        new CustomSearchView(this).setSearchButtonVisible(false).setText(getIntent().getStringExtra("keyword"))
                .setHint(R.string.medicine_search_tip).setEmptyToastRes(R.string.medicine_search_tip).setOnSearchListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_top_search_listview;
    }

    @Override
    protected int getTitleId() {
        return R.string.medicine_search_title;
    }

    /**
     * Replaces the class load, so the starting request is a search for the "keyword" extra.
     */
    @Override
    protected void load() {
        onSearch(getIntent().getStringExtra("keyword"));
    }

    @Override
    public void onSearch(String keyword) {
        // Each search sends a new request, and its result replaces the list's adapter.
        load("Z004001", "keyword", keyword);
    }
}
