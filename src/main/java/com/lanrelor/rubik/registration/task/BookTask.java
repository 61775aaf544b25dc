/*
 * Places a booking through API A001011 and passes the listener's onData a BookResultModel built
 * from the response's "book_info" object. All parameters are gathered in the constructor, so the
 * only call left for the caller is request().
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.RegisterNoteActivity;
import com.lanrelor.rubik.registration.model.BookResultModel;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.RequestCallBackAdapter;

public class BookTask extends RequestCallBackAdapter {
    private AppHttpRequest<BookResultModel> request;

    public BookTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest<BookResultModel>(activity, this);
        request.setApiName("A001011");
        // the slot comes with the confirm screen's extras, the card from the notice screen
        request.addParam("sche_id", activity.getIntent().getStringExtra("sche_id"));
        request.addParam("clinic_date", activity.getIntent().getStringExtra("clinic_date"));
        request.addParam("am_pm", activity.getIntent().getStringExtra("am_pm"));
        request.addParam("card", RegisterNoteActivity.selectedCardNo);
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
        return new BookResultModel(json.optJSONObject("book_info"));
    }
}
