/*
 * Lists the doctors of one department for same-day registration. onCreate sets up the list and
 * empty text, then requests doctors for the dept_id from the Intent. onData installs a new adapter
 * for each reply. Tapping a doctor opens that doctor's schedule with the department and doctor
 * ids.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.registration.adapter.ListItemDoctorAdapter;
import com.lanrelor.rubik.registration.model.DoctorModel;
import com.lanrelor.rubik.registration.task.RegisterDoctorListTask;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;

import java.util.ArrayList;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

/**
 * 专家列表 Activity
 *
 */
public class RegisterDoctorListActivity extends BaseLoadViewActivity<ArrayList<DoctorModel>> implements AdapterView.OnItemClickListener {

	/**
	 * Read from the Intent on first creation and restored by Icepick afterwards. It is sent as the
	 * task's department.
	 */
	@Icicle String deptId;

	// 提示标签
	TextView stepTagView;
	// 施治专家列表
	ListView listView;
	// 无数据
	TextView emptyView;
	private ListItemDoctorAdapter doctorAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the booking doctor list layout, with the step tag switched to the registration
		// text.
		setContentView(R.layout.layout_book_doctor_list);
		stepTagView = ButterKnife.findById(this, R.id.tv_step_tag);
		stepTagView.setText(R.string.register_sucess);
		listView = ButterKnife.findById(this, R.id.list_view);
		emptyView = ButterKnife.findById(this, R.id.emptyview);
		if (savedInstanceState == null) {
			deptId = getIntent().getStringExtra("dept_id");
		} else {
			Bundles.restoreInstanceState(this, savedInstanceState);
		}
		// 设置无数据时显示的文字
		emptyView.setText(R.string.tip_no_searh_result);
		// 如果listView项被单击时
		listView.setOnItemClickListener(this);
		// 头部标题栏
		new HeaderView(this).setTitle(R.string.choose_doctor);
		// The request runs on every creation, recreation included, so the list is fetched again
		// each time.
		RegisterDoctorListTask task = new RegisterDoctorListTask(this, this);
		task.setDeptId(deptId);
		task.request();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
	}

	/**
	 * 单击ListItem
	 *
	 * @param adapter  AdapterView
	 * @param view     View
	 * @param position int
	 * @param id       long
	 */
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// 项被单击的医生
		DoctorModel doctor = (DoctorModel) listView.getItemAtPosition(position);
		// 跳转至医生排班页
		Intent intent = new Intent(this, RegisterDoctorScheduleActivity.class);
		// 医生所属的科室
		intent.putExtra("dept_id", doctor.deptId);
		// 医生
		intent.putExtra("doctor_id", doctor.doctorId);

		// The doctor comes from the list view at the tapped position, so it belongs to the adapter
		// installed by the latest onData.
		startActivity(intent);
	}

	@Override
	protected final int getLoadViewId() {
		// This screen has its own loading view id, and the content view is the list view itself.
		return R.id.register_doctor_loading;
	}

	@Override
	protected final int getContentViewId() {
		return R.id.list_view;
	}

	/**
	 * 显示专家列表
	 *
	 * @param doctors ArrayList(DoctorModel)
	 */
	@Override
	public final void onData(ArrayList<DoctorModel> doctors) {
		// 实例化的适配器
		doctorAdapter = new ListItemDoctorAdapter(this, doctors);
		// 给listView添加项
		listView.setAdapter(doctorAdapter);
		// 如果数据为空, 则显示无数据窗体,否则不显示
		if (doctors == null || doctors.size() == 0) {
			// A null or empty reply shows the empty text, but the adapter is still replaced first.
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}
}
