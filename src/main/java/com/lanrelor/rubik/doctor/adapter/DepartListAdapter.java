/*
 * Binds department models into rows of a single-key layout, showing each item's key in one
 * TextView. The base FactoryAdapter takes the row layout from getItemLayoutId and a holder for
 * each inflated row from createViewHolder, and the holder's bind fills that row.
 */
package com.lanrelor.rubik.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.doctor.model.ListItemDepartModel;
import com.lanrelor.rubik.doctor.zhejiangshengertong.R;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class DepartListAdapter extends FactoryAdapter<ListItemDepartModel> {

    public DepartListAdapter(Context context, List<ListItemDepartModel> data) {
        super(context, data);
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.list_item_singel_key;
    }

    @Override
    protected final FactoryAdapter.ViewHolderFactory<ListItemDepartModel> createViewHolder(View view) {
        return new ViewHolder<>(view);
    }

    /**
     * The holder accepts any single-key item and reads only getKey. For ListItemDepartModel, that
     * key is class_name when the JSON had it, otherwise name.
     */
    class ViewHolder<E extends FactoryAdapter.AdapterSingleKeyListener> implements FactoryAdapter.ViewHolderFactory<E> {

        TextView textView;

        public ViewHolder(View view) {
            this.textView = ButterKnife.findById(view, R.id.list_item_single_key_text);
        }

        @Override
        public final void bind(E data, int position) {
            textView.setText(data.getKey());
        }
    }

}
