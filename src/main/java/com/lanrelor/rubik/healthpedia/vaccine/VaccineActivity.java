/*
 * Vaccine list screen. It fills the base list screen with type 4, its title, ListItemVaccineModel
 * parsing and ListItemVaccineAdapter rows. The type also travels to the detail screen.
 */
package com.lanrelor.rubik.healthpedia.vaccine;

import android.widget.BaseAdapter;

import com.lanrelor.rubik.healthpedia.HealthListActivity;
import com.lanrelor.rubik.healthpedia.R;
import com.lanrelor.rubik.healthpedia.adapter.ListItemVaccineAdapter;
import com.lanrelor.rubik.healthpedia.model.ListItemVaccineModel;

import java.util.ArrayList;

/**
 * The vaccines and when each is given.
 */
public class VaccineActivity extends HealthListActivity<ListItemVaccineModel> {

    @Override
    protected int getType() {
        // Sent as the type parameter of Z005001 and passed on to the detail screen.
        return 4;
    }

    @Override
    protected int getTitleId() {
        return R.string.health_padia_vaccine;
    }

    @Override
    protected Class<ListItemVaccineModel> getModelClass() {
        return ListItemVaccineModel.class;
    }

    @Override
    protected BaseAdapter createAdapter(ArrayList<ListItemVaccineModel> list) {
        return new ListItemVaccineAdapter(this, list);
    }
}
