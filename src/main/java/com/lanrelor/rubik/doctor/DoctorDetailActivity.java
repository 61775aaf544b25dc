/*
 * Shows one doctor's detail. The doctor id comes from the "class_id" extra, or from saved state
 * after recreation. DoctorDetailTask is sent with that id, and onData writes the name, title,
 * brief, skills, clinic time, clinic place and photo into views looked up in onCreate. The two
 * getters give BaseLoadViewActivity the loading view and the scroll content view.
 */
package com.lanrelor.rubik.doctor;

import android.os.Bundle;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.doctor.model.DoctorDetail;
import com.lanrelor.rubik.doctor.task.DoctorDetailTask;
import com.lanrelor.rubik.doctor.zhejiangshengertong.R;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.utils.Utils;

public class DoctorDetailActivity extends BaseLoadViewActivity<DoctorDetail> {
    @Icicle long doctorId;
    NetworkedCacheableImageView photo;
    TextView name;
    TextView position;
    TextView brief;
    TextView goodAt;
    TextView outPatientTime;
    TextView outPatientPlace;
    TextView outPatientFee;
    @Icicle String doctorName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and all view lookups come before the request at the end of onCreate, so the
        // fields are assigned before onData writes to them.
        setContentView(R.layout.layout_doctor_detail);
        photo = ButterKnife.findById(this, R.id.doctor_detail_photo);
        name = ButterKnife.findById(this, R.id.doctor_detail_name);
        position = ButterKnife.findById(this, R.id.doctor_detail_position);
        brief = ButterKnife.findById(this, R.id.doctor_detail_brief);
        goodAt = ButterKnife.findById(this, R.id.doctor_detail_good_at);
        outPatientTime = ButterKnife.findById(this, R.id.doctor_detail_out_patient_time);
        outPatientPlace = ButterKnife.findById(this, R.id.doctor_detail_out_patient_place);
        outPatientFee = ButterKnife.findById(this, R.id.doctor_detail_out_patient_fee);
        // The id has to be set, from the intent or from restored state, before the task line below
        // reads it.
        if (savedInstanceState == null) {
            // A missing extra leaves doctorId at 0, and 0 is then sent as the doctor id.
            doctorId = getIntent().getLongExtra("class_id", 0);
            doctorName = getIntent().getStringExtra("class_name");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        new HeaderView(this).setTitle(R.string.doctor_detail_title);
        // The request starts on every creation, including after recreation. Its result comes back
        // through onData.
        new DoctorDetailTask(DoctorDetailActivity.this, this).setDoctorId(doctorId).startRequest();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected final int getLoadViewId() {
        return R.id.doctor_detail_loading;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.doctor_detail_scroll;
    }

    @Override
    public final void onData(DoctorDetail detail) {
        // name, position, skill and place must be non-null because they are trimmed.
        // description and time are shown as received.
        name.setText(detail.name.trim());
        brief.setText(detail.description);
        position.setText(detail.position.trim());
        goodAt.setText(detail.skill.trim());
        outPatientTime.setText(detail.time);
        outPatientPlace.setText(detail.place.trim());
        PicassoBitmapOptions options = new PicassoBitmapOptions(photo);
        // The placeholder comes from the bg_default_doctor attribute, looked up through the
        // photo's context. DepartDetailActivity instead uses a drawable id directly.
        options.placeholderResId = Utils.resolveAttribute(photo.getContext(), R.attr.bg_default_doctor);
        photo.loadImage(detail.photo, options, null);
    }
}
