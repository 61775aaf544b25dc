/*
 * Fetches a doctor's schedule from API A001003 using dept_id and doct_id and passes a single
 * RegisterDoctorScheduleModel to the listener's onData.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.model.RegisterDoctorScheduleModel;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.RequestCallBackAdapter;

public class RegisterDoctorScheduleTask extends RequestCallBackAdapter {
    private AppHttpRequest<RegisterDoctorScheduleModel> request;

    public RegisterDoctorScheduleTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest<RegisterDoctorScheduleModel>(activity, this);
        request.setApiName("A001003");
    }

    /**
     * doctorId is sent as doct_id. Both arguments are Strings, so the compiler does not check
     * their order.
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
        // The whole response object goes to the model, rather than a nested key such as "list" or
        // "detail" as in the other tasks here.
        return new RegisterDoctorScheduleModel(json);
    }
}
