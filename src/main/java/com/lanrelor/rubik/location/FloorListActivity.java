/*
 * Shows the faculties of one floor: it sets the list-fragment layout and titles the header with
 * the "keywrod" extra. On a fresh start it puts a ListFloorFacultyFragment for the "id" floor into
 * list_container.
 */
package com.lanrelor.rubik.location;

import android.os.Bundle;

import com.lanrelor.rubik.location.shengertongyiyuan.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

/**
 * The faculties of the floor tapped in the floor guide ("id"), titled by its "keywrod".
 */
public class FloorListActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);
        new HeaderView(this).setTitle(getIntent().getStringExtra("keywrod"));
        // Skipped after recreation, when the fragment manager has already restored the fragment. A
        // missing "id" extra is read as floor 0.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.list_container,
                    ListFloorFacultyFragment.newInstanceForFloor(getIntent().getLongExtra("id", 0))).commit();
        }
    }
}
