/*
 * Sends BookTask when opened and shows the returned booking, then takes the user through online
 * payment. Once onData has the booking it sets loaded and stores the result. Submit then requests
 * a payment signature for the record id. startPay, given a PayModel, attaches a callback and hands
 * the model to ALiPayUtils. The pay state becomes a result code for BookOnlinePayResultActivity,
 * and on code 0 this screen also finishes. While a booking is loaded, both the back key and the
 * header's left button ask before leaving, and choosing cancel sends BookCancelBeforePayTask with
 * the booking's preId.
 */
package com.lanrelor.rubik.registration;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanrelor.pay.model.PayModel;
import com.lanrelor.pay.utils.ALiPayUtils;
import com.lanrelor.pay.utils.PayFinishCallBack;
import com.lanrelor.rubik.registration.model.BookResultModel;
import com.lanrelor.rubik.registration.task.BookCancelBeforePayTask;
import com.lanrelor.rubik.registration.task.BookGetPaySignatureTask;
import com.lanrelor.rubik.registration.task.BookTask;
import com.lanrelor.rubik.registration.task.SharedPreferenceUtil;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.utils.DialogHelper;
import zj.health.patient.utils.Toaster;

public class BookOnlinePayActivity extends BaseLoadViewActivity<BookResultModel> {
    private TextView hospitalView;
    private TextView departView;
    private TextView expertView;
    private TextView clinicTimeView;
    private TextView patientNameView;
    private TextView treatCardView;
    private TextView feeView;
    private TextView typeView;
    private Button submitButton;
    private View doctorDivider;
    private TableRow doctorRow;

    /**
     * result is set only in onData. showPayResult and showCancelDialog both read it, so they rely
     * on onData having run.
     */
    BookResultModel result;
    /**
     * Gates the quit dialog: before data loads, result is null, so leaving just finishes.
     */
    boolean loaded = false;

    public BookOnlinePayActivity() {
    }

    /**
     * Result code 0 finishes this screen before starting the result screen, and code 1 keeps it on
     * the back stack. The "type" extra is "1" when mode is 0 and "2" for any other mode.
     */
    private void showPayResult(int resultCode) {
        Intent intent = new Intent(this, BookOnlinePayResultActivity.class);
        intent.putExtra("result_code", resultCode);
        intent.putExtra("record_id", result.resultId);
        intent.putExtra("pre_id", result.preId);
        intent.putExtra("type", DepartListActivity.mode == 0 ? "1" : "2");
        if (resultCode == 0) {
            finish();
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_book_online_pay);

        new HeaderView(this)
                .setTitle(R.string.title_online_pay);

        hospitalView = ButterKnife.findById(this, R.id.tv_hos);
        departView = ButterKnife.findById(this, R.id.tv_depart);
        expertView = ButterKnife.findById(this, R.id.tv_expert);
        clinicTimeView = ButterKnife.findById(this, R.id.tv_clinic_time);
        patientNameView = ButterKnife.findById(this, R.id.tv_patient_name);
        treatCardView = ButterKnife.findById(this, R.id.tv_treate_card);
        feeView = ButterKnife.findById(this, R.id.tv_fee);
        typeView = ButterKnife.findById(this, R.id.tv_type);
        doctorDivider = ButterKnife.findById(this, R.id.divider_doctor);
        doctorRow = ButterKnife.findById(this, R.id.tr_doctor);

        // 普通号不显示医生
        if (DepartListActivity.mode == 0) {
            typeView.setText(R.string.title_book_general);
            doctorDivider.setVisibility(View.GONE);
            doctorRow.setVisibility(View.GONE);
        }

        submitButton = ButterKnife.findById(this, R.id.bt_submit);
        // The header's left button follows the same rule as onBackPressed, so both exits behave
        // alike.
        findViewById(R.id.header_left_small).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loaded) {
                    showCancelDialog();
                } else {
                    finish();
                }
            }
        });
        // Nothing is restored here, so each onCreate sends BookTask again.
        new BookTask(this, this).request();
    }

    @Override
    protected final int getLoadViewId() {
        return R.id.loading_view;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.content_view;
    }

    @Override
    public final void onData(final BookResultModel result) {
        // Set before wiring the button, so from now on leaving asks first.
        loaded = true;
        this.result = result;
        hospitalView.setText(SharedPreferenceUtil.getCampusName(this));
        departView.setText(result.deptName);
        expertView.setText(result.doctorName);
        clinicTimeView.setText(result.preDate + " " + result.weekName + " " + result.amPmFlag);
        patientNameView.setText(result.name);
        treatCardView.setText(result.card);
        feeView.setText(result.fee);
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A tap for which Utils.isFastClick returns true is ignored. The dialog's confirm
                // button checks again, since it is a second tap.
                if (!Utils.isFastClick()) {
                    // Only in mode 1, and only when the department name contains this text, must a
                    // dialog be confirmed first. Every other case sends the same signature request
                    // at once.
                    if (DepartListActivity.mode == 1 && result.deptName.contains("口腔科")) {
                        DialogHelper.createDialog(BookOnlinePayActivity.this, "提示", "口腔科专家不提供补牙服务，如需补牙请挂普通号", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (Utils.isFastClick())
                                    return;
                                BookGetPaySignatureTask task = new BookGetPaySignatureTask(BookOnlinePayActivity.this, BookOnlinePayActivity.this);
                                task.setRecordId(BookOnlinePayActivity.this.result.resultId);
                                task.request();
                                // The loading view is shown by hand here, and startPay hides it
                                // again.
                                findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
                            }
                        }, "确定").show();
                    } else {
                        BookGetPaySignatureTask task = new BookGetPaySignatureTask(BookOnlinePayActivity.this, BookOnlinePayActivity.this);
                        task.setRecordId(BookOnlinePayActivity.this.result.resultId);
                        task.request();
                        findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    public final void startPay(PayModel model) {
        findViewById(R.id.loading_view).setVisibility(View.GONE);
        // The callback must be attached before the model is handed to ALiPayUtils, which reports
        // through it.
        model.callback = new PayFinishCallBack() {
            @Override
            public final void onPayResult(int state) {
                // State 1 toasts and then runs the -1 branch, so both lead to result code 1. State
                // 0 leads to code 0 and finishes this screen. Any other state does nothing and
                // leaves the user here.
                switch (state) {
                    case 1:
                        Toaster.show(BookOnlinePayActivity.this, "正在处理中，请稍后查询支付状态");
                        // 处理中与 -1 一样跳转到结果页
                    case -1:
                        showPayResult(1);
                        break;
                    case 0:
                        showPayResult(0);
                        break;
                    default:
                        break;
                }
            }
        };
        ALiPayUtils.startPay(this, model);
    }

    @Override
    public void onBackPressed() {
        if (loaded) {
            showCancelDialog();
        } else {
            finish();
        }
    }

    /**
     * Requires result to be non-null; both callers reach it only after loaded is set. The negative
     * button cancels the booking by preId, and the positive button just closes the dialog so
     * payment can continue.
     */
    final void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(BookOnlinePayActivity.this);
        builder.setTitle(R.string.tip_warning);
        builder.setMessage(R.string.tip_quit_pay_book);
        builder.setNegativeButton(R.string.tip_pay_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                new BookCancelBeforePayTask(BookOnlinePayActivity.this, BookOnlinePayActivity.this).setPreId(result.preId).request();
            }
        });
        builder.setPositiveButton(R.string.tip_pay_continue, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
