/*
 * Shows one encyclopedia entry. The title comes from the name extra, and a DetailFragment built
 * from the id and type extras fills list_container.
 */
package com.lanrelor.rubik.healthpedia;

import android.os.Bundle;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

/**
 * Hosts the DetailFragment of the entry in extras id / type, titled with extra name.
 */
public class HealthDetailActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);
        new HeaderView(this).setTitle(getIntent().getStringExtra("name"));
        // The fragment is added only on first creation: after a restore the fragment manager
        // brings back the existing one, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            DetailFragment fragment = DetailFragment.newInstance(getIntent().getLongExtra("id", 0), getIntent().getIntExtra("type", 0));
            getSupportFragmentManager().beginTransaction().replace(R.id.list_container, fragment).commit();
        }
    }
}
