/*
 * Shows the possible-disease list with one name per row, in the same single-key row layout as the
 * body list. FactoryAdapter takes the layout from getItemLayoutId and gets row holders from
 * createViewHolder. Each holder's bindItem puts the disease name into its text view.
 */
package com.lanrelor.rubik.symptom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.symptom.model.ListItemDiseaseModel;
import com.lanrelor.rubik.symptom_child.R;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class DiseaseListAdapter extends FactoryAdapter<ListItemDiseaseModel> {

    public DiseaseListAdapter(Context context, List<ListItemDiseaseModel> list) {
        super(context, list);
    }

    @Override
    protected final ViewHolderFactory<ListItemDiseaseModel> createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.list_item_singel_key;
    }

    static class ViewHolder extends ViewHolderFactoryAdapter<ListItemDiseaseModel> {
        TextView textView;

        ViewHolder(View root) {
            // The text view is found once when the holder is made, so binding a reused row only
            // sets its text.
            textView = ButterKnife.findById(root, R.id.list_item_single_key_text);
        }

        @Override
        public final void bindItem(ListItemDiseaseModel item) {
            // item must not be null. Only the name is shown; the id stays in the model.
            textView.setText(item.name);
        }
    }
}
