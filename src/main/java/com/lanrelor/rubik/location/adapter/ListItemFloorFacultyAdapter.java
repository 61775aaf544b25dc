/*
 * Binds ListItemFloorFacultyModel rows into a list. Every view type gets the same row layout.
 * createViewHolder finds the row's name and floor text views and returns a holder whose bind
 * copies the model's name and floor into them.
 */
package com.lanrelor.rubik.location.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.location.model.ListItemFloorFacultyModel;
import com.lanrelor.rubik.location.shengertongyiyuan.R;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.MultiTypeFactoryAdapter;

public class ListItemFloorFacultyAdapter extends MultiTypeFactoryAdapter<ListItemFloorFacultyModel> {

    public ListItemFloorFacultyAdapter(Context context, List<ListItemFloorFacultyModel> items) {
        super(context, items);
    }

    @Override
    protected final int getLayoutIdForType(int viewType) {
        // viewType is ignored; ListItemFloorFacultyModel reports type 0 for every item anyway.
        return R.layout.list_item_floor_faculty;
    }

    @Override
    protected final MultiTypeViewHolderFactory<ListItemFloorFacultyModel> createViewHolder(View view, int viewType) {
        // Both views are looked up here and captured by the anonymous holder, so bind only sets
        // text.
        final TextView name = ButterKnife.findById(view, R.id.list_item_floor_faculty_name);
        final TextView floor = ButterKnife.findById(view, R.id.list_item_floor_faculty_floor);
        return new MultiTypeViewHolderFactory<ListItemFloorFacultyModel>() {
            @Override
            public void bind(ListItemFloorFacultyModel model) {
                name.setText(model.name);
                floor.setText(model.floor);
            }
        };
    }
}
