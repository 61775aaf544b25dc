/*
 * Shows the outcome of an online booking payment, choosing a success or failure layout from the
 * result code in the launching Intent. On success it requests the booked visit's details by record
 * id and fills them in through onData. On failure it sends a cancel request for the pre-booking id
 * and shows the content at once. The Icicle fields are read from the Intent on first creation and
 * restored by Icepick afterwards, and both onCreate and onClick branch on resultCode. The back key
 * and the submit button send the user onward and finish this screen.
 */
package com.lanrelor.rubik.registration;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.registration.model.BookInfoAfterPay;
import com.lanrelor.rubik.registration.task.BookCancelBeforePayTask;
import com.lanrelor.rubik.registration.task.BookInfoAfterPayTask;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;
import com.yaming.utils.ActivityUtils;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

/**
 * 预约挂号支付后结果 Activity
 */
public class BookOnlinePayResultActivity extends BaseLoadViewActivity<BookInfoAfterPay> implements View.OnClickListener {

	/**
	 * Zero means the payment succeeded. Any other value takes the failure path, including the
	 * default of 1 used when the extra is absent.
	 */
	@Icicle int resultCode;
	@Icicle String recordId;
	@Icicle String preId;
	/**
	 * When true, pressing back only finishes this screen instead of first opening the registration
	 * record list.
	 */
	@Icicle boolean fromHistory;
	@Icicle String type;

	private HeaderView headerView;
	private TableRow stepRow;
	private LinearLayout failureTab, successTab;
	private TextView departView, expertView, clinicTimeView, patientNameView, treateCardView, feeView, typeView, addressView, hospitalView, seeInUserCenterTips;
	private Button submitButton;
	private TableRow doctorRow;

	/**
	 * Activity方法
	 *
	 * @param savedInstanceState The saved instance
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			// Extras are read only on first creation. After recreation the values come from the
			// saved Bundle, so the Intent is not read again.
			resultCode = getIntent().getIntExtra("result_code", 1);
			recordId = getIntent().getStringExtra("record_id");
			preId = getIntent().getStringExtra("pre_id");
			fromHistory = getIntent().getBooleanExtra("fromHistory", false);
			type = getIntent().getStringExtra("type");
		} else {
			Bundles.restoreInstanceState(this, savedInstanceState);
		}
		// 设置当前界面
		setContentView(R.layout.layout_book_online_pay_result);
		// 主标题栏
		headerView = new HeaderView(this);
		// 挂号进度提示栏
		stepRow = ButterKnife.findById(this, R.id.tr_step);
		// 支付失败 Tab
		failureTab = ButterKnife.findById(this, R.id.ll_failure_tab);
		// 支付成功 Tab
		successTab = ButterKnife.findById(this, R.id.ll_success_tab);
		// 科室
		departView = ButterKnife.findById(this, R.id.tv_depart);
		// 专家
		expertView = ButterKnife.findById(this, R.id.tv_expert);
		// 就诊时间
		clinicTimeView = ButterKnife.findById(this, R.id.tv_clinic_time);
		// 患者
		patientNameView = ButterKnife.findById(this, R.id.tv_patient_name);
		// 就诊卡/病历号
		treateCardView = ButterKnife.findById(this, R.id.tv_treate_card);
		// 总费用
		feeView = ButterKnife.findById(this, R.id.tv_fee);
		// 预约类型
		typeView = ButterKnife.findById(this, R.id.tv_type);
		// 就诊地点
		addressView = ButterKnife.findById(this, R.id.tv_address);
		// 专家预约行
		doctorRow = ButterKnife.findById(this, R.id.tr_doctor);
		// 院区TextView
		hospitalView = ButterKnife.findById(this, R.id.tv_hospital);
		// 前往手机预约记录提示语
		seeInUserCenterTips = ButterKnife.findById(this, R.id.tv_seeInUserCenter_tips);
		// 如果为全科预约，则不显示专家一栏
		if ("1".equals(type)) {
			// The type extra "1" marks this as a general booking, so the type label changes and
			// the doctor row is hidden.
			typeView.setText(R.string.title_book_general);
			doctorRow.setVisibility(View.GONE);
		}
		// 确认按钮
		submitButton = ButterKnife.findById(this, R.id.bt_submit);
		// The same button serves both outcomes, and onClick uses resultCode to decide where it
		// leads.
		submitButton.setOnClickListener(this);

		// 如果支付成功
		if (resultCode == 0) {
			// 支付成功，显示进度条
			stepRow.setVisibility(View.VISIBLE);
			// 设置标题
			headerView.setTitle(R.string.book_sucess);
			// 显示支付成功 Tab
			successTab.setVisibility(View.VISIBLE);
			// 不显示支付失败 Tab
			failureTab.setVisibility(View.GONE);
		} else {
			// 支付失败，不显示进度条
			stepRow.setVisibility(View.GONE);
			// 设置标题
			headerView.setTitle(R.string.book_failure);
			// The task gets this activity as both context and listener, so its reply comes back to
			// this screen.
			new BookCancelBeforePayTask(this, this).setPreId(preId).request();
			// 不显示支付成功 Tab
			successTab.setVisibility(View.GONE);
			// 显示支付失败 Tab
			failureTab.setVisibility(View.VISIBLE);
			// 更改确认按钮文本
			submitButton.setText(R.string.book_retry);
			// onData never runs on the failure path, so the loading view is swapped for the
			// content by hand. Without this the spinner would stay on screen.
			findViewById(getLoadViewId()).setVisibility(View.GONE);
			findViewById(getContentViewId()).setVisibility(View.VISIBLE);
		}

		// This sits apart from the branch above, so the detail request starts only after every
		// view is found and the success layout is shown. onData then fills those views.
		if (resultCode == 0) {
			// 实例化任务到成功后结果显示
			BookInfoAfterPayTask bookInfoTask = new BookInfoAfterPayTask(this, this);
			// 传递所需参数
			bookInfoTask.setRecordId(recordId);
			// 运行任务
			bookInfoTask.request();
		}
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
	 * 当BackPress时回到该医院挂号记录页
	 *
	 */
	@Override
	public void onBackPressed() {
		// Example: after a payment with fromHistory false, the record list is started and this
		// screen finishes. When opened from history, only finish runs, which returns to the screen
		// below.
		if (!fromHistory) {
			ActivityUtils.startActivity(this, RegisterNoteActivity.class);
		}
		finish();
	}

