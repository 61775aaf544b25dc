/*
 * Shows one department's detail. The department id comes from the "depart_id" extra, or from saved
 * state after recreation. It is sent with HospitalDepartDetailTask, and onData fills the photo,
 * description and address when the result arrives. The "show more" link expands the description.
 * The submit button opens DoctorListActivity for the same department. The two getters give
 * BaseLoadViewActivity the ids of the loading view and the scroll content view.
 */
package com.lanrelor.rubik.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.doctor.model.HospitalDepartDetail;
import com.lanrelor.rubik.doctor.task.HospitalDepartDetailTask;
import com.lanrelor.rubik.doctor.zhejiangshengertong.R;

import uk.co.senab.bitmapcache.BitmapLruCache;
import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

public class DepartDetailActivity extends BaseLoadViewActivity<HospitalDepartDetail> {
    @Icicle long departId;
    private NetworkedCacheableImageView photo;
    private Button submitButton;
    TextView showMore;
    TextView desc;
    private TextView location;
    /**
     * Null until onData runs. onData stores it before it makes the "show more" link visible, which
     * the link's click handler relies on.
     */
    HospitalDepartDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // A missing extra leaves departId at 0. The 0 is then sent as the faculty id and
            // passed on to DoctorListActivity.
            departId = getIntent().getLongExtra("depart_id", 0);
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        // The layout must be set before any findById call, or the lookups find nothing.
        setContentView(R.layout.layout_depart_detail);
        new HeaderView(DepartDetailActivity.this).setTitle(R.string.depart_detail_title);
        photo = ButterKnife.findById(this, R.id.depart_detail_photo);
        desc = ButterKnife.findById(this, R.id.depart_desc);
        submitButton = ButterKnife.findById(this, R.id.btn_submit);
        location = ButterKnife.findById(this, R.id.depart_location);
        showMore = ButterKnife.findById(this, R.id.tv_show_more);
        showMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lifting the line cap to Integer.MAX_VALUE shows the whole description. The link
                // is then hidden because the text is already fully expanded.
                desc.setMaxLines(Integer.MAX_VALUE);
                showMore.setVisibility(View.GONE);
                desc.setText(detail.description);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DepartDetailActivity.this, DoctorListActivity.class);
                // "depart_id" is the key DoctorListActivity reads its department id from.
                intent.putExtra("depart_id", departId);
                startActivity(intent);
            }
        });
        // The request is started in onCreate, so it runs again on each recreation. The result
        // arrives through onData.
        HospitalDepartDetailTask task = new HospitalDepartDetailTask(DepartDetailActivity.this, this);
        task.setFacultyId(departId);
        task.startRequest();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected final int getLoadViewId() {
        return R.id.depart_detail_loading;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.depart_detail_scroll;
    }

    @Override
    public final void onData(HospitalDepartDetail detail) {
        this.detail = detail;
        PicassoBitmapOptions options = new PicassoBitmapOptions(photo);
        // The default department image is shown until detail.picture has loaded.
        options.placeholderResId = R.drawable.depart_img_default;
        options.recyclePolicy = BitmapLruCache.RecyclePolicy.PRE_HONEYCOMB_ONLY;
        photo.loadImage(detail.picture, options, null);
        // The "show more" link appears only for descriptions longer than 150 characters. For
        // example, 151 characters shows it and 150 does not. description must be non-null.
        if (detail.description.length() > 150) {
            showMore.setVisibility(View.VISIBLE);
        }
        desc.setText(detail.description);
        location.setText(detail.address);
    }
}
