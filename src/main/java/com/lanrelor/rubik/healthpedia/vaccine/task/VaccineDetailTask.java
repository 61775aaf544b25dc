package com.lanrelor.rubik.healthpedia.vaccine.task;

import android.app.Activity;

import com.lanrelor.rubik.healthpedia.assay.task.AssayDetailTask;

/**
 * The detail rows of a vaccine (entries of every kind share one detail request).
 */
public class VaccineDetailTask extends AssayDetailTask {

    public VaccineDetailTask(Activity activity, Object listener) {
        super(activity, listener);
    }
}
