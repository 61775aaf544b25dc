/*
 * Shows one item's details as a list of DetailModel rows, loaded by a request task picked from the
 * item's type. newInstance stores the id and type as arguments. On first creation onCreate copies
 * them into the Icicle fields, and after recreation it restores those fields from the saved bundle
 * that onSaveInstanceState wrote. createRequestListener then builds an assay or vaccine task for
 * that id, and createAdapter hands the rows to DetailAdapter.
 */
package com.lanrelor.rubik.healthpedia;

import android.os.Bundle;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.healthpedia.adapter.DetailAdapter;
import com.lanrelor.rubik.healthpedia.assay.task.AssayDetailTask;
import com.lanrelor.rubik.healthpedia.model.DetailModel;
import com.lanrelor.rubik.healthpedia.vaccine.task.VaccineDetailTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.MultiTypeFactoryAdapter;
import zj.health.patient.ui.ItemListMultiTypeFragment;
import zj.health.patient.ui.ListPagerRequestListener;

public class DetailFragment extends ItemListMultiTypeFragment<List<DetailModel>, DetailModel> {

    /**
     * Both fields are written to and read back from the instance-state bundle by Icepick, so they
     * survive recreation without rereading the arguments.
     */
    @Icicle long itemId;
    @Icicle int itemType;

    /**
     * The "id" and "type" keys must match the ones read back in onCreate.
     */
    public static DetailFragment newInstance(long id, int type) {
        DetailFragment fragment = new DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only on first creation; after a restart the saved state is the
        // source, so arguments are not read again.
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                itemId = bundle.getLong("id");
                itemType = bundle.getInt("type");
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
    protected final List<DetailModel> createItemList() {
        return new ArrayList<>();
    }

    @Override
    protected final ListPagerRequestListener createRequestListener() {
        switch (itemType) {
            // types 1 to 3 are assay details, 4 is a vaccine detail
            case 1:
            case 2:
            case 3:
                return new AssayDetailTask(getActivity(), this).setParams(itemId);
            case 4:
                return new VaccineDetailTask(getActivity(), this).setParams(itemId);
            default:
                // Any other type, such as 0 or 5, returns null instead of a task.
                return null;
        }
    }

    @Override
    protected final MultiTypeFactoryAdapter<DetailModel> createAdapter(List<DetailModel> items) {
        return new DetailAdapter(getActivity(), items);
    }
}
