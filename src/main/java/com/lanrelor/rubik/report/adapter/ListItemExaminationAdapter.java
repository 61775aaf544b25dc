/*
 * Shows each ExaminationListItemMode as one row of the report list layout that the assay list
 * adapter also uses. The FactoryAdapter base gets its row layout and holder type from
 * getItemLayoutId and createViewHolder. The holder's bind writes the patient name, report name,
 * report code and report time, and formats the last two through string resources.
 */
package com.lanrelor.rubik.report.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.report_zhejiangshengertong.R;
import com.lanrelor.rubik.report.model.ExaminationListItemMode;

import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemExaminationAdapter extends FactoryAdapter<ExaminationListItemMode> {

    /**
     * Needed because bind formats the code and time lines through string resources; the non-static
     * ViewHolder reads it from the adapter.
     */
    private Context context;

    public ListItemExaminationAdapter(Context context, List<ExaminationListItemMode> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected final int getItemLayoutId() {
        // Shares list_item_report with ListItemAssayAdapter, so the same four ids serve both
        // lists.
        return R.layout.list_item_report;
    }

    @Override
    protected final ViewHolderFactory<ExaminationListItemMode> createViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder implements ViewHolderFactory<ExaminationListItemMode> {
        TextView patientName;
        TextView reportName;
        TextView reportCode;
        TextView reportDate;


        public ViewHolder(View view) {
            patientName = ButterKnife.findById(view, R.id.tv_patient_name);
            reportName = ButterKnife.findById(view, R.id.tv_report_name);
            reportCode = ButterKnife.findById(view, R.id.tv_report_code);
            reportDate = ButterKnife.findById(view, R.id.tv_report_date);
        }

        @Override
        public final void bind(ExaminationListItemMode object, int position) {
            patientName.setText(object.patientName);
            reportName.setText(object.reportName);
            reportCode.setText(context.getString(R.string.detail_report_code, object.reportCode));
            reportDate.setText(context.getString(R.string.detail_report_time, object.reportTime));
        }
    }
}
