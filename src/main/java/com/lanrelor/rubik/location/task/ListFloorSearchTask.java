package com.lanrelor.rubik.location.task;

import android.app.Activity;

import com.lanrelor.rubik.location.ListFloorFacultyFragment;
import com.lanrelor.rubik.location.model.ListItemFloorFacultyModel;
import com.yaming.httpclient.adapter.AppHttpPageRequest;
import com.yaming.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

/**
 * A paged search of the hospital's faculties by name in the current hospital.
 */
public class ListFloorSearchTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<ListItemFloorFacultyModel>> request;

    public ListFloorSearchTask(Activity activity, Object listener) {
        super(activity, listener);
        this.request = new AppHttpPageRequest<>(activity, this);
        request.setApiName("api.hospital.floor.faculty.search");
    }

    public final ListFloorSearchTask setKeyword(String keyword) {
        request.addParam("keyword", keyword);
        return this;
    }

    @Override
    public final Object parseResponse(JSONObject response) throws AppPaserException {
        return ParseUtil.parseList(null, response.optJSONArray("list"), ListItemFloorFacultyModel.class);
    }

    @Override
    public final void showResult(Object o) {
        ((ListFloorFacultyFragment) getListener()).onData(o);
    }

    @Override
    public final void startRequest() {
        request.requestFirstPage();
    }

    @Override
    public final void loadNextPage() {
        request.request();
    }

    @Override
    public final boolean hasMore() {
        return request.hasMore();
    }
}
