/*
 * Pages through medicine news for one class id and opens the medicine detail screen for a tapped
 * item. The id arrives through newInstance's arguments, is kept by Icepick across recreation, and
 * is handed to ListMedicineTask, which the base paged fragment uses as its request listener. The
 * adapter and the empty list it creates back the rows.
 */
package com.lanrelor.rubik.article;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.article.adapter.MedicineNewsAdapter;
import com.lanrelor.rubik.article.model.ListItemActicleModel;
import com.lanrelor.rubik.article.task.ListMedicineTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class MedicineListFragment extends PagedItemFragment<ListItemActicleModel> {

    /**
     * Read from the "class_id" argument on first creation and restored by Icepick afterwards.
     */
    @Icicle int classId;

    public static MedicineListFragment newInstance(int classId) {
        Bundle bundle = new Bundle();
        bundle.putInt("class_id", classId);
        MedicineListFragment fragment = new MedicineListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only on a fresh creation. On restore, the saved classId is used
        // instead.
        if (savedInstanceState == null) {
            classId = getArguments().getInt("class_id");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(R.string.article_no_data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    public final int getEndText() {
        return R.string.acticle_load_more;
    }

    @Override
    protected final ListPagerRequestListener createRequestListener() {
        // The task is configured with whatever classId the fragment holds when this is called.
        return new ListMedicineTask(getActivity(), this).setClassId(classId);
    }

    @Override
    public final void onItemClick(ListView l, View v, int position, long id) {
        super.onItemClick(l, v, position, id);
        // Nothing is opened unless the base class reports items as clickable.
        if (isItemClickable()) {
            ListItemActicleModel item = (ListItemActicleModel) l.getItemAtPosition(position);

            // Every tap opens MedinineNewsDetailActivity, because the class given to the
            // constructor is replaced on the next line. The item travels as "list_item".
            Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
            intent.setClass(getActivity(), MedinineNewsDetailActivity.class);
            intent.putExtra("list_item", item);
            startActivity(intent);
        }
    }

    @Override
    protected final List<ListItemActicleModel> createItemList() {
        return new ArrayList<>();
    }

    @Override
    protected final FactoryAdapter<ListItemActicleModel> createAdapter(List<ListItemActicleModel> listItemActicleModels) {
        return new MedicineNewsAdapter(getActivity(), listItemActicleModels);
    }
}
