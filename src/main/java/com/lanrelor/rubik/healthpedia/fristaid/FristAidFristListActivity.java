/*
 * First-aid list screen. It fills the base list screen with type 1, its title, ListItemFristAid
 * parsing and ListItemFristAidAdapter rows. The type also travels to the detail screen.
 */
package com.lanrelor.rubik.healthpedia.fristaid;

import android.widget.BaseAdapter;

import com.lanrelor.rubik.healthpedia.HealthListActivity;
import com.lanrelor.rubik.healthpedia.R;
import com.lanrelor.rubik.healthpedia.adapter.ListItemFristAidAdapter;
import com.lanrelor.rubik.healthpedia.model.ListItemFristAid;

import java.util.ArrayList;

/**
 * The first-aid entries.
 */
public class FristAidFristListActivity extends HealthListActivity<ListItemFristAid> {

    @Override
    protected int getType() {
        // Sent as the type parameter of Z005001 and passed on to the detail screen.
        return 1;
    }

    @Override
    protected int getTitleId() {
        return R.string.health_padia_first_aid;
    }

    @Override
    protected Class<ListItemFristAid> getModelClass() {
        return ListItemFristAid.class;
    }

    @Override
    protected BaseAdapter createAdapter(ArrayList<ListItemFristAid> list) {
        return new ListItemFristAidAdapter(this, list);
    }
}
