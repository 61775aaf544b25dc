/*
 * Lists the fee items of an inpatient stay, one ListItemInPayFeeModel per row of
 * layout_list_item_in_pay_fee, showing item name, quantity, unit and price. The FactoryAdapter
 * base is handed that layout id and asks createViewHolder for a holder per row view. The holder
 * resolves its four text views once, and bind copies the model strings into them.
 */
package com.lanrelor.rubik.querypay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.querypay.model.ListItemInPayFeeModel;
import com.lanrelor.rubik.querypay.zhejiangshengertong.R;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

public class ListItemInPayFeeAdapter extends FactoryAdapter<ListItemInPayFeeModel> {
    private Context context;

    public ListItemInPayFeeAdapter(Context context, List<ListItemInPayFeeModel> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected final ViewHolderFactory<ListItemInPayFeeModel> createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.layout_list_item_in_pay_fee;
    }

    class ViewHolder implements ViewHolderFactory<ListItemInPayFeeModel> {

        /**
         * item1 to item4 map in order to name, quantity, unit and price, matching the view ids
         * item1 to item4 in the layout.
         */
        private TextView item1View;
        private TextView item2View;
        private TextView item3View;
        private TextView item4View;

        @Override
        public final void bind(ListItemInPayFeeModel item, int position) {
            // A null item leaves the row's previous text unchanged.
            if (item != null) {
                item1View.setText(item.itemName);
                item2View.setText(item.quantity);
                item3View.setText(item.unit);
                item4View.setText(item.price);
            }
        }

        public ViewHolder(View view) {
            item1View = (TextView) view.findViewById(R.id.item1);
            item2View = (TextView) view.findViewById(R.id.item2);
            item3View = (TextView) view.findViewById(R.id.item3);
            item4View = (TextView) view.findViewById(R.id.item4);
        }
    }
}
