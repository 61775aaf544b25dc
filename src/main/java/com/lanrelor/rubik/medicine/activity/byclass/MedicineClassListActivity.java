/*
 * Reuses the medicine list screen for the class list. It loads Z004004 with no parameter, and a
 * tapped class opens MedicineTopListActivity with that class's id and name.
 */
package com.lanrelor.rubik.medicine.activity.byclass;

import com.lanrelor.rubik.medicine.R;
import com.lanrelor.rubik.medicine.activity.bycommon.MedicineTopListActivity;

/**
 * The medicine classes; a class lists its medicines.
 */
public class MedicineClassListActivity extends MedicineTopListActivity {

    @Override
    protected int getTitleId() {
        return R.string.medicine_class_title;
    }

    @Override
    protected void load() {
        // A null key means load sends no parameter.
        load("Z004004", null, null);
    }

    @Override
    protected Class<?> getNextActivity() {
        return MedicineTopListActivity.class;
    }
}
