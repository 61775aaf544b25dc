/*
 * Shows ListItemFristAid items as single-text rows. The base FactoryAdapter inflates
 * list_item_singel_key, createViewHolder caches its text view in a ViewHolder, and bindItem writes
 * the item's key into it.
 */
package com.lanrelor.rubik.healthpedia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.healthpedia.R;
import com.lanrelor.rubik.healthpedia.model.ListItemFristAid;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemFristAidAdapter extends FactoryAdapter<ListItemFristAid> {
    @Override
    protected final ViewHolderFactory<ListItemFristAid> createViewHolder(View root) {
        return new ViewHolder<>(root);
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.list_item_singel_key;
    }

    public ListItemFristAidAdapter(Context context, List<ListItemFristAid> items) {
        super(context, items);
    }

    class ViewHolder<E extends AdapterSingleKeyListener> extends ViewHolderFactoryAdapter {
        TextView keyText;

        @Override
        public final void bindItem(Object item) {
            // Items must implement AdapterSingleKeyListener for this cast to succeed; otherwise a
            // ClassCastException is thrown while binding.
            AdapterSingleKeyListener entity = (AdapterSingleKeyListener) item;
            keyText.setText(entity.getKey());
        }

        public ViewHolder(View root) {
            keyText = ButterKnife.findById(root, R.id.list_item_single_key_text);
        }
    }
}
