package com.lanrelor.rubik.healthpedia.tools;

import android.os.Bundle;

import com.lanrelor.rubik.healthpedia.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

/**
 * The health tools. Nothing in the app names a tool, so the list is empty.
 */
public class ToolListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_load_list);
        new HeaderView(this).setTitle(R.string.health_padia_tools);
    }
}
