/*
 * Hosts a DiseaseSearchFragment and a search box that share one keyword. The first keyword comes
 * from the intent, or from saved state after recreation. When the user searches for a different
 * keyword, onSearch pushes it into the activity, the fragment and the fragment's request task,
 * then has the fragment reload.
 */
package com.lanrelor.rubik.disease.activity.search;

import android.os.Bundle;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.disease.R;
import com.lanrelor.rubik.disease.task.DiseaseSearchListTask;

import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class DiseaseSearchActivity extends BaseFragmentActivity implements CustomSearchView.OnSearchListener {

    @Icicle String keyword;

    private CustomSearchView searchView;
    private DiseaseSearchFragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_list_fragment);

        if (savedInstanceState == null) {
            keyword = getIntent().getStringExtra("keyword");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

        // The reference is kept so that onSearch can reach the fragment and its task later.
        searchFragment = DiseaseSearchFragment.newInstance(keyword);
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container, searchFragment).commit();

        new HeaderView(this).setTitle(R.string.disease_search_title);

        searchView = new CustomSearchView(this);
        // The box starts out showing the current keyword, and this activity receives its searches.
        searchView.setSearchButtonVisible(false).setText(keyword).setHint(R.string.disease_search_tip).setOnSearchListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    public final void onSearch(String keyword) {
        // A repeated search for the same keyword does nothing. A new keyword is written into all
        // three holders before refresh, so the reload asks for the new term.
        if (searchFragment != null && !this.keyword.equals(keyword)) {
            this.keyword = keyword;
            searchFragment.keyword = keyword;
            ((DiseaseSearchListTask) searchFragment.getRequestListener()).setKeyword(keyword);
            searchFragment.refresh();
        }
    }
}
