/*
 * Hosts a DetailFragment for the disease named in the launching intent and shows that disease's
 * name as the header title. The id and name are saved with Icepick so a recreated activity shows
 * the same disease.
 */
package com.lanrelor.rubik.disease.activity.detail;

import android.os.Bundle;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.disease.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class DiseaseDetailActivity extends BaseFragmentActivity {

    @Icicle long classId;

    @Icicle String className;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);

        if (savedInstanceState == null) {
            // With no "class_id" extra the id falls back to 0.
            classId = getIntent().getLongExtra("class_id", 0);
            className = getIntent().getStringExtra("class_name");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        // Runs on every onCreate, so after recreation the container is refilled with a new
        // fragment for the restored id.
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container, DetailFragment.newInstance(classId)).commit();
        new HeaderView(this).setTitle(className);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }
}
