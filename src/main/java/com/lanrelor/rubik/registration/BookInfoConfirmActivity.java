/*
 * Shows the details of a chosen clinic session for the user to confirm before paying. It takes the
 * schedule id, clinic date and amPm from the launching intent or from saved state and sends
 * BookScheduleNumberTask with them. When the result arrives in onData it fills in department,
 * doctor, date and fee, with the hospital name read from SharedPreferenceUtil. When
 * DepartListActivity's mode is 0, the doctor row is hidden and the type label is set to the
 * general text. Submit passes the launching intent's extras on to BookOnlinePayActivity and closes
 * this screen.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.registration.model.BookNumberModel;
import com.lanrelor.rubik.registration.task.BookScheduleNumberTask;
import com.lanrelor.rubik.registration.task.SharedPreferenceUtil;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

public class BookInfoConfirmActivity extends BaseLoadViewActivity<BookNumberModel> {
    /**
     * Saved in onSaveInstanceState and restored in onCreate so a recreated screen repeats the same
     * request.
     */
    @Icicle String scheduleId;
    @Icicle String clinicDate;
    @Icicle String amPm;

    private TextView hospitalView;
    private TextView departView;
    private TextView doctorView;
    private TextView dateView;
    private TextView feeView;
    private TextView typeView;
    private Button submitButton;

    public BookInfoConfirmActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring must come before the task parameters are set below, which read these three
        // fields.
        if (savedInstanceState != null) {
            Bundles.restoreInstanceState(this, savedInstanceState);
        } else {
            scheduleId = getIntent().getStringExtra("sche_id");
            clinicDate = getIntent().getStringExtra("clinic_date");
            amPm = getIntent().getStringExtra("am_pm");
        }

        setContentView(R.layout.layout_book_info_confirm);
        new HeaderView(this)
                .setTitle(R.string.register_top_title2);

        hospitalView = ButterKnife.findById(this, R.id.tv_hos);
        departView = ButterKnife.findById(this, R.id.tv_depart);
        doctorView = ButterKnife.findById(this, R.id.tv_doctor);
        dateView = ButterKnife.findById(this, R.id.tv_date);
        feeView = ButterKnife.findById(this, R.id.tv_fee);
        typeView = ButterKnife.findById(this, R.id.tv_type);
        submitButton = ButterKnife.findById(this, R.id.bt_submit);

        // 普通号不显示医生
        if (DepartListActivity.mode == 0) {
            findViewById(R.id.divider_doctor).setVisibility(View.GONE);
            findViewById(R.id.tr_doctor).setVisibility(View.GONE);
            typeView.setText(R.string.title_book_general);
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // putExtras copies every extra of the intent that started this screen, not the
                // restored fields. finish removes this screen, so going back from payment skips
                // it.
                startActivity(new Intent(BookInfoConfirmActivity.this, BookOnlinePayActivity.class).putExtras(getIntent()));
                finish();
            }
        });

        BookScheduleNumberTask task = new BookScheduleNumberTask(this, this);
        task.setParams(scheduleId, clinicDate, amPm);
        // No result is saved, so the details are requested again on every onCreate.
        task.request();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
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
    public final void onData(BookNumberModel result) {
        hospitalView.setText(SharedPreferenceUtil.getCampusName(this));
        departView.setText(result.deptName);
        doctorView.setText(result.doctorName);
        // Joined with single spaces, so values "a", "b" and "c" show as "a b c".
        dateView.setText(result.clinicDate + " " + result.weekName + " " + result.amPm);
        // The currency string is appended with no space, so "10" shows as "10" followed directly
        // by that text.
        feeView.setText(result.totalAmount + getString(R.string.yuan));
    }

}
