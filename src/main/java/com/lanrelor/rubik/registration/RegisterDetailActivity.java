/*
 * Shows one registration or booking record. onCreate reads the record id and type, hides the
 * doctor row for type "1", and requests the record. onData then writes each field to its view. The
 * campus name comes from stored preferences rather than the reply, and the number label and
 * divider are hidden when the reply has no number.
 */
package com.lanrelor.rubik.registration;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.registration.model.RegisterHistoryDetailModel;
import com.lanrelor.rubik.registration.task.RegisterHistoryDetailTask;
import com.lanrelor.rubik.registration.task.SharedPreferenceUtil;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

/**
 * 预约/挂号详情 Activity
 *
 */
public class RegisterDetailActivity extends BaseLoadViewActivity<RegisterHistoryDetailModel> {

	TextView nameView, treatCardView, departView, doctorView, dateView, timeView, feeView, addressView, numberView, hospitalView;
	// 专家列表
	View doctorDivider;
	TableRow doctorRow;

	// 挂号序号
	View numberDivider, numberLabel;
	Button submitButton;
	/**
	 * Read from the Intent on first creation and restored by Icepick afterwards. regId selects the
	 * record to request.
	 */
	@Icicle String regId;
	@Icicle String type;
	/**
	 * Compared with equals, so a null type keeps the doctor row visible.
	 */
	private final String hideDoctorType = "1";

	/**
	 * Activity方法
	 *
	 * @param savedInstanceState Bundle
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_register_detail);
		if (savedInstanceState == null) {
			regId = getIntent().getStringExtra("reg_id");
			type = getIntent().getStringExtra("type");
		} else {
			Bundles.restoreInstanceState(this, savedInstanceState);
		}

		// 标题头
		new HeaderView(this).setTitle(R.string.register_history_detail);

		nameView = ButterKnife.findById(this, R.id.tv_name);
		treatCardView = ButterKnife.findById(this, R.id.tv_treat_card);
		departView = ButterKnife.findById(this, R.id.tv_depart);
		doctorView = ButterKnife.findById(this, R.id.tv_doctor);
		dateView = ButterKnife.findById(this, R.id.tv_date);
		timeView = ButterKnife.findById(this, R.id.tv_time);
		feeView = ButterKnife.findById(this, R.id.tv_fee);
		addressView = ButterKnife.findById(this, R.id.tv_address);
		hospitalView = ButterKnife.findById(this, R.id.tv_hos);
		// 专家列表
		doctorDivider = ButterKnife.findById(this, R.id.divider_doctor);
		doctorRow = ButterKnife.findById(this, R.id.tr_doctor);
		if (hideDoctorType.equals(type)) {
			// type=1时，专家一栏不显示
			doctorDivider.setVisibility(View.GONE);
			doctorRow.setVisibility(View.GONE);
		}

		numberView = ButterKnife.findById(this, R.id.tv_number);
		numberDivider = ButterKnife.findById(this, R.id.v1);
		numberLabel = ButterKnife.findById(this, R.id.t1);

		submitButton = ButterKnife.findById(this, R.id.bt_submit);

		// The request runs on every creation, recreation included, so the record is fetched again
		// each time.
		RegisterHistoryDetailTask task = new RegisterHistoryDetailTask(this, this);
		task.setRegId(regId);
		task.request();
	}

	/**
	 * Activity方法
	 *
	 * @param outState Bundle
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
	}

	/**
	 * 预约挂号详情任务抽像方法，获取LoadView的Id
	 *
	 * @return LoadView的Id
	 */
	@Override
	protected final int getLoadViewId() {
		return R.id.loading_view;
	}

	/**
	 * 预约挂号详情任务抽像方法，获取ContentView的Id
	 *
	 * @return ContentView的Id
	 */
	@Override
	protected final int getContentViewId() {
		return R.id.content_view;
	}

	/**
	 * 显示预约挂号详情
	 *
	 * @param detailModel RegisterHistoryDetailModel
	 */
	@Override
	public final void onData(RegisterHistoryDetailModel detailModel) {

		nameView.setText(detailModel.patientName);
		treatCardView.setText(detailModel.card);
		departView.setText(detailModel.deptName);

		// 专家列表
		doctorView.setText(detailModel.doctorName);

		dateView.setText(detailModel.clinicDate);
		// Time and period are joined with two spaces, giving a clinic time followed by the amPm
		// value.
		timeView.setText(detailModel.clinicTime + "  " + detailModel.amPm);

		// The fee unit string goes directly before the amount, with no separator.
		feeView.setText(getString(R.string.register_fee_unit) + detailModel.totalAmount);
		addressView.setText(detailModel.regAddress);
		// Taken from the campus saved on the device, not from the reply.
		hospitalView.setText(SharedPreferenceUtil.getCampusName(this));

		// 没有挂号序号时隐藏序号一栏
		if (TextUtils.isEmpty(detailModel.number)) {
			// A null or empty number hides the divider and label. Otherwise the number is shown.
			numberDivider.setVisibility(View.GONE);
			numberLabel.setVisibility(View.GONE);
		} else {
			numberView.setText(detailModel.number);
		}
	}
}
