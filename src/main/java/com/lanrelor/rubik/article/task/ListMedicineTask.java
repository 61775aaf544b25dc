/*
 * Configures a paged request to Z002004 that parses its list array into article rows. setClassId
 * adds the class_id parameter and returns the task for chaining.
 */
package com.lanrelor.rubik.article.task;

import android.app.Activity;

import com.lanrelor.rubik.article.model.ListItemActicleModel;

import zj.health.patient.ui.RequestPagerBuilder;

/**
 * Pages the medicine articles of one class.
 */
public class ListMedicineTask extends RequestPagerBuilder {

    public ListMedicineTask(Activity activity, Object listener) {
        super(activity, listener);
        setUrl("Z002004").setListParse("list", ListItemActicleModel.class);
    }

    public final ListMedicineTask setClassId(int classId) {
        addParam("class_id", classId);
        return this;
    }
}
