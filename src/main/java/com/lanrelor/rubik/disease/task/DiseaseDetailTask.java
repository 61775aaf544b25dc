/*
 * Configures a paged request to Z003002 that parses its list array into description rows. setId
 * adds the disease id and returns the task for chaining.
 */
package com.lanrelor.rubik.disease.task;

import android.app.Activity;

import com.lanrelor.rubik.disease.model.DetailModel;

import zj.health.patient.ui.RequestPagerBuilder;

/**
 * The description rows of one disease.
 */
public class DiseaseDetailTask extends RequestPagerBuilder {

    public DiseaseDetailTask(Activity activity, Object listener) {
        super(activity, listener);
        setUrl("Z003002").setListParse("list", DetailModel.class);
    }

    public final DiseaseDetailTask setId(long id) {
        addParam("id", id);
        return this;
    }
}
