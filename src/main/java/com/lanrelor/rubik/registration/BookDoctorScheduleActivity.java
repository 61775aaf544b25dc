/*
 * Lists the clinic sessions of one doctor in one department and hands a chosen session to
 * BookInfoConfirmActivity. onCreate takes the department id, department name and doctor id from
 * the launching intent or from saved state, shows the department name and sends
 * BookDoctorScheduleTask with both ids. onData binds the returned sessions to an adapter. The
 * adapter's click callback reports a row index and an amPm string. The index is looked up in that
 * same adapter, and the session's schedule id and clinic date go on together with the reported
 * amPm.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.registration.adapter.ListItemBookDoctorShceduleAdapter;
import com.lanrelor.rubik.registration.model.BookDoctorScheduleModel;
import com.lanrelor.rubik.registration.task.BookDoctorScheduleTask;
import com.lanrelor.rubik.registration.zhejiangshengertong.R;

import java.util.ArrayList;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

public class BookDoctorScheduleActivity extends BaseLoadViewActivity<ArrayList<BookDoctorScheduleModel>> {
    @Icicle String deptId;
    ListItemBookDoctorShceduleAdapter adapter;
    ListView listView;
    TextView emptyView;
    @Icicle String deptName;

    TextView departView;
    @Icicle String doctorId;

    public BookDoctorScheduleActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_book_doctor_schedule);
        // These fields must be filled before the department label is set and the task parameters
        // are built below, since both read them.
        if (savedInstanceState == null) {
            deptId = getIntent().getStringExtra("dept_id");
            deptName = getIntent().getStringExtra("dept_name");
            doctorId = getIntent().getStringExtra("doctor_id");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

        new HeaderView(this)
                .setTitle(R.string.choose_time);

        departView = ButterKnife.findById(this, R.id.tv_depart);
        listView = ButterKnife.findById(this, R.id.list_view);
        emptyView = ButterKnife.findById(this, R.id.emptyview);
        emptyView.setText(R.string.tip_no_searh_result);
        departView.setText(deptName);
        BookDoctorScheduleTask task = new BookDoctorScheduleTask(this, this);
        // Parameters go in before request so the call carries both the department and the doctor
        // id.
        task.setParams(deptId, doctorId);
        task.request();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected final int getLoadViewId() {
        return R.id.register_doctor_loading;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.list_view;
    }

    @Override
    public final void onData(final ArrayList<BookDoctorScheduleModel> items) {
        adapter = new ListItemBookDoctorShceduleAdapter(this, items);
        // A new listener is built on each onData. It reads the adapter field, which was assigned
        // just above, so getItem indexes into this same items list.
        adapter.setOnScheduleItemClickListener(new ListItemBookDoctorShceduleAdapter.OnScheduleItemClickListener() {
            @Override
            public final void onItemClick(int itemIndex, String amPm) {
                BookDoctorScheduleModel model = (BookDoctorScheduleModel) adapter.getItem(itemIndex);
                Intent intent = new Intent(BookDoctorScheduleActivity.this, BookInfoConfirmActivity.class);
                intent.putExtra("sche_id", model.scheduleId);
                intent.putExtra("clinic_date", model.clinicDate);
                // amPm is the value the adapter reports for the click, forwarded as is rather than
                // taken from the model.
                intent.putExtra("am_pm", amPm);
                startActivity(intent);
            }
        });
        listView.setAdapter(adapter);
        // A null list and an empty list both show the no-result hint.
        if (items == null || items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

}
