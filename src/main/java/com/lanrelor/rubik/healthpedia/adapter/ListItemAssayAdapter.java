/*
 * Shows ListItemAssayModel items as single-text rows. The base FactoryAdapter inflates
 * list_item_singel_key for each row, then createViewHolder wraps it in a ViewHolder. bindItem sets
 * the row's text to the item's key.
 */
package com.lanrelor.rubik.healthpedia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.healthpedia.R;
import com.lanrelor.rubik.healthpedia.model.ListItemAssayModel;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemAssayAdapter extends FactoryAdapter<ListItemAssayModel> {

    @Override
    protected final ViewHolderFactory<ListItemAssayModel> createViewHolder(View root) {
        return new ViewHolder<>(root);
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.list_item_singel_key;
    }

    public ListItemAssayAdapter(Context context, List<ListItemAssayModel> items) {
        super(context, items);
    }

    class ViewHolder<E extends AdapterSingleKeyListener> extends ViewHolderFactoryAdapter {
        TextView keyText;

        @Override
        public final void bindItem(Object item) {
            // Every item given to this adapter must implement AdapterSingleKeyListener, or this
            // cast throws ClassCastException.
            AdapterSingleKeyListener entity = (AdapterSingleKeyListener) item;
            keyText.setText(entity.getKey());
        }

        public ViewHolder(View root) {
            keyText = ButterKnife.findById(root, R.id.list_item_single_key_text);
        }
    }
}
