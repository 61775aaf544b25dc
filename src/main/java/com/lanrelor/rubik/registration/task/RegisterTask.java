/*
 * Submits a registration for one schedule slot through API A001004 and reports the outcome to a
 * RegisterOnlinePayActivity. Callers set the slot with setSchedule and then call execute. The
 * reply's number_info object becomes a RegisterResultModel, which showResult passes to the
 * activity's onData. resolveCode closes that activity before deferring to the base class.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.RegisterNoteActivity;
import com.lanrelor.rubik.registration.RegisterOnlinePayActivity;
import com.lanrelor.rubik.registration.model.RegisterResultModel;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class RegisterTask extends RequestCallBackAdapter {

    private AppHttpRequest<RegisterResultModel> request;

    public RegisterTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest<RegisterResultModel>(activity, this);
        request.setApiName("A001004");
    }

    /**
     * Both sche_id and am_pm must be set before execute; the card chosen on the notice screen goes too. Together they identify the slot.
     */
    public final void setSchedule(String scheduleId, String ampm) {
        request.addParam("sche_id", scheduleId);
        request.addParam("am_pm", ampm);
        // selectedCardNo is a static field read at this moment, so it must already hold the chosen
        // card; a later change to it does not reach this request.
        request.addParam("card", RegisterNoteActivity.selectedCardNo);
    }

    public final void execute() {
        request.request();
    }

    @Override
    public final int resolveCode(int action_id) {
        // When the listener is the pay screen, it is finished whatever the code, and the base
        // class's return value is passed back unchanged.
        if (target instanceof RegisterOnlinePayActivity) {
            RegisterOnlinePayActivity activity = (RegisterOnlinePayActivity) getListener();
            activity.finish();
        }
        return super.resolveCode(action_id);
    }

    @Override
    public final void showResult(Object value) {
        RegisterResultModel result = (RegisterResultModel) value;
        if (target instanceof RegisterOnlinePayActivity) {
            RegisterOnlinePayActivity activity = (RegisterOnlinePayActivity) getListener();
            activity.onData(result);
        }
    }

    @Override
    public final Object parseResponse(JSONObject json) throws AppPaserException {

        return new RegisterResultModel(json.optJSONObject("number_info"));
    }
}
