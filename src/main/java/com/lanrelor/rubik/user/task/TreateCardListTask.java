/*
 * Loads a list from U002001 without parameters, converts the data's list array into
 * TreateCardModel objects through ParseUtil, and hands the result to the target as an
 * OnLoadingDialogListener.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;
import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.model.TreateCardModel;
import zj.health.patient.utils.ParseUtil;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class TreateCardListTask extends RequestCallBackAdapter<Object> {

    private AppHttpRequest<Object> request;

    public TreateCardListTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest<Object>(activity, this);
        request.setApiName("U002001");
    }

    public final void request() {
        request.request();
    }

    @Override
    public final Object parseResponse(JSONObject json) throws AppPaserException {
        // optJSONArray gives null when the data has no list array, and that null goes to ParseUtil
        // as is.
        return ParseUtil.parseList(null, json.optJSONArray("list"), TreateCardModel.class);
    }

    @Override
    public final void showResult(Object result) {
        ((OnLoadingDialogListener<Object>) target).onData(result);
    }
}
