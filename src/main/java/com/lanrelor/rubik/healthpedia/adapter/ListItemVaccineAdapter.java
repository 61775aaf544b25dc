/*
 * Shows ListItemVaccineModel items as key-value rows, with the name as the key and an optional
 * value. The base FactoryAdapter inflates list_item_key_value, and createViewHolder caches both
 * text views. bindItem fills them in and hides the value view when there is no value.
 */
package com.lanrelor.rubik.healthpedia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.healthpedia.R;
import com.lanrelor.rubik.healthpedia.model.ListItemVaccineModel;
import com.yaming.utils.ViewUtils;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemVaccineAdapter extends FactoryAdapter<ListItemVaccineModel> {
    public ListItemVaccineAdapter(Context context, List<ListItemVaccineModel> items) {
        super(context, items);
    }

    @Override
    protected final ViewHolderFactory<ListItemVaccineModel> createViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.list_item_key_value;
    }

    class ViewHolder extends ViewHolderFactoryAdapter {
        TextView keyText;
        TextView valueText;

        @Override
        public final void bindItem(Object item) {
            // The item is cast straight to ListItemVaccineModel, so the list must hold only that
            // type.
            ListItemVaccineModel entity = (ListItemVaccineModel) item;
            keyText.setText(entity.name);
            // hide the value view when there is nothing to show
            if (TextUtils.isEmpty(entity.value)) {
                // TextUtils.isEmpty is true for a null or zero-length value, so either one hides
                // the view and its text is not updated.
                ViewUtils.setGone(valueText, true);
            } else {
                // The view must be shown again explicitly, because a recycled row may have been
                // hidden while it showed an earlier item with no value.
                ViewUtils.setGone(valueText, false);
                valueText.setText(entity.value);
            }
        }

        public ViewHolder(View root) {
            keyText = ButterKnife.findById(root, R.id.key);
            valueText = ButterKnife.findById(root, R.id.value);
        }
    }
}
