/*
 * Shows the possible-symptom list with one name per row, in the shared single-key row layout.
 * FactoryAdapter takes the layout from getItemLayoutId and gets holders from createViewHolder.
 * Each holder's bindItem puts the symptom's name into that row's text view.
 */
package com.lanrelor.rubik.symptom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.symptom_child.R;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.model.ListItemPossibleSymptomModel;

public class ListItemPossibleSymptomAdapter extends FactoryAdapter<ListItemPossibleSymptomModel> {

    public ListItemPossibleSymptomAdapter(Context context, List<ListItemPossibleSymptomModel> list) {
        super(context, list);
    }

    @Override
    protected final ViewHolderFactory<ListItemPossibleSymptomModel> createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.list_item_singel_key;
    }

    static class ViewHolder extends ViewHolderFactoryAdapter<ListItemPossibleSymptomModel> {
        TextView textView;

        ViewHolder(View root) {
            // The lookup runs once for each holder, so binding a reused row only sets its text.
            textView = ButterKnife.findById(root, R.id.list_item_single_key_text);
        }

        @Override
        public final void bindItem(ListItemPossibleSymptomModel item) {
            // item must not be null. Only the name is shown here.
            textView.setText(item.name);
        }
    }
}
