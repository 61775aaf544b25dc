/*
 * Fills rows of the list_item_bill_detail layout with the name, quantity, unit and price of each
 * ListItemBillDetailModel. The FactoryAdapter base gets the layout id from getItemLayoutId and a
 * holder for each row view from createViewHolder. The holder caches the four text views when it is
 * built, and bind copies the model's strings into them unchanged.
 */
package com.lanrelor.rubik.querypay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.querypay.model.ListItemBillDetailModel;
import com.lanrelor.rubik.querypay.zhejiangshengertong.R;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

public class ListItemFeeDetailAdapter extends FactoryAdapter<ListItemBillDetailModel> {
    public ListItemFeeDetailAdapter(Context context, List<ListItemBillDetailModel> list) {
        super(context, list);
    }

    @Override
    protected final ViewHolderFactory<ListItemBillDetailModel> createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.list_item_bill_detail;
    }

    class ViewHolder implements ViewHolderFactory<ListItemBillDetailModel> {

        private TextView itemNameView;
        private TextView quantityView;
        private TextView unitView;
        private TextView priceView;

        @Override
        public final void bind(ListItemBillDetailModel item, int position) {
            // A null item leaves the four views holding whatever text they already had.
            if (item != null) {
                itemNameView.setText(item.itemName);
                // Quantity is shown as the raw string, with no status suffix.
                quantityView.setText(item.quantity);
                unitView.setText(item.unit);
                priceView.setText(item.price);
            }
        }

        public ViewHolder(View view) {
            itemNameView = (TextView) view.findViewById(R.id.tv_item_name);
            quantityView = (TextView) view.findViewById(R.id.tv_quantity);
            unitView = (TextView) view.findViewById(R.id.tv_unit);
            priceView = (TextView) view.findViewById(R.id.tv_price);
        }
    }
}
