/*
 * Shows a paged list of diseases that match a keyword and opens the detail screen for a tapped
 * row. The keyword comes from the arguments, or from saved state after recreation. The owning
 * activity may also change it directly before calling refresh. The base paged fragment creates the
 * list, a DiseaseSearchListTask bound to the keyword, and a DiseaseListAdapter.
 */
package com.lanrelor.rubik.disease.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.disease.R;
import com.lanrelor.rubik.disease.activity.detail.DiseaseDetailActivity;
import com.lanrelor.rubik.disease.adapter.DiseaseListAdapter;
import com.lanrelor.rubik.disease.model.ListItemDiseaseModel;
import com.lanrelor.rubik.disease.task.DiseaseSearchListTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class DiseaseSearchFragment extends PagedItemFragment<ListItemDiseaseModel> {

    /**
     * Package-visible so that DiseaseSearchActivity can set it during a new search.
     */
    @Icicle String keyword;

    public static DiseaseSearchFragment newInstance(String keyword) {
        DiseaseSearchFragment fragment = new DiseaseSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null arguments bundle leaves the keyword null.
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            if (bundle != null)
                keyword = bundle.getString("keyword");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Text shown when the search returns no rows.
        setEmptyText(R.string.tip_no_searh_result);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected final List<ListItemDiseaseModel> createItemList() {
        return new ArrayList<>();
    }

    @Override
    protected final ListPagerRequestListener createRequestListener() {
        // Only the first keyword is set here. Later keywords reach the task through setKeyword in
        // the activity.
        return new DiseaseSearchListTask(getActivity(), this)
                .setKeyword(keyword);
    }

    @Override
    protected final FactoryAdapter<ListItemDiseaseModel> createAdapter(List<ListItemDiseaseModel> list) {
        return new DiseaseListAdapter(getActivity(), list);
    }

    @Override
    public final int getEndText() {
        // Resource the base fragment uses as its end-of-list text.
        return R.string.disease_load_more;
    }

    @Override
    public final void onItemClick(ListView listView, View view, int position, long id) {
        super.onItemClick(listView, view, position, id);
        if (isItemClickable()) {
            ListItemDiseaseModel diseaseModel = (ListItemDiseaseModel) listView.getItemAtPosition(position);
            Intent intent = new Intent(getActivity(), DiseaseDetailActivity.class);
            intent.putExtra("class_id", diseaseModel.id);
            intent.putExtra("class_name", diseaseModel.name);
            startActivity(intent);
        }
    }
}
