/*
 * Shows each AssayListItemMode as one row of the report list layout. getItemLayoutId and
 * createViewHolder give the FactoryAdapter base its row layout and holder type. The holder's bind
 * then writes one item's patient name, assay name, id and entry date into the row.
 */
package com.lanrelor.rubik.report.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.report_zhejiangshengertong.R;
import com.lanrelor.rubik.report.model.AssayListItemMode;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemAssayAdapter extends FactoryAdapter<AssayListItemMode> {

    /**
     * Kept because bind builds the code and date lines from string resources, and that needs a
     * Context; the inner ViewHolder is non-static so it can read this field.
     */
    private Context context;

    public ListItemAssayAdapter(Context context, List<AssayListItemMode> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected final int getItemLayoutId() {
        // The same row layout is used by ListItemExaminationAdapter, so both lists share the four
        // text view ids looked up below.
        return R.layout.list_item_report;
    }

    @Override
    protected final ViewHolderFactory<AssayListItemMode> createViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder implements ViewHolderFactory<AssayListItemMode> {
        TextView patientName;
        TextView reportName;
        TextView reportCode;
        TextView reportDate;

        /**
         * Each text view is found once per row view, so bind does no view lookups.
         */
        public ViewHolder(View view) {
            patientName = ButterKnife.findById(view, R.id.tv_patient_name);
            reportName = ButterKnife.findById(view, R.id.tv_report_name);
            reportCode = ButterKnife.findById(view, R.id.tv_report_code);
            reportDate = ButterKnife.findById(view, R.id.tv_report_date);
        }

        @Override
        public final void bind(AssayListItemMode object, int position) {
            patientName.setText(object.patientName);
            reportName.setText(object.assayName);
            // assayId and entryDate are passed as format arguments, so the label wording comes
            // from the resource and only the value comes from the item.
            reportCode.setText(context.getString(R.string.detail_report_code, object.assayId));
            reportDate.setText(context.getString(R.string.detail_report_time, object.entryDate));
        }
    }
}
