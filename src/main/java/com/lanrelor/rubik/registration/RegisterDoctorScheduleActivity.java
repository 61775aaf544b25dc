/*
 * Lists the bookable time slots for a department, and for a doctor too when a doctor id is
 * present, and sends the chosen slot on to the online pay screen. onCreate takes the two ids from
 * the launching intent, or from Icepick state after recreation, binds the views and starts
 * RegisterDoctorScheduleTask, which hands its RegisterDoctorScheduleModel back to onData. onData
 * fills the header texts and creates the list adapter. onItemClick reads rows from that adapter,
 * so the list has nothing to tap until data has arrived.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.registration.adapter.ListItemRegisterDoctorScheduleAdapter;
import com.lanrelor.rubik.registration.model.RegisterDoctorScheduleItemModel;
import com.lanrelor.rubik.registration.model.RegisterDoctorScheduleModel;
import com.lanrelor.rubik.registration.task.RegisterDoctorScheduleTask;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;
import com.yaming.utils.NumberUtils;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.utils.UIHelper;

public class RegisterDoctorScheduleActivity extends BaseLoadViewActivity<RegisterDoctorScheduleModel>
        implements AdapterView.OnItemClickListener {

    TextView departText;
    TextView doctorText;
    TextView positionText;
    ListView scheduleList;
    TextView emptyView;
    TableRow doctorInfoRow;
    /**
     * Both ids are written to the bundle by Bundles.saveInstanceState and read back in onCreate
     * when the activity is recreated.
     */
    @Icicle String deptId;
    @Icicle String doctorId;
    private ListItemRegisterDoctorScheduleAdapter scheduleAdapter;
    /**
     * Compared with each item's amPmFlag in onItemClick to choose the am_pm code ("上午" is morning,
     * "下午" is afternoon).
     */
    private final String morningLabel = "上午";
    private final String afternoonLabel = "下午";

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
        setContentView(R.layout.layout_register_doctor_schedule);

        if (savedInstanceState == null) {
            deptId = getIntent().getStringExtra("dept_id");
            doctorId = getIntent().getStringExtra("doctor_id");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

        new HeaderView(this).setTitle(R.string.choose_time);
        departText = ButterKnife.findById(this, R.id.tv_depart);
        doctorText = ButterKnife.findById(this, R.id.tv_doctor);
        positionText = ButterKnife.findById(this, R.id.tv_position);
        doctorInfoRow = ButterKnife.findById(this, R.id.tr_doctor_info);
        // The static mode chosen earlier in the flow decides the layout here: 0 hides the doctor
        // name and rank row.
        if (DepartListActivity.mode == 0) {
            doctorInfoRow.setVisibility(View.GONE);
        }
        scheduleList = ButterKnife.findById(this, R.id.list_view);
        emptyView = ButterKnife.findById(this, R.id.emptyview);
        // This view is only shown by onData, when the model holds no schedule items.
        emptyView.setText(R.string.tip_no_searh_result);

        scheduleList.setOnItemClickListener(this);

        // The ids go to the task before request, so they must be set by this point on both the
        // fresh and the recreated path.
        RegisterDoctorScheduleTask task = new RegisterDoctorScheduleTask(this, this);
        task.setParams(deptId, doctorId);
        task.request();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    public final void onData(RegisterDoctorScheduleModel model) {

        departText.setText(model.deptName);
        doctorText.setText(model.doctorName);
        positionText.setText(model.doctorRank);

        // The adapter is rebuilt on each delivery, and onItemClick looks up tapped rows in this
        // instance.
        scheduleAdapter = new ListItemRegisterDoctorScheduleAdapter(this, model.scheduleItems);
        scheduleList.setAdapter(scheduleAdapter);

        if (model == null || model.scheduleItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        UIHelper.adjustListView(scheduleList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        RegisterDoctorScheduleItemModel item = scheduleAdapter.getItem(position);
        // Only slots whose source value parses to a number above zero open the pay screen. "2"
        // opens it, and "0" leaves the tap with no effect.
        if (NumberUtils.parseDouble(item.source) > 0) {
            Intent intent = new Intent(this, RegisterOnlinePayActivity.class);
            intent.putExtra("sche_id", item.itemId);
            // The label sits on the left of equals, so a null flag cannot throw. "上午" gives "1",
            // "下午" gives "2", and any other value, null included, gives "3".
            if (morningLabel.equals(item.amPmFlag)) {
                intent.putExtra("am_pm", "1");
            } else if (afternoonLabel.equals(item.amPmFlag)) {
                intent.putExtra("am_pm", "2");
            } else {
                intent.putExtra("am_pm", "3");
            }
            startActivity(intent);
        }
    }
}
