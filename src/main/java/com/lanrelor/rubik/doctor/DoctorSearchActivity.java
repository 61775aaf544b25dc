/*
 * Hosts a DoctorSearchFragment for the keyword from the "keyword" extra, or from saved state,
 * under a search box filled with that keyword. A new keyword is copied into the activity, the
 * fragment and the fragment's current DoctorSearchListTask, and then the fragment is refreshed.
 * Repeating the same keyword does nothing.
 */
package com.lanrelor.rubik.doctor;

import android.os.Bundle;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.doctor.task.DoctorSearchListTask;
import com.lanrelor.rubik.doctor.zhejiangshengertong.R;

import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

/**
 * 医生搜索界面
 */

public class DoctorSearchActivity extends BaseFragmentActivity implements CustomSearchView.OnSearchListener {
    private CustomSearchView searchView;
    private DoctorSearchFragment searchFragment;
    @Icicle String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_list_fragment);
        if (savedInstanceState == null) {
            keyword = getIntent().getStringExtra("keyword");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        // A new fragment is created and swapped in on every onCreate, recreation included. It uses
        // the keyword that was just read or restored.
        searchFragment = DoctorSearchFragment.newInstance(keyword);
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container, searchFragment).commit();
        new HeaderView(this).setTitle(R.string.doctor_search_title);
        searchView = new CustomSearchView(this);
        // The search button is hidden here, unlike the doctor list screen.
        searchView.setSearchButtonVisible(false).setText(keyword).setEmptyToastRes(R.string.tip_no_searh_result).setHint(R.string.doctor_search_tip).setOnSearchListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    public final void onSearch(String newKeyword) {
        if (searchFragment != null) {
            // keyword must be non-null here, but it is null when the intent had no "keyword"
            // extra. For example, searching the same text again does not refresh.
            if (!keyword.equals(newKeyword)) {
                // The keyword is updated in the activity, in the fragment and in the live request.
                // A later createRequestListener and the current task then agree.
                keyword = newKeyword;
                searchFragment.keyword = newKeyword;
                ((DoctorSearchListTask) searchFragment.getRequestListener()).setKeyword(newKeyword);
                // The refresh comes after the task has the new keyword, so the reload uses the new
                // word.
                searchFragment.refresh();
            }
        }
    }
}
