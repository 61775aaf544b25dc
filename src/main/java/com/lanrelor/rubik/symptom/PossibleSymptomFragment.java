/*
 * Shows a paged list of possible symptoms for one id and, on a tap, opens either a question list
 * or a possible-result screen for that item. The id comes from the fragment arguments on first
 * creation and from Icepick saved state after recreation. createRequestListener passes that id to
 * PossibleSymptomListTask, so the list request uses whatever value onCreate left in the field. The
 * list, adapter and request listener are built through the factory methods that PagedItemFragment
 * calls.
 */
package com.lanrelor.rubik.symptom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.symptom.adapter.ListItemPossibleSymptomAdapter;
import com.lanrelor.rubik.symptom.task.PossibleSymptomListTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.model.ListItemPossibleSymptomModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class PossibleSymptomFragment extends PagedItemFragment<ListItemPossibleSymptomModel> {

    /**
     * Saved and restored by Icepick; it stays 0 when the fragment was created without arguments.
     */
    @Icicle long id;

    /**
     * The id is stored under "id", the same key onCreate reads back on first creation.
     */
    public static PossibleSymptomFragment newInstance(long id) {
        PossibleSymptomFragment fragmet = new PossibleSymptomFragment();
        Bundle args = new Bundle();
        args.putLong("id", id);
        fragmet.setArguments(args);
        return fragmet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only on a fresh start; after recreation the Icepick-saved value is
        // used instead.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null) {
                id = args.getLong("id");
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
    protected final List<ListItemPossibleSymptomModel> createItemList() {
        return new ArrayList<ListItemPossibleSymptomModel>();
    }

    @Override
    protected final ListPagerRequestListener createRequestListener() {
        // withId ties the paged request to the id, so every page fetched belongs to the same
        // symptom class.
        return new PossibleSymptomListTask(getActivity(), this).withId(id);
    }

    @Override
    protected final FactoryAdapter<ListItemPossibleSymptomModel> createAdapter(List<ListItemPossibleSymptomModel> list) {
        return new ListItemPossibleSymptomAdapter(getActivity(), list);
    }

    @Override
    public final void onItemClick(ListView l, View v, int position, long id) {
        super.onItemClick(l, v, position, id);
        // Navigation happens only when the base class reports items as clickable; otherwise the
        // tap just goes to super.
        if (isItemClickable()) {
            ListItemPossibleSymptomModel item = (ListItemPossibleSymptomModel) l.getItemAtPosition(position);
            // A flag of "0" sends the whole item to PossibleListAcvity. Any other flag, null
            // included (since "0".equals(null) is false), opens QuestionListActivity with the id
            // and name under "class_id" and "class_name", the keys that activity reads.
            if (!"0".equals(item.flag)) {
                Intent it = new Intent(getActivity(), QuestionListActivity.class);
                it.putExtra("class_id", item.id);
                it.putExtra("class_name", item.name);
                startActivity(it);
            } else {
                Intent it = new Intent(getActivity(), PossibleListAcvity.class);
                it.putExtra("item", item);
                startActivity(it);
            }

        }
    }
}
