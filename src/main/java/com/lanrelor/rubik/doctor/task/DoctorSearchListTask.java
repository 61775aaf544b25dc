/*
 * Searches doctors by keyword through api.doctor.list.name and passes each page of ListItemDoctor
 * results to a DoctorSearchFragment. The constructor adds hospital_id from AppConfig, so every
 * request from this task carries it; setKeyword adds the search text. startRequest asks for the
 * first page, loadNextPage calls request on the same paged request, and hasMore comes from it.
 */
package com.lanrelor.rubik.doctor.task;

import android.app.Activity;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.doctor.DoctorSearchFragment;
import com.lanrelor.rubik.doctor.model.ListItemDoctor;
import com.yaming.httpclient.adapter.AppHttpPageRequest;
import com.yaming.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class DoctorSearchListTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<ListItemDoctor>> request;

    public DoctorSearchListTask(Activity activity, Object listener) {
        super(activity, listener);
        this.request = new AppHttpPageRequest<>(activity, this);
        request.setApiName("api.doctor.list.name");
        // AppConfig.hospitalId is read when the task is built, not again when each request is
        // sent.
        request.addParam("hospital_id", AppConfig.hospitalId);
    }

    /**
     * Call this before startRequest; the text is sent as keyword.
     */
    public final DoctorSearchListTask setKeyword(String name){
        request.addParam("keyword", name);
        return this;
    }

    @Override
    public final Object parseResponse(JSONObject response) throws AppPaserException {
        JSONArray doctors = response.optJSONArray("list");
        ArrayList<ListItemDoctor> lists = new ArrayList<>();
        ParseUtil.parseList(lists, doctors, ListItemDoctor.class);
        return lists;
    }

    @Override
    public final void showResult(Object o) {
        // The listener must be a DoctorSearchFragment, or this cast fails; each parsed page goes
        // to its showItems.
        ArrayList<ListItemDoctor> list = (ArrayList<ListItemDoctor>) o;
        ((DoctorSearchFragment)getListener()).showItems(list);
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
    public final int getStartPage() {
        return 0;
    }

    @Override
    public final int getDefaultValue() {
        return -1;
    }

    @Override
    public final boolean hasMore() {
        return request.hasMore();
    }
}
