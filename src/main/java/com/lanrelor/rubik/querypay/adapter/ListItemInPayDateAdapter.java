/*
 * Shows a plain list of strings, writing each one into the key text view of a list_item_key_value
 * row. The FactoryAdapter base gets the layout id and one holder per row view. The holder finds
 * the key view once, and bind sets its text.
 */
package com.lanrelor.rubik.querypay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.querypay.zhejiangshengertong.R;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

public class ListItemInPayDateAdapter extends FactoryAdapter<String> {
    private Context context;

    public ListItemInPayDateAdapter(Context context, List<String> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected final ViewHolderFactory<String> createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.list_item_key_value;
    }

    class ViewHolder implements ViewHolderFactory<String> {

        private TextView keyView;

        @Override
        public final void bind(String item, int position) {
            // A null string leaves the key view's current text in place.
            if (item != null) {
                keyView.setText(item);
            }
        }

        public ViewHolder(View view) {
            keyView = (TextView) view.findViewById(R.id.key);
        }
    }
}
