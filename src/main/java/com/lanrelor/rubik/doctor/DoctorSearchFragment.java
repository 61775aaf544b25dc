/*
 * Shows paged doctor search results for one keyword. The keyword comes from the "keyword" argument
 * set by newInstance, from saved state after recreation, or from DoctorSearchActivity assigning
 * the field directly. createRequestListener builds a DoctorSearchListTask for it and
 * ListItemDoctorAdapter renders the rows. Tapping a row opens DoctorDetailActivity directly,
 * passing the id and name under "class_id" and "class_name", the keys that activity reads.
 */
package com.lanrelor.rubik.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.doctor.adapter.ListItemDoctorAdapter;
import com.lanrelor.rubik.doctor.model.ListItemDoctor;
import com.lanrelor.rubik.doctor.task.DoctorSearchListTask;
import com.lanrelor.rubik.doctor.zhejiangshengertong.R;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class DoctorSearchFragment extends PagedItemFragment<ListItemDoctor> {

    /**
     * Package-private. DoctorSearchActivity writes it directly when the keyword changes.
     */
    @Icicle String keyword;

    public static DoctorSearchFragment newInstance(String keyword) {
        DoctorSearchFragment searchFragment = new DoctorSearchFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreate. A null keyword is stored as is.
        args.putString("keyword", keyword);
        searchFragment.setArguments(args);
        return searchFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read only on a fresh creation. Afterwards the saved keyword, which may
        // have been changed by the activity, is used instead.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null) {
                keyword = args.getString("keyword");
            }
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The no-result string is set after super.onActivityCreated has run.
        setEmptyText(R.string.tip_no_searh_result);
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
        // DoctorSearchActivity casts getRequestListener() to DoctorSearchListTask. This method must keep
        // returning that type.
        return new DoctorSearchListTask(getActivity(), this).setKeyword(keyword);
    }

    @Override
    protected final FactoryAdapter<ListItemDoctor> createAdapter(List<ListItemDoctor> items) {
        return new ListItemDoctorAdapter(getActivity(), items);
    }

    @Override
    public final int getEndText() {
        return R.string.doctor_load_more;
    }

    @Override
    public final void onItemClick(ListView l, View view, int position, long id) {
        super.onItemClick(l, view, position, id);
        // The doctor screen opens only when isItemClickable() is true, after the base handler has
        // run.
        if(isItemClickable()){
            ListItemDoctor item = (ListItemDoctor) l.getItemAtPosition(position);
            Intent intent = new Intent(getActivity(), DoctorDetailActivity.class);
            intent.putExtra("class_id", item.id);
            intent.putExtra("class_name", item.name);
            startActivity(intent);
        }
    }
}
