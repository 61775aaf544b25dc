/*
 * Fetches the doctors of a department from API A001002 and passes the listener's onData a list of
 * DoctorModel parsed from the response's "list" array. Unlike BookDoctorListTask, setDeptId here
 * returns nothing, so it cannot be chained.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.model.DoctorModel;
import java.util.ArrayList;

import zj.health.patient.utils.ParseUtil;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.RequestCallBackAdapter;

public class RegisterDoctorListTask extends RequestCallBackAdapter {
    private AppHttpRequest<ArrayList<DoctorModel>> request;

    public RegisterDoctorListTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest<ArrayList<DoctorModel>>(activity, this);
        request.setApiName("A001002");
    }

    /**
     * Call this before request(). The listener must implement OnLoadingDialogListener, or the cast
     * in showResult fails.
     */
    public final void setDeptId(String deptId) {
        request.addParam("dept_id", deptId);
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
        return ParseUtil.parseList(null, json.optJSONArray("list"), DoctorModel.class);
    }
}
