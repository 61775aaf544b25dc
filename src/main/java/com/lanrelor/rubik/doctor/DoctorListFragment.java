/*
 * A paged list of doctors whose request depends on type: type 1 loads the doctors of faculty
 * targetId through DoctorListTask. On first creation both values come from the "type" and "id"
 * arguments; after recreation they come from saved state. A tap does not open a screen here. It
 * posts a DoctorEvent with the doctor's id and name on the shared bus.
 */
package com.lanrelor.rubik.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.doctor.adapter.ListItemDoctorAdapter;
import com.lanrelor.rubik.doctor.event.DoctorEvent;
import com.lanrelor.rubik.doctor.model.ListItemDoctor;
import com.lanrelor.rubik.doctor.task.DoctorListTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.BusProvider;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class DoctorListFragment extends PagedItemFragment<ListItemDoctor> {

    @Icicle int type;
    @Icicle long targetId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read only on a fresh creation. Afterwards Icepick restores type and
        // targetId.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null) {
                type = args.getInt("type");
                targetId = args.getLong("id");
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
    protected final List<ListItemDoctor> createItemList() {
        return new ArrayList<ListItemDoctor>();
    }

    @Override
    protected final ListPagerRequestListener createRequestListener() {
        DoctorListTask task = null;
        // Only type 1 builds a task. Any other value returns null, including 0, which is what type
        // stays at when there is no arguments bundle.
        switch (type) {
            case 1:
                task = new DoctorListTask(getActivity(), this).setFacultyId(targetId);
                break;
        }
        return task;
    }

    @Override
    protected final FactoryAdapter<ListItemDoctor> createAdapter(List<ListItemDoctor> items) {
        return new ListItemDoctorAdapter(getActivity(), items);
    }


    @Override
    public final void onItemClick(ListView l, View view, int position, long id) {
        super.onItemClick(l, view, position, id);
        // The row is read and the event posted only when isItemClickable() is true, after the base
        // handler has run.
        if(isItemClickable()){
            ListItemDoctor item = (ListItemDoctor) l.getItemAtPosition(position);
            DoctorEvent event = new DoctorEvent(item.id,item.name);
            // The event carries the id and name of the row at the tapped position.
            BusProvider.getBus().post(event);
        }
    }
}
