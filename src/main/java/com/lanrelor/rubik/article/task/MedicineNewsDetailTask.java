package com.lanrelor.rubik.article.task;

import android.app.Activity;

/**
 * A medicine article's picture and body.
 */
public class MedicineNewsDetailTask extends WeekArticleDetailTask2 {

    public MedicineNewsDetailTask(Activity activity, Object listener) {
        super(activity, listener);
    }
}
