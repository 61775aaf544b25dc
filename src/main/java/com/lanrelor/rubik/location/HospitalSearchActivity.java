/*
 * Searches faculties by keyword. onCreate sets the header and a search box that reports back to
 * this activity. Each onSearch puts a fresh search-mode ListFloorFacultyFragment into
 * list_container.
 */
package com.lanrelor.rubik.location;

import android.os.Bundle;

import com.lanrelor.rubik.location.shengertongyiyuan.R;

import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

/**
 * Finds the hospital's faculties by name; each search shows its results below the search box.
 */
public class HospitalSearchActivity extends BaseFragmentActivity implements CustomSearchView.OnSearchListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_list_fragment);
        new HeaderView(this).setTitle(R.string.hospital_search_title);
        // The hint string doubles as the toast shown for an empty search.
        new CustomSearchView(this).setHint(R.string.hospital_search_hint).setEmptyToastRes(R.string.hospital_search_hint).setOnSearchListener(this);
    }

    @Override
    public final void onSearch(String key) {
        // replace drops the previous search's fragment, so only the latest keyword's results stay.
        // Nothing is added to the back stack, so Back leaves the activity instead of stepping
        // through earlier searches.
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container,
                ListFloorFacultyFragment.newInstanceForSearch(key)).commit();
    }
}
