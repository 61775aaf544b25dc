/*
 * Hosts a PossibleSymptomFragment for one class id and shows the class name as the header title.
 * Both values come from the launching intent's "class_id" and "class_name" extras on first
 * creation and from Icepick after recreation.
 */
package com.lanrelor.rubik.symptom;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.symptom_child.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class PossibleSymptomListActivity extends BaseFragmentActivity {

    private HeaderView header;

    @Icicle long classId;
    @Icicle String className;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);
        if (savedInstanceState == null) {
            // A missing id extra gives 0, and a missing name gives a null title.
            classId = getIntent().getLongExtra("class_id", 0l);
            className = getIntent().getStringExtra("class_name");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        header = new HeaderView(this);
        header.setTitle(className);
        // This runs on every onCreate, including after recreation, so a new fragment replaces
        // whatever the container held before.
        PossibleSymptomFragment fragment = PossibleSymptomFragment.newInstance(classId);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.list_container, fragment);
        ft.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }
}
