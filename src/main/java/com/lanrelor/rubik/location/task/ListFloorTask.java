/*
 * Pages faculties from a named API. The public constructor uses the floor list API, and the
 * protected one lets a subclass pass another name. setFloorId adds floor_id. startRequest fetches
 * the first page and loadNextPage the next. Each response's "list" array becomes
 * ListItemFloorFacultyModel objects passed to the listener, which must be a
 * ListFloorFacultyFragment.
 */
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
 * A paged list of the faculties on one floor of the floor guide.
 */
public class ListFloorTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    /**
     * Protected so subclasses can add their own parameters, as ListFloorSearchTask does with
     * keyword.
     */
    protected final AppHttpPageRequest<ArrayList<ListItemFloorFacultyModel>> request;

    public ListFloorTask(Activity activity, Object listener) {
        this(activity, listener, "api.hospital.floor.faculty.list");
    }

    /**
     * The API name is fixed once here, before any parameter is added.
     */
    protected ListFloorTask(Activity activity, Object listener, String api) {
        super(activity, listener);
        this.request = new AppHttpPageRequest<>(activity, this);
        request.setApiName(api);
    }

    public final ListFloorTask setFloorId(long id) {
        request.addParam("floor_id", id);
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

    /**
     * Reports the request's own paging state; this task keeps no page count of its own.
     */
    @Override
    public final boolean hasMore() {
        return request.hasMore();
    }
}
