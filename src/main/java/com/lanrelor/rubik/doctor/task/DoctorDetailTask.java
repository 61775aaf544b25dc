/*
 * Fetches one doctor's detail from api.faculty.doctor.detail and delivers it to a
 * DoctorDetailActivity listener. The caller sets the doctor id and then calls startRequest.
 * parseResponse turns the JSON reply into a DoctorDetail, and showResult passes that object to the
 * listener's onData.
 */
package com.lanrelor.rubik.doctor.task;

import android.app.Activity;

import com.lanrelor.rubik.doctor.DoctorDetailActivity;
import com.lanrelor.rubik.doctor.model.DoctorDetail;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * This is a single request behind the pager interface. hasMore is always false and loadNextPage
 * does nothing, so only startRequest sends it.
 */
public class DoctorDetailTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    private AppHttpRequest<DoctorDetail> request;

    public DoctorDetailTask(Activity activity, Object listener) {
        super(activity, listener);
        this.request = new AppHttpRequest<>(activity, this);
        request.setApiName("api.faculty.doctor.detail");
    }

    /**
     * Call this before startRequest; the id is sent as doct_id.
     */
    public final DoctorDetailTask setDoctorId(long id){
        request.addParam("doct_id",id);
        return this;
    }

    @Override
    public final Object parseResponse(JSONObject response) throws AppPaserException {
        // The detail is read from the reply's "doctor" object; if that key is missing, null is
        // what reaches DoctorDetail.
        JSONObject doctor = response.optJSONObject("doctor");
        return new DoctorDetail(doctor);
    }

    @Override
    public final void showResult(Object o) {
        // The object here is what parseResponse returned. The listener must be a
        // DoctorDetailActivity, or this cast throws ClassCastException.
        DoctorDetail doctor = (DoctorDetail) o;
        ((DoctorDetailActivity)getListener()).onData(doctor);
    }

    @Override
    public final void loadNextPage() {

    }

    @Override
    public final int getStartPage() {
        // The pager values 0 and -1 here are the same as in every list task in this package.
        return 0;
    }

    @Override
    public final int getDefaultValue() {
        return -1;
    }

    @Override
    public final void startRequest() {
        request.request();
    }

    @Override
    public final boolean hasMore() {
        return false;
    }
}
