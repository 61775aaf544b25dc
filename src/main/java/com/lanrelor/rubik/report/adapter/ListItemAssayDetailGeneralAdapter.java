/*
 * Shows each general assay result as one row with its name, reference range, result, unit and a
 * state marker. The FactoryAdapter base gets its row layout and holder type from getItemLayoutId
 * and createViewHolder. The holder's bind copies the item's text fields into the row. It then
 * turns the item's state string into a colored arrow by comparing it against two fixed labels.
 */
package com.lanrelor.rubik.report.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.report_zhejiangshengertong.R;
import com.lanrelor.rubik.report.model.AssayDetailGeneralMode;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemAssayDetailGeneralAdapter extends FactoryAdapter<AssayDetailGeneralMode> {

    public ListItemAssayDetailGeneralAdapter(Context context, List<AssayDetailGeneralMode> data) {
        super(context, data);
    }

    @Override
    protected final int getItemLayoutId() {
        return R.layout.list_item_assay_detail_general;
    }

    @Override
    protected final ViewHolderFactory<AssayDetailGeneralMode> createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * One holder per row view; its text view references are filled once in the constructor and
     * reused on every bind.
     */
    class ViewHolder implements ViewHolderFactory<AssayDetailGeneralMode> {
        TextView itemName;
        TextView itemRange;
        TextView itemResult;
        TextView itemUnit;

        /**
         * State is matched against these exact label strings. Any other value, including an empty
         * state, clears itemState.
         */
        private final String highLabel = "偏高";
        private final String lowLabel = "偏低";
        private final String upArrow = "↑";
        private final String downArrow = "↓";

        TextView itemState;

        /**
         * The five ids must exist in list_item_assay_detail_general, or the matching field stays
         * unset for bind to use.
         */
        public ViewHolder(View view) {
            itemName = ButterKnife.findById(view, R.id.item_name);
            itemRange = ButterKnife.findById(view, R.id.item_range);
            itemResult = ButterKnife.findById(view, R.id.item_result);
            itemUnit = ButterKnife.findById(view, R.id.item_unit);
            itemState = ButterKnife.findById(view, R.id.item_state);
        }

        @Override
        public final void bind(AssayDetailGeneralMode object, int position) {
            // A null item skips binding altogether, so none of the row's views are written.
            if (object != null) {
                itemName.setText(object.sampleName);
                itemRange.setText(object.range);
                itemResult.setText(object.result);
                // The unit is shown exactly as received; the result and range are not parsed, so
                // the state marker comes only from the state field.
                itemUnit.setText(object.unit);
                // High shows a red up arrow and low a blue down arrow; any other state shows no
                // marker.
                if (highLabel.equals(object.state)) {
                    itemState.setTextColor(Color.RED);
                    itemState.setText(upArrow);
                } else if (lowLabel.equals(object.state)) {
                    itemState.setTextColor(Color.BLUE);
                    itemState.setText(downArrow);
                } else {
                    itemState.setText("");
                }
            }
        }
    }
}
