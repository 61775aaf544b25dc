package com.lanrelor.rubik.location.task;

import android.app.Activity;

/**
 * A paged search of the hospital's faculties by name in the current hospital.
 */
public class ListFloorSearchTask extends ListFloorTask {

    public ListFloorSearchTask(Activity activity, Object listener) {
        super(activity, listener, "api.hospital.floor.faculty.search");
    }

    public final ListFloorSearchTask setKeyword(String keyword) {
        request.addParam("keyword", keyword);
        return this;
    }
}
