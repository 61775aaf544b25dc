/*
 * Fetches a doctor's booking schedule from API A001009 and passes the listener's onData a list of
 * BookDoctorScheduleModel, one per "list" element. RegisterDoctorScheduleTask sends the same
 * dept_id and doct_id parameters but reads the whole response into a single model.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.model.BookDoctorScheduleModel;
import java.util.ArrayList;

import zj.health.patient.utils.ParseUtil;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.RequestCallBackAdapter;

public class BookDoctorScheduleTask extends RequestCallBackAdapter {
    private AppHttpRequest<ArrayList<BookDoctorScheduleModel>> request;

    public BookDoctorScheduleTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest<ArrayList<BookDoctorScheduleModel>>(activity, this);
        request.setApiName("A001009");
    }

    /**
     * Argument order matters: both are Strings, so swapping them still compiles but sends the
     * doctor id as dept_id. Call this before request().
     */
    public final void setParams(String deptId, String doctorId) {
        request.addParam("dept_id", deptId);
        request.addParam("doct_id", doctorId);
    }

    public final void request() {
        request.request();
    }

    @Override
    public final void showResult(Object value) {
        ((OnLoadingDialogListener) getListener()).onData(value);
    }

    @Override
    public final Object parseResponse(JSONObject json) throws AppPaserException {
        return ParseUtil.parseList(null, json.optJSONArray("list"), BookDoctorScheduleModel.class);
    }
}
