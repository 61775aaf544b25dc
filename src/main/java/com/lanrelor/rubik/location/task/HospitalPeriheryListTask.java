/*
 * Pages nearby places from api.hospital.perihery.list. setParams puts type, longitude and latitude
 * on the request, and they must be set before startRequest. startRequest asks for the first page
 * and loadNextPage for each later one. parseResponse turns the response's "list" array into
 * ListItemHospitalPeriheryModel objects, and showResult hands them to the listener.
 */
package com.lanrelor.rubik.location.task;

import android.app.Activity;

import com.lanrelor.rubik.location.HospitalperiheryFragment;
import com.lanrelor.rubik.location.model.ListItemHospitalPeriheryModel;
import com.yaming.httpclient.adapter.AppHttpPageRequest;
import com.yaming.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

/**
 * A paged list of places of one type (1 medicine store, 2 hotel, 3 bank, 4 station) near a point.
 */
public class HospitalPeriheryListTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<ListItemHospitalPeriheryModel>> request;

    public HospitalPeriheryListTask(Activity activity, Object listener) {
        super(activity, listener);
        // This task is passed as the request's callback object, which is how parseResponse and
        // showResult are reached.
        this.request = new AppHttpPageRequest<>(activity, this);
        request.setApiName("api.hospital.perihery.list");
    }

    public final HospitalPeriheryListTask setParams(int type, double longitude, double latitude) {
        setSearchType(type);
        request.addParam("longitude", longitude);
        request.addParam("latitude", latitude);
        return this;
    }

    /**
     * Public so the type can be put on the request without the coordinates.
     */
    public final void setSearchType(int type) {
        request.addParam("type", type);
    }

    @Override
    public final Object parseResponse(JSONObject response) throws AppPaserException {
        return ParseUtil.parseList(null, response.optJSONArray("list"), ListItemHospitalPeriheryModel.class);
    }

    /**
     * The constructor's listener is cast here, so a listener that is not a
     * HospitalperiheryFragment fails with ClassCastException.
     */
    @Override
    public final void showResult(Object o) {
        ((HospitalperiheryFragment) getListener()).onData(o);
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
