/*
 * Shows each article as a single row holding only its title, using the same title-only layout as
 * the multi-type article list. ListItemActicleAdapter reuses this adapter unchanged.
 */
package com.lanrelor.rubik.article.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.article.R;
import com.lanrelor.rubik.article.model.ListItemActicleModel;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

/**
 * One row per article, showing its title.
 */
public class MedicineNewsAdapter extends FactoryAdapter<ListItemActicleModel> {

    public MedicineNewsAdapter(Context context, List<ListItemActicleModel> items) {
        super(context, items);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.list_item_singel_key;
    }

    @Override
    protected ViewHolderFactory<ListItemActicleModel> createViewHolder(View view) {
        // Looked up once per row view; the holder captures it, so binding only sets the text.
        final TextView titleText = ButterKnife.findById(view, R.id.list_item_single_key_text);
        return new ViewHolderFactoryAdapter<ListItemActicleModel>() {
            @Override
            public void bindItem(ListItemActicleModel item) {
                titleText.setText(item.title);
            }
        };
    }
}
