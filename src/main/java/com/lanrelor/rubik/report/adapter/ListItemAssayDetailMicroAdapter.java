/*
 * Shows each drug sensitivity entry of a microbiology result as one row. The FactoryAdapter base
 * gets its row layout and holder type from getItemLayoutId and createViewHolder. The holder's bind
 * writes the drug name, the quantitative result and the qualitative result into three text views.
 */
package com.lanrelor.rubik.report.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.report_zhejiangshengertong.R;
import com.lanrelor.rubik.report.model.AssayDetailMicroModel;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemAssayDetailMicroAdapter extends FactoryAdapter<AssayDetailMicroModel> {

    public ListItemAssayDetailMicroAdapter(Context context, List<AssayDetailMicroModel> data) {
        super(context, data);
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.list_item_assay_detail_micro;
    }

    @Override
    protected final ViewHolderFactory<AssayDetailMicroModel> createViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder implements ViewHolderFactory<AssayDetailMicroModel> {
        TextView itemName;
        TextView itemSensitivity;
        TextView itemResult;

        /**
         * The ids are looked up once per row view; itemSensitivity is bound to the view with id
         * item_sentivity.
         */
        public ViewHolder(View view) {
            itemName = ButterKnife.findById(view, R.id.item_name);
            itemResult = ButterKnife.findById(view,R.id.item_result);
            itemSensitivity = ButterKnife.findById(view, R.id.item_sentivity);
        }

        @Override
        public final void bind(AssayDetailMicroModel object, int position) {
            // The item is read without a null check, so every entry in the data must be non-null.
            // The quantitative result goes to itemResult and the qualitative result goes to
            // itemSensitivity. The germ fields of the model are not shown here.
            itemName.setText(object.drugSensitivityName);
            itemResult.setText(object.quantitativeResult);
            itemSensitivity.setText(object.qualitativeResult);
        }
    }
}
