/*
 * Shows one examination report. onCreate takes patientName and patientCode from the intent on
 * first creation, or from the saved bundle otherwise, and binds twelve text views. It then starts
 * a PhysicalExaminationTask keyed by patientCode. onData copies the model's fields into those
 * views one to one.
 */
package com.lanrelor.rubik.report;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.report_zhejiangshengertong.R;
import com.lanrelor.rubik.report.model.ExaminationDetailModel;
import com.lanrelor.rubik.report.task.PhysicalExaminationTask;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

public class ReportExaminationDetailActivity extends BaseLoadViewActivity<ExaminationDetailModel> {

    /**
     * Both fields carry Icicle, so the Bundles.saveInstanceState call in onSaveInstanceState keeps
     * them across recreation.
     */
    @Icicle String patientName;
    @Icicle String patientCode;


    private TextView reportNameView;
    private TextView patientNameView;
    private TextView patientAgeView;
    private TextView reportCodeView;
    private TextView patientGenderView;
    private TextView outhospitalCodeView;
    private TextView reportBodyView;
    private TextView reportItemView;
    private TextView reportResultView;
    private TextView reportConclusionView;
    private TextView reportTimeView;
    private TextView auditDoctorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Here the layout is set before the extras are read; only the lookups below need it to be
        // in place.
        setContentView(R.layout.layout_report_detail_exam);

        // Extras are read only on first creation. A recreated screen passes its saved bundle to
        // Bundles.restoreInstanceState instead.
        if(null == savedInstanceState) {
            Intent intent = getIntent();
            if (null != intent) {
                patientName = intent.getExtras().getString("patientName");
                patientCode = intent.getExtras().getString("patientCode");
            }
        }else{
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

        new HeaderView(this)
                .showBack()
                .setTitle(R.string.report_jcd_detail);

        // Each lookup depends on its id existing in layout_report_detail_exam; a missing id yields
        // null, and the matching setText in onData would then throw.
        reportNameView = ButterKnife.findById(this, R.id.tv_report_name);
        patientNameView = ButterKnife.findById(this, R.id.tv_patient_name);
        patientAgeView = ButterKnife.findById(this, R.id.tv_patient_age);
        reportCodeView = ButterKnife.findById(this, R.id.tv_report_code);
        patientGenderView = ButterKnife.findById(this, R.id.tv_patient_gender);
        outhospitalCodeView = ButterKnife.findById(this, R.id.tv_outhospital_code);
        reportBodyView = ButterKnife.findById(this, R.id.tv_report_body);
        reportItemView = ButterKnife.findById(this, R.id.tv_report_item);
        reportResultView = ButterKnife.findById(this, R.id.tv_report_result);
        reportConclusionView = ButterKnife.findById(this, R.id.tv_report_conclusion);
        reportTimeView = ButterKnife.findById(this, R.id.tv_report_time);
        auditDoctorView = ButterKnife.findById(this, R.id.tv_audit_doctor);

        PhysicalExaminationTask task = new PhysicalExaminationTask(this, this);
        // The id sent is patientCode, which the list fragment fills from the tapped row's
        // patientCode field.
        task.setItemId(patientCode);
        // This runs on every onCreate, so a recreated screen requests the report again with the
        // restored id.
        task.loadDetail();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected final int getLoadViewId() {
        return R.id.exam_loading_view;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.exam_content_view;
    }

    @Override
    public final void onData(ExaminationDetailModel model) {
        // A null model leaves the views as they were.
        if(null != model){
            reportNameView.setText(model.itemName);
            patientNameView.setText(model.patientName);
            patientAgeView.setText(model.age);
            // Each view receives one model field with no formatting, and a null field shows as
            // empty text.
            reportCodeView.setText(model.itemId);
            patientGenderView.setText(model.sex);
            outhospitalCodeView.setText(model.patientId);
            reportBodyView.setText(model.checkPart);
            reportItemView.setText(model.checkType);
            reportResultView.setText(model.result);
            reportConclusionView.setText(model.conclusion);
            reportTimeView.setText(model.checkDate);
            auditDoctorView.setText(model.auditDoctor);
        }
    }
}
