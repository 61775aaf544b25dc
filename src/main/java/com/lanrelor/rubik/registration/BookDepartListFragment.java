/*
 * Shows a paged, searchable list of departments for one booking type and card. The paging base
 * class gets its loader from createRequestListener, a RegisterDepartListTask built from the
 * fragment arguments, and that task returns each page through showItems. A search filters listData
 * in memory and sends no new request. A tapped row's id and name go out on the shared event bus.
 */
package com.lanrelor.rubik.registration;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.rubik.registration.adapter.ListItemDepartListAdapter;
import com.lanrelor.rubik.registration.event.RegisterDepartEvent;
import com.lanrelor.rubik.registration.model.DepartModel;
import com.lanrelor.rubik.registration.task.RegisterDepartListTask;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;
import com.yaming.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.BusProvider;
import zj.health.patient.CustomSearchView;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * Booking department list; a tap posts RegisterDepartEvent to DepartListActivity.
 */
public class BookDepartListFragment extends PagedItemFragment<DepartModel> implements CustomSearchView.OnSearchListener {

    /**
     * The arguments Bundle is the only place type and card are kept; createRequestListener reads
     * them back later, and type stays an int until then.
     */
    public static BookDepartListFragment newInstance(int type, String card) {
        BookDepartListFragment fragment = new BookDepartListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("card", card);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must be called before onSearch can receive any queries from the search view.
     */
    public final void bindSearchView(CustomSearchView view) {
        view.setOnSearchListener(this);
        view.enableLiveSearch();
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
        // The int type is sent as text, so 2 becomes "2".
        task.setParams(Integer.toString(getArguments().getInt("type")), getArguments().getString("card"));
        return task;
    }

    @Override
    protected final FactoryAdapter<DepartModel> createAdapter(List<DepartModel> items) {
        return new ListItemDepartListAdapter(getActivity(), items);
    }

    @Override
    public final void onItemClick(ListView l, View v, int position, long id) {
        super.onItemClick(l, v, position, id);
        // The row is read through the list view rather than from listData, so it comes from
        // whichever adapter is showing; after a search, position refers to the filtered list.
        DepartModel item = (DepartModel) l.getItemAtPosition(position);
        BusProvider.getBus().post(new RegisterDepartEvent(item.deptId, item.deptName));
    }

    @Override
    public final int getEndText() {
        return R.string.depart_load_more;
    }

    @Override
    public final void onSearch(String keyword) {
        // Searching before any departments are loaded does nothing.
        if (listData == null || listData.isEmpty()) {
            return;
        }
        ArrayList<DepartModel> found = new ArrayList<DepartModel>();
        // Matching is a case-sensitive substring test on deptName. The keyword " Eye " trims to
        // "Eye", which matches "Eye Clinic" but not "eye clinic". An empty or all-blank keyword
        // matches every department.
        for (DepartModel p : listData) {
            if (p.deptName.contains(keyword.trim())) {
                found.add(p);
            }
        }
        // Only the adapter is replaced. listData keeps the full list, so the next search starts
        // again from all departments.
        getListView().setAdapter(new ListItemDepartListAdapter(getActivity(), found));
        ViewUtils.setGone(emptyView, !found.isEmpty());
    }
}
