/*
 * Shows the doctors of one department and lets the user filter them by name and open a chosen
 * doctor's schedule. onCreate gets the department id from the launching intent or from saved state
 * and sends BookDoctorListTask with it. The loaded list arrives in onData, which keeps it in
 * doctorList and binds it to the list view. Each search binds a new adapter over a filtered copy
 * of doctorList, so searching never shrinks the full list. A tap passes the tapped row's
 * department id, doctor id and department name to BookDoctorScheduleActivity.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.registration.adapter.ListItemDoctorAdapter;
import com.lanrelor.rubik.registration.model.DoctorModel;
import com.lanrelor.rubik.registration.task.BookDoctorListTask;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;

import java.util.ArrayList;

import butterknife.ButterKnife;
import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

public class BookDoctorListActivity extends BaseLoadViewActivity<ArrayList<DoctorModel>> implements AdapterView.OnItemClickListener, CustomSearchView.OnSearchListener {
    /**
     * Kept across recreation by the Icepick save and restore calls, so a rebuilt screen asks for
     * the same department.
     */
    @Icicle String deptId;
    ListView listView;
    TextView emptyView;

    ListItemDoctorAdapter adapter;
    /**
     * The list this instance loaded; its searches filter it.
     */
    private ArrayList<DoctorModel> doctorList;//所有医生

    public BookDoctorListActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_book_doctor_list);
        listView = ButterKnife.findById(this, R.id.list_view);
        emptyView = ButterKnife.findById(this, R.id.emptyview);
        // On first launch the id comes from the "dept_id" extra; after recreation the saved bundle
        // supplies it instead.
        if (savedInstanceState == null) {
            deptId = getIntent().getStringExtra("dept_id");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        emptyView.setText(R.string.tip_no_searh_result);
        listView.setOnItemClickListener(this);
        new HeaderView(this).setTitle(R.string.choose_doctor);
        // doctorList is not saved, so the list is requested again on every onCreate, including
        // after a restore.
        new BookDoctorListTask(this, this).setDeptId(deptId).request();
        CustomSearchView searchView = new CustomSearchView(this);
        searchView.enableLiveSearch();
        searchView.setSearchButtonVisible(true).setOnSearchListener(this).setHint(R.string.doctor_search_tip);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected final int getLoadViewId() {
        return R.id.register_doctor_loading;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.list_view;
    }

    @Override
    public final void onData(ArrayList<DoctorModel> items) {
        doctorList = items;
        adapter = new ListItemDoctorAdapter(this, items);
        listView.setAdapter(adapter);
        // A null list and an empty list both show the no-result hint; a null doctorList makes
        // later searches return no matches.
        if (items == null || items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition reads from the adapter currently bound, so after a search the position
        // refers to the filtered list, not doctorList.
        DoctorModel model = (DoctorModel) listView.getItemAtPosition(position);
        Intent intent = new Intent(BookDoctorListActivity.this, BookDoctorScheduleActivity.class);
        intent.putExtra("dept_id", model.deptId);
        intent.putExtra("doctor_id", model.doctorId);
        intent.putExtra("dept_name", model.deptName);
        startActivity(intent);
    }

    @Override
    public final void onSearch(String keyword) {
        //按名字搜索医生
        adapter = new ListItemDoctorAdapter(this, filterDoctorsByName(keyword));
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The hint follows the adapter's own isEmpty here rather than a list size.
        if (adapter.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Case-insensitive substring match: both sides are lowercased, so keyword "li" matches "Li"
     * and "Ali". Before any data loads it returns an empty list, never null. keyword and every
     * doctorName must be non-null.
     */
    private ArrayList<DoctorModel> filterDoctorsByName(String keyword) {
        ArrayList<DoctorModel> models = new ArrayList<DoctorModel>();
        if (doctorList != null) {
            for (DoctorModel model : doctorList) {
                if (model.doctorName.toLowerCase().contains(keyword.toLowerCase()))
                    models.add(model);
            }
        }
        return models;
    }
}
