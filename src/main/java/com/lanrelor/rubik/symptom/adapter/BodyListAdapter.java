/*
 * Shows the body-part list with one name per row, using the shared single-key row layout.
 * FactoryAdapter takes the layout from getItemLayoutId and builds a holder for each row view
 * through createViewHolder. The holder's bindItem puts the item's name into that row's text.
 */
package com.lanrelor.rubik.symptom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.symptom.model.ListItemBodyModel;
import com.lanrelor.rubik.symptom_child.R;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class BodyListAdapter extends FactoryAdapter<ListItemBodyModel> {

    public BodyListAdapter(Context context, List<ListItemBodyModel> list) {
        super(context, list);
    }

    @Override
    protected final ViewHolderFactory<ListItemBodyModel> createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.list_item_singel_key;
    }

    static class ViewHolder extends ViewHolderFactoryAdapter<ListItemBodyModel> {
        TextView textView;

        ViewHolder(View root) {
            // The text view is looked up once for each holder, so rebinding a reused row only sets
            // its text.
            textView = ButterKnife.findById(root, R.id.list_item_single_key_text);
        }

        @Override
        public final void bindItem(ListItemBodyModel item) {
            // item must not be null. A JSON object with no "name" still gives a string here, not
            // null.
            textView.setText(item.name);
        }
    }
}
