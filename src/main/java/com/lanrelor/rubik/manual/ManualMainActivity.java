package com.lanrelor.rubik.manual;

import android.os.Bundle;

import com.cumed.rubik.manual.zhejiangshengertong.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

/**
 * The clinic guide of one hospital: extra "hospital_id" ("1" or "2"); "is_back" keeps the back
 * button, otherwise the header leads home.
 */
public class ManualMainActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);
        HeaderView header = new HeaderView(this).setTitle(R.string.manual_title);
        if (!getIntent().getBooleanExtra("is_back", false)) {
            header.showHomeButton();
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.list_container,
                    ManualListFragment.newInstance(getIntent().getStringExtra("hospital_id"))).commit();
        }
    }
}
