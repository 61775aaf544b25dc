package com.lanrelor.rubik.disease.task;

import android.app.Activity;

import com.lanrelor.rubik.disease.model.ListItemDiseaseModel;

import zj.health.patient.ui.RequestPagerBuilder;

/**
 * Pages the diseases whose name, body part or department holds the keyword.
 */
public class DiseaseSearchListTask extends RequestPagerBuilder {

    public DiseaseSearchListTask(Activity activity, Object listener) {
        super(activity, listener);
        setUrl("Z003001").setListParse("list", ListItemDiseaseModel.class);
    }

    /** Replaces the keyword; the next first page uses it. */
    public final DiseaseSearchListTask setKeyword(String keyword) {
        addParam("keyword", keyword);
        return this;
    }
}
