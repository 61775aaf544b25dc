/*
 * Lists the first-aid medicines by loading Z004003 with class_id fixed at 2, ignoring the extra,
 * under its own title.
 */
package com.lanrelor.rubik.medicine.activity.byfirstaid;

import com.lanrelor.rubik.medicine.R;
import com.lanrelor.rubik.medicine.activity.bycommon.MedicineTopListActivity;

/**
 * The first-aid medicines (class 2).
 */
public class MedicineFirstAidListActivity extends MedicineTopListActivity {

    @Override
    protected int getTitleId() {
        return R.string.medicine_first_aid_title;
    }

    @Override
    protected void load() {
        // A constant 2, so a class_id extra passed to this screen has no effect.
        load("Z004003", "class_id", 2);
    }
}