	/**
	 * 实现View.OnClickListener
	 *
	 * @param v View
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_submit) {
			if (resultCode == 0) {
				// 跳转至UserCenterActivity
				final Intent intent = new Intent();
				// The user center is named by a class-name string, so a renamed or moved class is
				// not caught at compile time.
				intent.setComponent(new ComponentName(this, "com.lanrelor.rubik.user.UserCenterActivity"));
				// CLEAR_TOP with SINGLE_TOP reuses a user center already in the task and removes
				// the screens above it, rather than stacking a new copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// 启动UserCenterActivity
				startActivity(intent);
				finish();
			} else {
				// 返回至该医院挂号记录列表
				ActivityUtils.startActivity(this, RegisterNoteActivity.class);
				finish();
			}
		}
	}

	/**
	 * 支付后挂号结果任务抽像方法，获取LoadView的Id
	 *
	 * @return LoadView的Id
	 */
	@Override
	protected final int getLoadViewId() {
		return R.id.loading_view;
	}

	/**
	 * 支付后挂号结果任务抽像方法，获取ContentView的Id
	 *
	 * @return ContentView的Id
	 */
	@Override
	protected final int getContentViewId() {
		return R.id.content_view;
	}

	/**
	 * 显示成功支付后结果
	 *
	 * @param bookInfoAfterPay BookInfoAfterPay
	 */
	@Override
	public final void onData(BookInfoAfterPay bookInfoAfterPay) {
		// A null result leaves every view at its layout default and the tips line untouched.
		if (bookInfoAfterPay != null) {
			departView.setText(bookInfoAfterPay.deptName);
			expertView.setText(bookInfoAfterPay.doctorName);
			// Date, weekday and period are joined with single spaces into one line.
			clinicTimeView.setText(bookInfoAfterPay.clinicDate + " " + bookInfoAfterPay.weekday + " " + bookInfoAfterPay.amPm);
			patientNameView.setText(bookInfoAfterPay.patientName);
			treateCardView.setText(bookInfoAfterPay.treatmentCard);
			feeView.setText(bookInfoAfterPay.fee);
			// 添加就诊院区
			hospitalView.setText(bookInfoAfterPay.hospital);
			addressView.setText(bookInfoAfterPay.regAddress);

			SpannableString tips = new SpannableString("请前往【个人中心 - 我的记录 - 手机预约记录】查看手机预约记录(凭证)");
			// Indices 3 to 25, end exclusive, cover the bracketed part of the text from 【 through
			// 】. Only that path to the record page gets the color.
			tips.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7800")), 3, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			seeInUserCenterTips = ButterKnife.findById(this, R.id.tv_seeInUserCenter_tips);
			seeInUserCenterTips.setVisibility(View.VISIBLE);
			seeInUserCenterTips.setText(tips);
		}
	}
}
