/*
 * Fetches one department's detail from api.hospital.faculty.detail and hands it to a
 * DepartDetailActivity target. Unlike the list tasks, it does not implement the pager interface.
 * It keeps a cancelled flag so that a result arriving after cancelRequest is not shown.
 */
package com.lanrelor.rubik.doctor.task;

import android.app.Activity;

import com.lanrelor.rubik.doctor.DepartDetailActivity;
import com.lanrelor.rubik.doctor.model.HospitalDepartDetail;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class HospitalDepartDetailTask extends RequestCallBackAdapter {

    private AppHttpRequest<HospitalDepartDetail> request;
    private boolean cancelled;

    public HospitalDepartDetailTask(Activity activity, Object listener) {
        super(activity, listener);
        this.request = new AppHttpRequest<>(activity, this);
        request.setApiName("api.hospital.faculty.detail");
    }

    /**
     * Unlike the other setters in this package it returns void, so it cannot be chained. Call it
     * before startRequest.
     */
    public final void setFacultyId(long id){
        request.addParam("faculty_id",id);
    }

    @Override
    public final Object parseResponse(JSONObject response) throws AppPaserException {

        // If the reply has no "faculty" object, the model receives null and leaves all its fields
        // null.
        JSONObject faculty = response.optJSONObject("faculty");
        return new HospitalDepartDetail(faculty);
    }

    @Override
    public final void showResult(Object o) {
        HospitalDepartDetail detail = (HospitalDepartDetail) o;
        // Only a DepartDetailActivity target receives the result, unless cancelled; for any other
        // target it is dropped.
        if(!cancelled && target instanceof DepartDetailActivity){
            ((DepartDetailActivity)target).onData(detail);
        }
    }

    public final void startRequest() {
        // Clearing the flag here lets a task that was cancelled show results again once it is
        // restarted.
        cancelled = false;
        request.request();
    }

    /** The request itself cannot be stopped; its result is dropped instead of shown. */
    public final void cancelRequest() {
        cancelled = true;
    }

}
