/*
 * Lists disease search results as single lines of text, each showing the item's key. Each inflated
 * row gets a ViewHolder that keeps its text view. bindItem casts the item to
 * AdapterSingleKeyListener and writes its key into that view.
 */
package com.lanrelor.rubik.disease.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.disease.R;
import com.lanrelor.rubik.disease.model.ListItemDiseaseModel;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class DiseaseListAdapter extends FactoryAdapter<ListItemDiseaseModel> {

    public DiseaseListAdapter(Context context, List<ListItemDiseaseModel> list) {
        super(context, list);
    }

    @Override
    protected final ViewHolderFactory<ListItemDiseaseModel> createViewHolder(View view) {
        return new ViewHolder<>(view);
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.list_item_singel_key;
    }

    /**
     * The cast in bindItem needs every ListItemDiseaseModel to implement AdapterSingleKeyListener.
     */
    class ViewHolder<E extends AdapterSingleKeyListener> extends ViewHolderFactoryAdapter {
        TextView textView;

        @Override
        public final void bindItem(Object item) {
            AdapterSingleKeyListener model = (AdapterSingleKeyListener) item;
            textView.setText(model.getKey());
        }

        public ViewHolder(View root) {
            // The lookup is done once for each row view. Later bindings only set the text.
            textView = ButterKnife.findById(root, R.id.list_item_single_key_text);
        }
    }
}
