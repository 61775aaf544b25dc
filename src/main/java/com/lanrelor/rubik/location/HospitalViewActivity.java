/*
 * Shows a zoomable floor image and, on a tap, finds the first parsed polygon area that holds the
 * tapped point, then opens FloorListActivity with that area's id and keyword. The image and the
 * area definitions come from resource ids in the intent on first creation, or from Icepick state
 * after recreation. A zero id falls back to a resource resolved from a theme attribute. Half the
 * bitmap's width and height scale the tap into the areas' coordinates, and the bitmap is recycled
 * in onDestroy.
 */
package com.lanrelor.rubik.location;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.location.shengertongyiyuan.R;
import com.yaming.widget.imagemap.ParseMap;
import com.yaming.widget.imagemap.PolyArea;

import java.util.ArrayList;
import java.util.Iterator;

import uk.co.senab.photoview.PhotoViewAttacher;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.utils.BitmapUtils;
import zj.health.patient.utils.Utils;

/**
 * 医院虚拟导览
 */
public class HospitalViewActivity extends BaseActivity {

    private PhotoViewAttacher photoAttacher;
    /**
     * Half of the decoded bitmap's width and height; these scale the tap fractions into polygon
     * coordinates.
     */
    private int halfWidth;
    private int halfHeight;

    private HeaderView headerView;

    /**
     * Saved and restored by Icepick, so a recreated activity keeps the same image and area
     * resources.
     */
    @Icicle int hospitalRes;
    @Icicle int floorRes;
    ImageView imageView;

    private ArrayList<PolyArea> polyAreas = null;

    private BitmapDrawable mapDrawable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent extras are read only on first creation; otherwise the annotated fields come from
        // the bundle.
        if (savedInstanceState == null) {
            floorRes = getIntent().getIntExtra("floor_res", 0);
            hospitalRes = getIntent().getIntExtra("hospital_res", 0);
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        setContentView(R.layout.layout_hospital_view);
        headerView = new HeaderView(this).setTitle(R.string.hospital_view_title);
        imageView = ButterKnife.findById(this, R.id.hospital_view_image);
        // The search icon is shown only when this static flag is set.
        if (HospitalWebDetailActivity.floorSearchEnabled) {
            headerView.setRightSmallIcon(R.drawable.ico_search_white);
        }
        //获取图片宽和高
        if (floorRes != 0) {
            // A zero floor resource falls back to the drawable resolved from the theme's
            // bg_hospital_floor attribute.
            mapDrawable = BitmapUtils.decodeDrawable(this, floorRes);
        } else {
            mapDrawable = BitmapUtils.decodeDrawable(this, Utils.resolveAttribute(this, R.attr.bg_hospital_floor));
        }

        halfWidth = mapDrawable.getBitmap().getWidth() / 2;
        halfHeight = mapDrawable.getBitmap().getHeight() / 2;

        if (hospitalRes != 0) {
            // Areas are parsed from an XML resource, again falling back to a theme attribute when
            // the id is 0.
            polyAreas = ParseMap.parse(this, hospitalRes);
        } else {
            polyAreas = ParseMap.parse(this, Utils.resolveAttribute(this, R.attr.hospital_xml));
        }

        imageView.setImageDrawable(mapDrawable);
        photoAttacher = new PhotoViewAttacher(imageView);
        photoAttacher.setOnPhotoTapListener(new PhotoTapListener());

        // Opens the hospital search screen from the header's right icon.
        ButterKnife.findById(this, R.id.header_right_small).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HospitalViewActivity.this, HospitalSearchActivity.class));
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling only a non-null bitmap that is not already recycled avoids calling recycle on
        // a missing or freed bitmap.
        if (mapDrawable != null) {
            if (mapDrawable.getBitmap() != null && !mapDrawable.getBitmap().isRecycled()) {
                mapDrawable.getBitmap().recycle(); //释放图片所占用的空间
            }
            mapDrawable = null;
        }
    }

    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
        @Override
        public final void onPhotoTap(float x, float y) {
            boolean containPoint = false;

            // The listener gets the tap as a fraction of the image, which is scaled by half the
            // bitmap size; e.g. a 2000x1200 bitmap tapped at (0.5, 0.25) gives (500, 150).
            x *= halfWidth;
            y *= halfHeight;

            Iterator<PolyArea> it = polyAreas.iterator();

            PolyArea area = null;

            // Stops at the first area holding the point, so list order decides which area wins
            // where areas overlap; an empty list never matches.
            while (it.hasNext()) {
                area = it.next();
                containPoint = area.contains(x, y);

                if (containPoint) {
                    break;
                }
            }
            if (containPoint) {
                Intent intent = new Intent(HospitalViewActivity.this, FloorListActivity.class);
                intent.putExtra("id", area.id);
                // The extra key is spelled "keywrod", and the receiving screen must read that same
                // key.
                intent.putExtra("keywrod", area.keyword);
                startActivity(intent);
            }
        }
    }
}
