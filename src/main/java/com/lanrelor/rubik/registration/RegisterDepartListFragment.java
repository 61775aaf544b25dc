/*
 * Pages in the departments for a card and type through PagedItemFragment, using the task from
 * createRequestListener and the adapter from createAdapter. The hosting activity calls newInstance
 * and then bindSearchView. After that, each keyword from the live search box filters the loaded
 * departments by name. Tapping a department opens either the doctor schedule or the doctor list,
 * depending on type.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.registration.adapter.ListItemDepartListAdapter;
import com.lanrelor.rubik.registration.model.DepartModel;
import com.lanrelor.rubik.registration.task.RegisterDepartListTask;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;
import com.yaming.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.CustomSearchView;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * 预约挂号科室列表 Fragment
 *
 */
public class RegisterDepartListFragment extends PagedItemFragment<DepartModel> implements CustomSearchView.OnSearchListener {

    /**
     * Passed in as 1 or 2 by newInstance. It is sent to the server as a string and decides in
     * onItemClick which screen opens next.
     */
    @Icicle int type;
    @Icicle String card;

    private CustomSearchView searchView;
    /**
     * Reused between searches. It holds the current matches, while listData keeps everything
     * loaded.
     */
    private ArrayList<DepartModel> filteredDepartList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the values come from the arguments that newInstance stored, and
        // afterwards from Icepick's saved state.
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            this.type = bundle.getInt("type");
            this.card = bundle.getString("card");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

    }

    /**
     * @param type 预约类型
     * @param card 卡号
     * @return RegisterDepartListFragment
     */
    public static RegisterDepartListFragment newInstance(int type, String card) {
        RegisterDepartListFragment fragment = new RegisterDepartListFragment();

        // The fields are set directly as well as in the arguments, so they already hold values
        // before onCreate runs.
        fragment.type = type;
        fragment.card = card;

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("card", card);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    /**
     * 绑定搜索框
     *
     * @param view CustomSearchView
     */
    public final void bindSearchView(CustomSearchView view) {
        searchView = view;
        searchView.setOnSearchListener(this);
        // Live search sends keywords as they are typed, and each one goes to onSearch.
        searchView.enableLiveSearch();
        searchView.setHint(R.string.depart_searh_hint);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(R.string.tip_no_searh_result);
    }

    @Override
    protected final List<DepartModel> createItemList() {
        return new ArrayList<>();
    }

    @Override
    protected final ListPagerRequestListener createRequestListener() {
        RegisterDepartListTask task = new RegisterDepartListTask(getActivity(), this);
        // For example, type 2 with card "X" sends the params "2" and "X".
        task.setParams(Integer.toString(type), card);
        return task;
    }

    @Override
    protected final FactoryAdapter<DepartModel> createAdapter(List<DepartModel> items) {
        return new ListItemDepartListAdapter(getActivity(), items);
    }

    @Override
    public final void onItemClick(ListView l, View v, int position, long id) {
        super.onItemClick(l, v, position, id);
        // Uses the base class's check, so a tap it rejects starts nothing.
        if (isItemClickable()) {
            final DepartModel item = (DepartModel) l.getItemAtPosition(position);
            Intent intent = null;
            // Type 1 goes straight to the schedule and adds the department name. Any other type
            // goes to the doctor list first. Both carry dept_id.
            if (type == 1) {
                intent = new Intent(getActivity(), RegisterDoctorScheduleActivity.class);
                intent.putExtra("dept_name", item.deptName);
            } else {
                intent = new Intent(getActivity(), RegisterDoctorListActivity.class);
            }
            intent.putExtra("dept_id", item.deptId);
            startActivity(intent);
        }
    }

    @Override
    public final int getEndText() {
        return R.string.depart_load_more;
    }

    /**
     * 搜索接口
     *
     */
    @Override
    public final void onSearch(String keyword) {
        // Before any page has loaded there is nothing to filter, so the keyword is ignored.
        if (listData == null || listData.isEmpty()) {
            return;
        }
        if (filteredDepartList == null) {
            filteredDepartList = new ArrayList<DepartModel>();
        } else {
            filteredDepartList.clear();
        }
        // A null or whitespace-only keyword restores every loaded department.
        if (keyword == null || TextUtils.isEmpty(keyword.trim())) {
            filteredDepartList.addAll(listData);
        } else {
            for (DepartModel p : listData) {
                // A plain, case-sensitive substring match on the raw keyword. For example, "ab"
                // keeps "cab" but not "AB".
                if (p.deptName.contains(keyword)) {
                    filteredDepartList.add(p);
                }
            }
        }
        // Only the adapter changes and listData stays whole, so clearing the keyword restores the
        // full list.
        getListView().setAdapter(new ListItemDepartListAdapter(getActivity(), filteredDepartList));

        // Toggles the empty view by whether any department matched. The empty view shows the text
        // set in onActivityCreated.
        if (filteredDepartList.isEmpty()) {
            ViewUtils.setGone(emptyView, false);
        } else {
            ViewUtils.setGone(emptyView, true);
        }
    }
}
