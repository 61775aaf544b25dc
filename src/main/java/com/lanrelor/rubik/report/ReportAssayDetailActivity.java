/*
 * Shows one lab assay report. onCreate takes patientCode and assayType from the launching intent
 * or from the saved state, binds the header fields, and starts a PhysicalAssayTask with those two
 * values. The task's result arrives in onData, which fills the text fields and then builds the
 * item rows. assayType sets the row style: the microbiology adapter and titles for "1", and the
 * general adapter and titles otherwise, with the other title row hidden. onSaveInstanceState
 * writes both Icicle fields back, so a recreated screen can send the same request again.
 */
package com.lanrelor.rubik.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.report_zhejiangshengertong.R;
import com.lanrelor.rubik.report.adapter.ListItemAssayDetailGeneralAdapter;
import com.lanrelor.rubik.report.adapter.ListItemAssayDetailMicroAdapter;
import com.lanrelor.rubik.report.model.AssayDetailModel;
import com.lanrelor.rubik.report.task.PhysicalAssayTask;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

public class ReportAssayDetailActivity extends BaseLoadViewActivity<AssayDetailModel> {

    /**
     * Holds whatever id the caller put under the "patientCode" extra; it goes to the task together
     * with assayType.
     */
    @Icicle String patientCode;
    @Icicle String assayType;

    private TextView patientNameView;
    private TextView patientGenderView;
    private TextView inhospitalCodeView;
    private TextView sampleCategoryView;
    private TextView departCategoryView;
    private TextView bedNumView;
    private TextView applyDateView;
    private TextView sentDoctorView;
    private TextView sampleCodeView;
    private TextView clinicalDiagnoseView;
    private LinearLayout assayItemsLayout;
    private TextView receiveDateView;
    private TextView reportDateView;
    private TextView entrierView;
    private TextView auditorView;

    private TextView germNameView;

    private LinearLayout genTitlesLayout;
    private LinearLayout micTitlesLayout;

    /**
     * Holds whichever adapter onData picks; it only builds the rows once and is never attached to
     * a list view.
     */
    private Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read only on first creation. A recreated screen passes its saved bundle to
        // Bundles.restoreInstanceState and does not look at the intent again.
        if(null == savedInstanceState){
            Intent intent = getIntent();
            if(null != intent){
                patientCode = intent.getExtras().getString("patientCode");
                assayType = intent.getExtras().getString("assayType");
            }
        }else{
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

        // The layout must be set before the findById lookups below, which search the content view.
        this.setContentView(R.layout.layout_report_detail_assay);

        new HeaderView(this)
                .showBack()
                .setTitle(R.string.report_jyd_detail);

        patientNameView = ButterKnife.findById(this, R.id.tv_patient_name);
        patientGenderView = ButterKnife.findById(this, R.id.tv_patient_gender);
        inhospitalCodeView = ButterKnife.findById(this, R.id.tv_inhospital_code);
        sampleCategoryView = ButterKnife.findById(this, R.id.tv_sample_categary);
        departCategoryView = ButterKnife.findById(this, R.id.tv_depart_categary);
        bedNumView = ButterKnife.findById(this, R.id.tv_bed_num);
        applyDateView = ButterKnife.findById(this, R.id.tv_apply_date);
        sentDoctorView = ButterKnife.findById(this, R.id.tv_sent_doctor);
        sampleCodeView = ButterKnife.findById(this, R.id.tv_sample_code);
        clinicalDiagnoseView = ButterKnife.findById(this, R.id.tv_clinical_diagnose);
        assayItemsLayout = ButterKnife.findById(this, R.id.list_assay_items);
        receiveDateView = ButterKnife.findById(this, R.id.tv_receive_date);
        reportDateView = ButterKnife.findById(this, R.id.tv_report_date);
        entrierView = ButterKnife.findById(this, R.id.tv_entrier);
        auditorView = ButterKnife.findById(this, R.id.tv_auditor);

        germNameView = ButterKnife.findById(this, R.id.tv_germ_name);

        genTitlesLayout = ButterKnife.findById(this, R.id.gen_titles);
        micTitlesLayout = ButterKnife.findById(this, R.id.mic_titles);

        // A new request goes out on every onCreate, including after recreation, using the restored
        // values or the extra values.
        PhysicalAssayTask task = new PhysicalAssayTask(this, this);
        task.setParams(patientCode, assayType);
        task.loadDetail();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected final int getLoadViewId() {
        return R.id.report_assay_loading;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.report_assay_content;
    }

    @Override
    public final void onData(AssayDetailModel data) {
        // A null model leaves every view as the layout defined it.
        if (null != data) {
            if (null != data) {
                patientNameView.setText(data.patientName);
                patientGenderView.setText(data.sex);
                inhospitalCodeView.setText(data.card);
                sampleCategoryView.setText(data.sampleType);
                departCategoryView.setText(data.deptName);
                bedNumView.setText(data.bedNum);
                applyDateView.setText(data.sendTime);
                sentDoctorView.setText(data.sendName);
                sampleCodeView.setText(data.barCode);
                clinicalDiagnoseView.setText(data.clinicalDiagnoses);
                receiveDateView.setText(data.entryTime);
                reportDateView.setText(data.auditTime);
                entrierView.setText(data.entryName);
                auditorView.setText(data.auditName);

                // assayType is trimmed before the comparison, so " 1 " counts as microbiology,
                // while "0" or "2" take the general branch; a null assayType would throw here.
                if("1".equals(assayType.trim())) {
                    // The germ name comes from the first microbiology entry; with none, such as
                    // a culture with no growth, it stays empty.
                    if (!data.microList.isEmpty()) {
                        germNameView.setText(data.microList.get(0).germName);
                    }
                    // Only the title row that matches the chosen adapter stays visible.
                    genTitlesLayout.setVisibility(View.GONE);
                    adapter = new ListItemAssayDetailMicroAdapter(this, data.microList);
                }else{
                    micTitlesLayout.setVisibility(View.GONE);
                    adapter = new ListItemAssayDetailGeneralAdapter(this, data.generalList);
                }

                // Each row comes from getView with no recycled view and no parent and is appended
                // at full width and wrapped height; for example, three microList entries give
                // three rows. The layout is not cleared first, so a second onData would add its
                // rows after the ones already there.
                for (int i = 0; i < adapter.getCount(); i++) {
                    assayItemsLayout.addView(adapter.getView(i, null, null), new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                }
            }
        }
    }
}
