/*
 * Hosts DepartClassFragment in list_container under a header and a search box. A search opens
 * DoctorSearchActivity with the typed text under "keyword". A DepartEvent posted by the fragment
 * opens DepartDetailActivity with the event's id under "depart_id".
 */
package com.lanrelor.rubik.doctor;

import android.content.Intent;
import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.lanrelor.rubik.doctor.event.DepartEvent;
import com.lanrelor.rubik.doctor.zhejiangshengertong.R;

import zj.health.patient.BusProvider;
import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

/**
 * 科室分类
 */

public class DepartmentListActivity extends BaseFragmentActivity implements CustomSearchView.OnSearchListener {
    private CustomSearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_list_fragment);
        new HeaderView(this).setTitle(R.string.depart_list_title).showHomeButton();
        searchView = new CustomSearchView(this);
        searchView.setEmptyToastRes(R.string.doctor_search_tip).setOnSearchListener(this).setHint(R.string.doctor_search_tip);
        DepartClassFragment fragment = DepartClassFragment.newInstance();
        // This runs on every onCreate, including recreation, so a new DepartClassFragment always
        // replaces whatever fragment the container held.
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container, fragment).commit();
    }

    @Override
    public final void onSearch(String key) {
        Intent intent = new Intent(this, DoctorSearchActivity.class);
        intent.putExtra("keyword", key);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered only between onResume and onPause. Events posted while
        // another screen is in front are not handled here.
        BusProvider.getBus().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getBus().unregister(this);
    }

    /**
     * Otto calls this for each DepartEvent posted while the activity is registered.
     */
    @Subscribe
    public void onItemOnClick(DepartEvent event) {
        Intent intent = new Intent(this, DepartDetailActivity.class);
        intent.putExtra("depart_id", event.id);
        startActivity(intent);
    }
}
