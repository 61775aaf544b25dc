/*
 * Loads one booking by its pre_id extra through BookDetailTask, fills the screen in onData, and
 * offers pay and cancel actions. The loaded model is kept in detail because paying needs its
 * recordId, and preId is reused both for cancelling and for the result screen. Paying goes through
 * BookGetPaySignatureTask, which calls back startPay. startPay hands the model to ALiPayUtils and
 * opens BookOnlinePayResultActivity for any pay state other than 1.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.pay.model.PayModel;
import com.lanrelor.pay.utils.ALiPayUtils;
import com.lanrelor.pay.utils.PayFinishCallBack;
import com.lanrelor.rubik.registration.model.BookDetailInfoModel;
import com.lanrelor.rubik.registration.task.BookCancelBeforePayTask;
import com.lanrelor.rubik.registration.task.BookDetailTask;
import com.lanrelor.rubik.registration.task.BookGetPaySignatureTask;
import com.lanrelor.rubik.registration.task.SharedPreferenceUtil;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

/**
 * One booking from the history: pay it while unpaid, or cancel it. Both end with result 111 so the
 * history reloads.
 */
public class BookDetailActivity extends BaseLoadViewActivity<BookDetailInfoModel> implements View.OnClickListener {
    String preId;
    BookDetailInfoModel detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_book_detail);
        new HeaderView(this).setTitle(R.string.book_history_detail);
        preId = getIntent().getStringExtra("pre_id");
        // The same type extra is passed on to the result screen in startPay.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            findViewById(R.id.divider_doctor).setVisibility(View.GONE);
            findViewById(R.id.tr_doctor).setVisibility(View.GONE);
        }
        findViewById(R.id.bt_submit).setOnClickListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
        // Passing this as the listener sends the parsed model to onData below.
        BookDetailTask task = new BookDetailTask(this, this);
        task.setPreId(preId);
        task.request();
    }

    @Override
    protected final int getLoadViewId() {
        return R.id.loading_view;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.content_view;
    }

    private void setText(int id, String text) {
        ((TextView) ButterKnife.findById(this, id)).setText(text);
    }

    @Override
    public final void onData(BookDetailInfoModel model) {
        detail = model;
        // The campus name comes from saved preferences, not from the booking model.
        setText(R.id.tv_hos, SharedPreferenceUtil.getCampusName(this));
        setText(R.id.tv_name, model.patientName);
        setText(R.id.tv_treat_card, model.card);
        setText(R.id.tv_depart, model.deptName);
        setText(R.id.tv_doctor, model.doctorName);
        setText(R.id.tv_date, model.clinicDate + " " + model.weekday);
        setText(R.id.tv_time, model.clinicTime + "  " + model.amPm);
        setText(R.id.tv_fee, getString(R.string.register_fee_unit) + model.totalAmount);
        setText(R.id.tv_address, model.regAddress);
        setText(R.id.tv_number, model.number);
        // Status indexes this table: 0 to 4 select book_status_0 to book_status_4, and any larger
        // value, for example 7, shows book_status_8.
        int[] states = {R.string.book_status_0, R.string.book_status_1, R.string.book_status_2, R.string.book_status_3, R.string.book_status_4};
        int status = Integer.parseInt(model.status);
        setText(R.id.tv_state, getString(status < states.length ? states[status] : R.string.book_status_8));
        // only an unpaid booking can be paid; paid or unpaid ones can be cancelled
        findViewById(R.id.bt_submit).setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        // For example, status 0 shows both buttons, status 1 shows only cancel, and status 2 or
        // higher shows neither.
        findViewById(R.id.bt_cancel).setVisibility(status <= 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // A click is ignored whenever Utils.isFastClick() returns true.
        if (Utils.isFastClick()) {
            return;
        }
        // Any view other than bt_cancel is treated as the pay button; only those two views get
        // this listener in onCreate.
        if (v.getId() == R.id.bt_cancel) {
            new BookCancelBeforePayTask(this, this).setPreId(preId).request();
        } else {
            BookGetPaySignatureTask task = new BookGetPaySignatureTask(this, this);
            task.setRecordId(detail.recordId);
            task.request();
        }
    }

    public final void startPay(PayModel model) {
        // The callback is attached before the model reaches ALiPayUtils.startPay, so the model
        // already carries it when handed over.
        model.callback = new PayFinishCallBack() {
            @Override
            public final void onPayResult(int state) {
                // State 1 keeps this screen open and starts nothing. Any other state opens the
                // result screen, with result_code 0 for state 0 and 1 for every other state; for
                // example, state 2 gives 1.
                if (state == 1) {
                    return;
                }
                Intent intent = new Intent(BookDetailActivity.this, BookOnlinePayResultActivity.class);
                intent.putExtra("result_code", state == 0 ? 0 : 1);
                intent.putExtra("record_id", detail.recordId);
                intent.putExtra("pre_id", preId);
                intent.putExtra("fromHistory", true);
                intent.putExtra("type", getIntent().getStringExtra("type"));
                startActivity(intent);
                // Result 111 is set before finish() so the calling screen receives it.
                setResult(111);
                finish();
            }
        };
        ALiPayUtils.startPay(this, model);
    }
}
