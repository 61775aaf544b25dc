package com.lanrelor.rubik.healthpedia.assay.task;

import android.app.Activity;

import com.lanrelor.rubik.healthpedia.model.DetailModel;

import zj.health.patient.ui.RequestPagerBuilder;

/**
 * The detail rows of a health encyclopedia entry (first aid, assay or vaccine).
 */
public class AssayDetailTask extends RequestPagerBuilder {

    public AssayDetailTask(Activity activity, Object listener) {
        super(activity, listener);
        setUrl("Z005002").setListParse("list", DetailModel.class);
    }

    public final AssayDetailTask setParams(long id) {
        addParam("id", id);
        return this;
    }
}
