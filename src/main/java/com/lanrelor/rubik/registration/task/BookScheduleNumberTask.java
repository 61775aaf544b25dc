/*
 * Fetches the number details for one schedule slot from API A001010 and passes the listener's
 * onData a BookNumberModel built from the response's "number_info" object. The listener must
 * implement OnLoadingDialogListener.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.model.BookNumberModel;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.RequestCallBackAdapter;

public class BookScheduleNumberTask extends RequestCallBackAdapter {
    private AppHttpRequest<BookNumberModel> request;

    public BookScheduleNumberTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest<BookNumberModel>(activity, this);
        request.setApiName("A001010");
    }

    /**
     * Call this before request(). BookTask sends the same three keys, but takes their values from
     * its activity's intent extras.
     */
    public final void setParams(String scheduleId, String clinicDate, String amPm) {
        request.addParam("sche_id", scheduleId);
        request.addParam("clinic_date", clinicDate);
        request.addParam("am_pm", amPm);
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
        return new BookNumberModel(json.optJSONObject("number_info"));
    }
}
