/*
 * Lists the doctors of one department and filters them on the device by name. The department id
 * from "depart_id" is sent with DoctorListTask. onData keeps the full result in items and shows
 * it, and shows the no-data tip if it is empty. onSearch builds a new adapter for each query from
 * items: the full list for an empty query, or filteredItems for names that contain the query.
 * Tapping a row opens DoctorDetailActivity with the doctor's id and name under "class_id" and
 * "class_name".
 */
package com.lanrelor.rubik.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.doctor.adapter.ListItemDoctorAdapter;
import com.lanrelor.rubik.doctor.model.ListItemDoctor;
import com.lanrelor.rubik.doctor.task.DoctorListTask;
import com.lanrelor.rubik.doctor.zhejiangshengertong.R;

import java.util.ArrayList;

import butterknife.ButterKnife;
import zj.health.patient.BusProvider;
import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

public class DoctorListActivity extends BaseLoadViewActivity<ArrayList<ListItemDoctor>> implements CustomSearchView.OnSearchListener {
    ListView list;
    @Icicle long departId;
    /**
     * The full result from onData. onSearch ignores every query while this is null or empty, so a
     * search before the data arrives does nothing.
     */
    private ArrayList<ListItemDoctor> items;
    private HeaderView header;
    private CustomSearchView searchView;
    private TextView tipNoData;
    /**
     * One list, reused for every non-empty query and cleared before each new filter.
     */
    private ArrayList<ListItemDoctor> filteredItems = new ArrayList<ListItemDoctor>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_doctor_list);
        if (savedInstanceState == null) {
            departId = getIntent().getLongExtra("depart_id", 0);
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        list = ButterKnife.findById(this, R.id.doctor_list);
        tipNoData = ButterKnife.findById(this, R.id.tip_no_data);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The doctor is taken from the current adapter, not from items. After filtering, a
                // tap opens the doctor shown in that row, not items.get(position).
                ListItemDoctor doctor = ((ListItemDoctorAdapter) list.getAdapter()).getItem(position);
                Intent intent = new Intent(DoctorListActivity.this, DoctorDetailActivity.class);
                intent.putExtra("class_id", doctor.id);
                intent.putExtra("class_name", doctor.name);
                startActivity(intent);
            }
        });
        // reload() sends the request. The list is filled later in onData.
        new DoctorListTask(DoctorListActivity.this, this).setFacultyId(departId).reload();
        header = new HeaderView(this);
        header.setTitle(R.string.doctor_list_title);
        searchView = new CustomSearchView(this);
        searchView.setSearchButtonVisible(true).setHint(R.string.doctor_search_tip).setEmptyToastRes(R.string.tip_no_searh_result).setOnSearchListener(this);
        searchView.enableLiveSearch();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.getBus().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getBus().unregister(this);
    }

    @Override
    protected final int getLoadViewId() {
        return R.id.loading_view;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.doctor_list;
    }

    @Override
    public final void onData(ArrayList<ListItemDoctor> items) {
        this.items = items;
        ListItemDoctorAdapter adapter = new ListItemDoctorAdapter(this, this.items);
        list.setAdapter(adapter);
        // A null result and an empty result both show the no-data tip.
        if (this.items != null && this.items.size() > 0) {
            tipNoData.setVisibility(View.GONE);
        } else {
            tipNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onSearch(String s) {
        if (items != null && items.size() != 0) {
            // An empty query hides the tip and shows the unfiltered list again.
            if (TextUtils.isEmpty(s)) {
                tipNoData.setVisibility(View.GONE);
                list.setAdapter(new ListItemDoctorAdapter(DoctorListActivity.this, items));
            } else {
                filteredItems.clear();
                for (ListItemDoctor doctor : items) {
                    // This is a case-sensitive substring test, and every name must be non-null.
                    // For example, the query "Li" matches "Li Ming" but not "li ming".
                    if (doctor.name.contains(s)) {
                        filteredItems.add(doctor);
                    }
                }
                list.setAdapter(new ListItemDoctorAdapter(this, filteredItems));
                // Zero matches shows the no-data tip over an empty list.
                if (filteredItems.size() > 0) {
                    tipNoData.setVisibility(View.GONE);
                } else {
                    tipNoData.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
