/*
 * Confirms a chosen schedule slot and takes the user through paying for it. onCreate reads the
 * schedule id and am/pm code from the intent or restored state and runs RegisterTask. That task's
 * RegisterResultModel arrives in onData, which fills the summary and arms the submit button.
 * Submitting shows the loading view and runs UrlPayTask with the record id. startAliPay takes a
 * PayModel, attaches a callback and starts payment, and the callback turns the outcome into a call
 * to openPayResult. registerResult, set in onData, is shared by the submit handlers and
 * openPayResult.
 */
package com.lanrelor.rubik.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.pay.model.PayModel;
import com.lanrelor.pay.utils.ALiPayUtils;
import com.lanrelor.pay.utils.PayFinishCallBack;
import com.lanrelor.rubik.registration.model.RegisterResultModel;
import com.lanrelor.rubik.registration.task.RegisterTask;
import com.lanrelor.rubik.registration.task.SharedPreferenceUtil;
import com.lanrelor.rubik.registration.task.UrlPayTask;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.utils.DialogHelper;
import zj.health.patient.utils.Toaster;

public class RegisterOnlinePayActivity extends BaseLoadViewActivity<RegisterResultModel> {

    private TextView departText;
    private TextView expertText;
    private TextView clinicTimeText;
    private TextView patientNameText;
    private TextView treateCardText;
    private TextView feeText;
    private TextView typeText;
    private TextView hospitalText;
    private Button submitButton;
    @Icicle String scheduleId;
    @Icicle String amPm;
    RegisterResultModel registerResult;
    private boolean resultLoaded = false;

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
        setContentView(R.layout.layout_register);

        new HeaderView(this).setTitle(R.string.title_online_pay);

        if (savedInstanceState == null) {
            // On first creation both values must be present in the intent extras, as put there by
            // the schedule screen's onItemClick.
            scheduleId = getIntent().getExtras().getString("sche_id");
            amPm = getIntent().getExtras().getString("am_pm");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        departText = ButterKnife.findById(this, R.id.tv_depart);
        expertText = ButterKnife.findById(this, R.id.tv_expert);
        clinicTimeText = ButterKnife.findById(this, R.id.tv_clinic_time);
        patientNameText = ButterKnife.findById(this, R.id.tv_patient_name);
        treateCardText = ButterKnife.findById(this, R.id.tv_treate_card);
        feeText = ButterKnife.findById(this, R.id.tv_fee);
        typeText = ButterKnife.findById(this, R.id.tv_type);
        hospitalText = ButterKnife.findById(this, R.id.tv_hospital);
        if (DepartListActivity.mode == 0) {//普通门诊，需要隐藏医生和专家门诊标签
            findViewById(R.id.divider_doctor).setVisibility(View.GONE);
            findViewById(R.id.tr_doctor).setVisibility(View.GONE);
            typeText.setText(R.string.title_register_general);
        }
        submitButton = ButterKnife.findById(this, R.id.bt_submit);

        // The restored or intent values are passed on here, so both must be set before this point
        // on either path.
        RegisterTask task = new RegisterTask(this, this);
        task.setSchedule(scheduleId, amPm);
        task.execute();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    // 打开支付结果页，仅支付成功时关闭当前页
    private void openPayResult(int resultCode) {
        Intent intent = new Intent(this, RegisterOnlinePayResultActivity.class);
        intent.putExtra("result_code", resultCode);
        intent.putExtra("record_id", registerResult.resultId);
        // Only success finishes this page first. For a failure this page stays in the back stack
        // beneath the result page, while finish() does not stop the startActivity call that
        // follows.
        if (resultCode == 0) {
            finish();
        }
        startActivity(intent);
    }

    public final void startAliPay(PayModel payModel) {
        // Hides the loading view that the submit handler showed before UrlPayTask ran, so it does
        // not stay over the screen during payment.
        findViewById(R.id.loading_view).setVisibility(View.GONE);
        payModel.callback = new PayFinishCallBack() {
            @Override
            public final void onPayResult(int resultCode) {
                // Payment outcome mapping: 0 opens the result page as success (0); -1 opens it as
                // failure (1); 1 shows a toast and then also opens it as failure; any other code
                // does nothing.
                switch (resultCode) {
                    case 1:
                        Toaster.show(RegisterOnlinePayActivity.this, "正在处理中，请稍后查询支付状态");
                        // 继续按失败结果处理
                    case -1:
                        openPayResult(1);
                        break;
                    case 0:
                        openPayResult(0);
                        break;
                    default:
                        break;
                }
            }
        };

        // The callback is assigned above, before payment starts, so the result can always be
        // delivered back to this activity.
        ALiPayUtils.startPay(RegisterOnlinePayActivity.this, payModel);
    }

    @Override
    public final void onData(final RegisterResultModel result) {
        // The result is stored even when it is null, and openPayResult and the submit handlers
        // read the resultId from this field.
        this.registerResult = result;
        if (result != null) {
            resultLoaded = true;
            hospitalText.setText(SharedPreferenceUtil.getCampusName(RegisterOnlinePayActivity.this));
            this.departText.setText(result.deptName);
            this.expertText.setText(result.doctorName);
            // The three parts are joined with single spaces in the order date, weekday, am/pm
            // flag.
            this.clinicTimeText.setText(result.preDate + " " + result.weekName + " "
                    + result.amPmFlag);
            this.patientNameText.setText(result.name);
            this.treateCardText.setText(result.card);
            this.feeText.setText(result.fee);
            // The listener is attached only for a non-null result, so the button does nothing
            // until a registration has loaded.
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second tap in quick succession, as judged by Utils.isFastClick, is
                    // ignored, which keeps one press from starting two payment requests.
                    if (!Utils.isFastClick()) {
                        // 挂号类型为1并且选择了口腔科就弹框提示，反之就不弹。
                        if (DepartListActivity.mode == 1 && result.deptName.contains("口腔科")) {
                            // The warning does not block payment. Confirming the dialog sends the
                            // same request as the other branch, with the same type, record_id and
                            // trade_type.
                            DialogHelper.createDialog(RegisterOnlinePayActivity.this, "提示",
                                    "口腔科专家不提供补牙服务，如需补牙请挂普通号",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The loading view stays up until startAliPay hides
                                            // it.
                                            findViewById(R.id.loading_view).setVisibility(
                                                    View.VISIBLE);
                                            new UrlPayTask(RegisterOnlinePayActivity.this,
                                                    RegisterOnlinePayActivity.this)
                                                    .addParam("type", "2")
                                                    .addParam("record_id", registerResult.resultId)
                                                    .addParam("trade_type", "2")
                                                    .execute();
                                        }
                                    }, "确定").show();
                        } else {
                            findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
                            new UrlPayTask(RegisterOnlinePayActivity.this,
                                    RegisterOnlinePayActivity.this).addParam("type", "2")
                                    .addParam("record_id", registerResult.resultId)
                                    .addParam("trade_type", "2").execute();
                        }
                    }

                }
            });
        }
    }

}
