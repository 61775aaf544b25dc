package com.lanrelor.rubik.medicine.task;

import android.app.Activity;

import com.lanrelor.rubik.medicine.model.ListItemActicleModel;

/**
 * Pages the medicine articles of one class, as the medicine guide's models.
 */
public class ListMedicineTask extends com.lanrelor.rubik.article.task.ListMedicineTask {

    public ListMedicineTask(Activity activity, Object listener) {
        super(activity, listener);
        setListParse("list", ListItemActicleModel.class);
    }
}
