/*
 * Lab-test list screen. It fills the base list screen with type 2, its title, ListItemAssayModel
 * parsing and ListItemAssayAdapter rows. The type also travels to the detail screen.
 */
package com.lanrelor.rubik.healthpedia.assay;

import android.widget.BaseAdapter;

import com.lanrelor.rubik.healthpedia.HealthListActivity;
import com.lanrelor.rubik.healthpedia.R;
import com.lanrelor.rubik.healthpedia.adapter.ListItemAssayAdapter;
import com.lanrelor.rubik.healthpedia.model.ListItemAssayModel;

import java.util.ArrayList;

/**
 * The lab tests explained.
 */
public class AssayCategoryActivity extends HealthListActivity<ListItemAssayModel> {

    @Override
    protected int getType() {
        // Sent as the type parameter of Z005001 and passed on to the detail screen.
        return 2;
    }

    @Override
    protected int getTitleId() {
        return R.string.health_padia_assay;
    }

    @Override
    protected Class<ListItemAssayModel> getModelClass() {
        return ListItemAssayModel.class;
    }

    @Override
    protected BaseAdapter createAdapter(ArrayList<ListItemAssayModel> list) {
        return new ListItemAssayAdapter(this, list);
    }
}
