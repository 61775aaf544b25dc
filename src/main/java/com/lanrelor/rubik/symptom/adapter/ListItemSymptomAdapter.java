/*
 * Lists the chosen symptoms, each row showing a name and a delete control. Nothing is removed in
 * this adapter. A tap on delete posts the row's model on the shared bus. Removing the item and
 * refreshing the list is left to whichever bus subscriber handles ListItemPossibleSymptomModel.
 */
package com.lanrelor.rubik.symptom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.symptom_child.R;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.BusProvider;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.model.ListItemPossibleSymptomModel;

/** The chosen symptoms; a row's delete button posts its item on the bus. */
public class ListItemSymptomAdapter extends FactoryAdapter<ListItemPossibleSymptomModel> {

    public ListItemSymptomAdapter(Context context, List<ListItemPossibleSymptomModel> list) {
        super(context, list);
    }

    @Override
    protected final ViewHolderFactory<ListItemPossibleSymptomModel> createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.list_item_possible_symptom;
    }

    static class ViewHolder implements ViewHolderFactory<ListItemPossibleSymptomModel> {
        TextView textView;
        View deleteButton;

        ViewHolder(View root) {
            // Both views come from the custom row layout list_item_possible_symptom and are found
            // once for each holder.
            textView = ButterKnife.findById(root, R.id.list_item_single_key_text);
            deleteButton = ButterKnife.findById(root, R.id.list_item_delete);
        }

        @Override
        public final void bind(final ListItemPossibleSymptomModel item, int position) {
            textView.setText(item.name);
            // Each bind sets a new listener that captures this row's current item. A reused row
            // therefore posts the item it now shows, not one it showed earlier.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model object itself is the bus event, so subscribers pick it up by its
                    // type.
                    BusProvider.getBus().post(item);
                }
            });
        }
    }
}
