/*
 * Shows the detail page of one disease as a list of title and content rows. The disease id comes
 * in through the arguments built by newInstance, or from saved state when the fragment is
 * recreated. The base list fragment then builds the item list, a DiseaseDetailTask that loads rows
 * for that id, and a DetailAdapter that draws them.
 */
package com.lanrelor.rubik.disease.activity.detail;

import android.os.Bundle;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.disease.adapter.DetailAdapter;
import com.lanrelor.rubik.disease.model.DetailModel;
import com.lanrelor.rubik.disease.task.DiseaseDetailTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.MultiTypeFactoryAdapter;
import zj.health.patient.ui.ItemListMultiTypeFragment;
import zj.health.patient.ui.ListPagerRequestListener;

public class DetailFragment extends ItemListMultiTypeFragment<List<DetailModel>, DetailModel> {
    /**
     * Both fields are written to and read back from the saved-state bundle by Icepick, so they
     * survive recreation.
     */
    @Icicle long diseaseId;
    @Icicle int type;

    /**
     * The id goes under "id", and the type is always 2 for fragments made here.
     */
    public static DetailFragment newInstance(long diseaseId) {
        DetailFragment fragment = new DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", diseaseId);
        bundle.putInt("type", 2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the fields come from the arguments. On recreation the saved state wins
        // and the arguments are not read again.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null) {
                diseaseId = args.getLong("id");
                type = args.getInt("type");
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
        // Relies on diseaseId having been set in onCreate, so the task asks for the right disease.
        return new DiseaseDetailTask(getActivity(), this)
                .setId(diseaseId);
    }

    @Override
    protected final MultiTypeFactoryAdapter<DetailModel> createAdapter(List<DetailModel> list) {
        return new DetailAdapter(getActivity(), list);
    }
}
