/*
 * Lists a hospital's guide entries page by page on top of PagedItemFragment. newInstance stores
 * the hospital id, createRequestListener builds a ManualListTask for it, and createAdapter wraps
 * the items in ListItemManualAdapter. Clicking a row starts ManualContextActivity with that row's
 * ManualItemModel as the "manual" extra.
 */
package com.lanrelor.rubik.manual;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lanrelor.rubik.manual.adapter.ListItemManualAdapter;
import com.lanrelor.rubik.manual.model.ManualItemModel;
import com.lanrelor.rubik.manual.task.ManualListTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/** The guide's entries of one hospital; an entry opens ManualContextActivity. */
public class ManualListFragment extends PagedItemFragment<ManualItemModel> {

    /**
     * The id goes into arguments so it survives when Android recreates the fragment through its
     * empty constructor.
     */
    public static ManualListFragment newInstance(String hospitalId) {
        ManualListFragment f = new ManualListFragment();
        Bundle args = new Bundle();
        args.putString("hospital_id", hospitalId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected List<ManualItemModel> createItemList() {
        return new ArrayList<ManualItemModel>();
    }

    /**
     * Reads the id set by newInstance. A fragment built any other way has no arguments, and
     * getArguments() returns null here.
     */
    @Override
    protected ListPagerRequestListener createRequestListener() {
        ManualListTask task = new ManualListTask(getActivity(), this);
        task.setHospitalId(getArguments().getString("hospital_id"));
        return task;
    }

    @Override
    protected BaseAdapter createAdapter(List<ManualItemModel> items) {
        return new ListItemManualAdapter(getActivity(), items);
    }

    @Override
    public void onItemClick(ListView l, View v, int position, long id) {
        super.onItemClick(l, v, position, id);
        // The base class decides whether clicks count; only then is the entry opened.
        if (isItemClickable()) {
            Intent intent = new Intent(getActivity(), ManualContextActivity.class);
            intent.putExtra("manual", (ManualItemModel) l.getItemAtPosition(position));
            startActivity(intent);
        }
    }
}
