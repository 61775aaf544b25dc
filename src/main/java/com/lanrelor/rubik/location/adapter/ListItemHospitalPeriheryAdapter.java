/*
 * Shows nearby places as rows of list_item_hospital_perihery. createViewHolder finds the row's
 * name view and returns a holder whose bindItem writes the model's name into it. Address and
 * coordinates stay in the model and are not shown.
 */
package com.lanrelor.rubik.location.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.location.model.ListItemHospitalPeriheryModel;
import com.lanrelor.rubik.location.shengertongyiyuan.R;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemHospitalPeriheryAdapter extends FactoryAdapter<ListItemHospitalPeriheryModel> {

    public ListItemHospitalPeriheryAdapter(Context context, List<ListItemHospitalPeriheryModel> data) {
        super(context, data);
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.list_item_hospital_perihery;
    }

    @Override
    protected final ViewHolderFactory<ListItemHospitalPeriheryModel> createViewHolder(View view) {
        // Captured by the holder, so binding an item sets text without searching the row again.
        final TextView name = ButterKnife.findById(view, R.id.list_item_hospital_perihery_name);
        return new ViewHolderFactoryAdapter<ListItemHospitalPeriheryModel>() {
            @Override
            public void bindItem(ListItemHospitalPeriheryModel model) {
                name.setText(model.name);
            }
        };
    }
}
