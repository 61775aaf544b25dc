/*
 * Loads a hospital's departments page by page from api.hospital.faculty.list and passes each page
 * to a DepartClassFragment. The caller sets the hospital id and then calls startRequest, which
 * asks for the first page. loadNextPage calls request on the same paged request, and hasMore comes
 * from it. The parsed items are ListItemDepartModel, whose key is the text that DepartListAdapter
 * shows.
 */
package com.lanrelor.rubik.doctor.task;

import android.app.Activity;

import com.lanrelor.rubik.doctor.DepartClassFragment;
import com.lanrelor.rubik.doctor.model.ListItemDepartModel;
import com.yaming.httpclient.adapter.AppHttpPageRequest;
import com.yaming.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class HospitalDepartListTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<ListItemDepartModel>> request;

    public HospitalDepartListTask(Activity activity, Object listener) {
        super(activity, listener);
        this.request = new AppHttpPageRequest<>(activity, this);
        request.setApiName("api.hospital.faculty.list");
    }

    /**
     * Call this before startRequest; the id is sent as hospital_id.
     */
    public final HospitalDepartListTask setHospitalId(long id){
        request.addParam("hospital_id", id);
        return this;
    }

    @Override
    public final Object parseResponse(JSONObject response) throws AppPaserException {
        // ParseUtil.parseList fills the list from the reply's "list" array as ListItemDepartModel.
        // Each entry's class_name, when present, becomes its displayed name.
        JSONArray departs = response.optJSONArray("list");
        ArrayList<ListItemDepartModel> lists = new ArrayList<>();
        ParseUtil.parseList(lists, departs, ListItemDepartModel.class);
        return lists;

    }

    @Override
    public final void showResult(Object o) {
        // The listener must be a DepartClassFragment, or this cast fails.
        ArrayList<ListItemDepartModel> list =  (ArrayList<ListItemDepartModel>) o;
        ((DepartClassFragment)getListener()).showItems(list);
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
        // The start page 0 and default -1 are the same as in the other list tasks here.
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
