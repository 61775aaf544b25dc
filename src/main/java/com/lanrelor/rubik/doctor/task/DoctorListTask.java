/*
 * Loads a faculty's doctors page by page from api.faculty.doctor.list as lists of ListItemDoctor.
 * The caller sets the faculty id and then calls startRequest, which asks for the first page.
 * loadNextPage calls request on the same paged request, and hasMore comes from it. showResult
 * routes each page by the type of target: a DoctorListFragment gets showItems and a
 * DoctorListActivity gets onData.
 */
package com.lanrelor.rubik.doctor.task;

import android.app.Activity;

import com.lanrelor.rubik.doctor.DoctorListActivity;
import com.lanrelor.rubik.doctor.DoctorListFragment;
import com.lanrelor.rubik.doctor.model.ListItemDoctor;
import com.yaming.httpclient.adapter.AppHttpPageRequest;
import com.yaming.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class DoctorListTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<ListItemDoctor>> request;

    public DoctorListTask(Activity activity, Object listener) {
        super(activity, listener);
        this.request = new AppHttpPageRequest<>(activity, this);
        request.setApiName("api.faculty.doctor.list");
    }

    /**
     * Call this before startRequest; the id is sent as faculty_id.
     */
    public final DoctorListTask setFacultyId(long id){
        request.addParam("faculty_id", id);
        return this;
    }

    @Override
    public final Object parseResponse(JSONObject response) throws AppPaserException {
        // ParseUtil.parseList fills the new ArrayList from the reply's "list" array, using
        // ListItemDoctor as the item type.
        JSONArray doctors = response.optJSONArray("list");
        ArrayList<ListItemDoctor> lists = new ArrayList<>();
        ParseUtil.parseList(lists, doctors, ListItemDoctor.class);
        return lists;
    }

    @Override
    public final void showResult(Object o) {
        ArrayList<ListItemDoctor> list = (ArrayList<ListItemDoctor>) o;
        // Any target that is neither a DoctorListFragment nor a DoctorListActivity gets nothing,
        // so the page is dropped.
        if(target instanceof DoctorListFragment){
            ((DoctorListFragment)target).showItems(list);
        }else if(target instanceof DoctorListActivity){
            ((DoctorListActivity)target).onData(list);
        }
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
     * Makes the same call as startRequest, asking for the first page again.
     */
    public final void reload() {
        request.requestFirstPage();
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
