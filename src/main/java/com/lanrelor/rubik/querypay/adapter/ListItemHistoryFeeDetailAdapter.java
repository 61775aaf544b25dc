/*
 * Renders ListItemBillDetailModel rows in the same list_item_bill_detail layout as the plain fee
 * detail list, but adds a coloured medicine pickup status under the quantity. The FactoryAdapter
 * base takes the layout id and one holder per row. bind sets name, unit and price directly, then
 * builds two styled strings and picks one by the item's fetchStatus.
 */
package com.lanrelor.rubik.querypay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.querypay.model.ListItemBillDetailModel;
import com.lanrelor.rubik.querypay.zhejiangshengertong.R;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

public class ListItemHistoryFeeDetailAdapter extends FactoryAdapter<ListItemBillDetailModel> {
    public ListItemHistoryFeeDetailAdapter(Context context, List<ListItemBillDetailModel> list) {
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
            if (item != null) {
                itemNameView.setText(item.itemName);
                unitView.setText(item.unit);
                priceView.setText(item.price);
                // The suffixes read "awaiting medicine pickup" and "medicine picked up". Each is
                // four characters, a newline plus three, so all.length() also equals get.length().
                String all = item.quantity + "\n待取药";
                String get = item.quantity + "\n已取药";
                SpannableStringBuilder builderAll = new SpannableStringBuilder(all);
                // The span starts right after the quantity and runs to the end, so only the status
                // line is tinted. For quantity "2", all is "2\n待取药" with length 5, and the span
                // covers indices 1 to 5.
                builderAll.setSpan(new ForegroundColorSpan(Color.parseColor("#63ba1d")), item.quantity.length(), all.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableStringBuilder builderGet = new SpannableStringBuilder(get);
                builderGet.setSpan(new ForegroundColorSpan(quantityView.getContext().getResources()
                                .getColor(R.color.res_color_type_home_header)), item.quantity.length(), all.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Only the exact string "0" selects the awaiting text. Any other value, including
                // the empty string that optString gives for a missing key, shows the picked-up
                // text.
                if ("0".equals(item.fetchStatus)) {
                    quantityView.setText(builderAll);
                } else {
                    quantityView.setText(builderGet);
                }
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
