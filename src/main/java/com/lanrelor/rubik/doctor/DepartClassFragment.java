/*
 * Shows a paged list of departments for one hospital and turns a tap on a row into a DepartEvent
 * on the shared bus. On first creation, type and hospitalId come from the arguments. After
 * recreation, Icepick restores them from saved state. The three create methods supply
 * PagedItemFragment with the item list, a HospitalDepartListTask for hospitalId, and a
 * DepartListAdapter.
 */
package com.lanrelor.rubik.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.doctor.adapter.DepartListAdapter;
import com.lanrelor.rubik.doctor.event.DepartEvent;
import com.lanrelor.rubik.doctor.model.ListItemDepartModel;
import com.lanrelor.rubik.doctor.task.HospitalDepartListTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.BusProvider;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class DepartClassFragment extends PagedItemFragment<ListItemDepartModel> {

    /**
     * The arguments are fixed. The "id" value becomes hospitalId, which createRequestListener passes as the
     * hospital id. The keys must match the ones read in onCreate.
     */
    public static DepartClassFragment newInstance() {
        DepartClassFragment fragment = new DepartClassFragment();
        Bundle args = new Bundle();
        args.putInt("type", 3);
        args.putLong("id", 3291);
        fragment.setArguments(args);
        return fragment;
    }

    @Icicle int type;
    /**
     * Set from the "id" argument on first creation and restored by Icepick later. It stays 0 when
     * no arguments bundle was given.
     */
    @Icicle long hospitalId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh creation, so the arguments are read only then. On recreation
        // the saved values are used instead of the arguments.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null) {
                type = args.getInt("type");
                hospitalId = args.getLong("id");
            }
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected final List<ListItemDepartModel> createItemList() {
        return new ArrayList<ListItemDepartModel>();
    }

    @Override
    protected final ListPagerRequestListener createRequestListener() {
        return new HospitalDepartListTask(getActivity(), this).setHospitalId(hospitalId);
    }

    @Override
    protected final FactoryAdapter<ListItemDepartModel> createAdapter(List<ListItemDepartModel> items) {
        return new DepartListAdapter(getActivity(), items);
    }


    @Override
    public final void onItemClick(ListView l, View view, int position, long id) {
        super.onItemClick(l, view, position, id);
        // The row is read and the event posted only when isItemClickable() is true, after the base
        // handler has run.
        if (isItemClickable()){
            // The position comes straight from the ListView, so any header rows the list has are
            // counted in it.
            ListItemDepartModel item = (ListItemDepartModel)l.getItemAtPosition(position);
            DepartEvent event = new DepartEvent(item.id,item.name);
            // DepartmentListActivity subscribes to DepartEvent while resumed and opens
            // DepartDetailActivity with the id.
            BusProvider.getBus().post(event);
        }
    }
}
