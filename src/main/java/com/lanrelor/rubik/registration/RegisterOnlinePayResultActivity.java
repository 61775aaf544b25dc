/*
 * Shows the outcome of a registration payment and where the user goes next. resultCode and
 * recordId come from the intent or from restored state. A resultCode of 0 means success, and any
 * other value, including the default of 1 when the extra is missing, means failure. On success the
 * page shows the success tab and requests BookInfoAfterPayTask, whose BookInfoAfterPay fills the
 * booking details in onData. On failure it shows the failure tab, reveals the content at once and
 * relabels the button as retry.
 */
package com.lanrelor.rubik.registration;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.registration.model.BookInfoAfterPay;
import com.lanrelor.rubik.registration.task.BookInfoAfterPayTask;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;
import com.yaming.utils.ActivityUtils;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

public class RegisterOnlinePayResultActivity extends BaseLoadViewActivity<BookInfoAfterPay>
        implements View.OnClickListener {

    private LinearLayout failureTab;
    private LinearLayout successTab;
    private TableRow stepsRow;
    private TextView departText;
    private TextView expertText;
    private TextView clinicTimeText;
    private TextView patientNameText;
    private TextView treateCardText;
    private TextView feeText;
    private TextView typeText;
    private TextView addressText;
    private TextView numberText;
    private TextView userCenterTipsText;
    private TextView hospitalText;
    private TableRow doctorRow;
    private Button submitButton;
    @Icicle int resultCode;
    @Icicle String recordId;

    private HeaderView headerView;

    @Override
    protected final int getLoadViewId() {
        return R.id.loading_view;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.content_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // A missing extra defaults to 1, so the page treats it as a failure.
            resultCode = getIntent().getIntExtra("result_code", 1);
            recordId = getIntent().getStringExtra("record_id");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        setContentView(R.layout.layout_register_result);

        headerView = new HeaderView(this).showHomeButton();

        stepsRow = ButterKnife.findById(this, R.id.tr_steps);
        failureTab = ButterKnife.findById(this, R.id.ll_failure_tab);
        successTab = ButterKnife.findById(this, R.id.ll_success_tab);
        departText = ButterKnife.findById(this, R.id.tv_depart);
        expertText = ButterKnife.findById(this, R.id.tv_expert);
        clinicTimeText = ButterKnife.findById(this, R.id.tv_clinic_time);
        patientNameText = ButterKnife.findById(this, R.id.tv_patient_name);
        treateCardText = ButterKnife.findById(this, R.id.tv_treate_card);
        feeText = ButterKnife.findById(this, R.id.tv_fee);
        typeText = ButterKnife.findById(this, R.id.tv_type);
        addressText = ButterKnife.findById(this, R.id.tv_address);
        numberText = ButterKnife.findById(this, R.id.tv_number);
        doctorRow = ButterKnife.findById(this, R.id.tr_doctor);
        userCenterTipsText = ButterKnife.findById(this, R.id.tv_seeInUserCenter_tips);
        hospitalText = ButterKnife.findById(this, R.id.tv_hospital);
        // As on the earlier screens, mode 0 hides the doctor row and shows the general-clinic
        // label.
        if (DepartListActivity.mode == 0) {
            doctorRow.setVisibility(View.GONE);
            typeText.setText(R.string.title_register_general);
        }

        submitButton = ButterKnife.findById(this, R.id.bt_submit);
        submitButton.setOnClickListener(this);

        if (resultCode == 0) {// 支付成功
            stepsRow.setVisibility(View.VISIBLE);
            headerView.setTitle(R.string.register_sucess);
            successTab.setVisibility(View.VISIBLE);
            failureTab.setVisibility(View.GONE);

        } else {// 支付失败
            stepsRow.setVisibility(View.GONE);
            headerView.setTitle(R.string.register_failure);
            successTab.setVisibility(View.GONE);
            failureTab.setVisibility(View.VISIBLE);
            submitButton.setText(R.string.register_retry);
            // No task is started on the failure path, so the loading view is swapped for the
            // content here.
            findViewById(R.id.loading_view).setVisibility(View.GONE);
            findViewById(R.id.content_view).setVisibility(View.VISIBLE);
            userCenterTipsText.setVisibility(View.GONE);
        }

        // Booking details are fetched only after a successful payment, and only with the record id
        // this page received.
        if (resultCode == 0) {
            BookInfoAfterPayTask task = new BookInfoAfterPayTask(this, this);
            task.setRecordId(recordId);
            task.request();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    public void onBackPressed() {
        // Back always returns to the notes page and closes this one, whatever the result.
        ActivityUtils.startActivity(RegisterOnlinePayResultActivity.this, RegisterNoteActivity.class);
        finish();
    }

    @Override
    public final void onData(BookInfoAfterPay model) {
        if (model != null) {
            departText.setText(model.deptName);
            expertText.setText(model.doctorName);
            clinicTimeText.setText(model.clinicDate + " " + model.weekday + " " + model.amPm);
            patientNameText.setText(model.patientName);
            treateCardText.setText(model.treatmentCard);
            feeText.setText(model.fee);
            addressText.setText(model.regAddress);
            numberText.setText(model.number);
            hospitalText.setText(model.hospital);

            SpannableString spannableTips = new SpannableString(
                    "请前往【个人中心 - 我的记录 - 手机预约记录】查看手机预约记录(凭证)");
            // The span covers indices 3 to 24, which runs from 【 to 】, so only the bracketed menu
            // path is drawn in the orange colour.
            spannableTips.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7800")), 3, 25,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            userCenterTipsText = ButterKnife.findById(this, R.id.tv_seeInUserCenter_tips);
            // The tips view is made visible here because it appears only once booking details have
            // arrived.
            userCenterTipsText.setVisibility(View.VISIBLE);
            userCenterTipsText.setText(spannableTips);

        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_submit) {
            // On success the button leads to the user center. On failure it leads back to the
            // notes page, where registration can start again.
            if (resultCode == 0) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(this,
                        "com.lanrelor.rubik.user.UserCenterActivity"));
                // With these flags, if the user center is already in the task, the activities
                // above it are cleared and that existing instance is reused rather than a new one
                // being created.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            } else {// 返回挂号须知重新挂号
                ActivityUtils.startActivity(RegisterOnlinePayResultActivity.this, RegisterNoteActivity.class);
                finish();
            }
        }

    }

}
