/*
 * Wraps one feedback upload. The constructor binds an AppHttpRequest to this callback and fixes
 * its API name. addFeedback adds the parameters and returns the task for chaining, and
 * startRequest sends it. The response body is ignored, and showResult finishes the activity that
 * was given to the constructor.
 */
package com.lanrelor.rubik.more.task;

import android.app.Activity;

import com.lanrelor.resource.AppContext;
import com.umed.rubik.more.R;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class FeedBackTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    private AppHttpRequest<String> request;

    @Override
    public final void onStart() {
    }

    public FeedBackTask(Activity activity,Object callBack) {
        super(activity, callBack);
        request = new AppHttpRequest<String>(activity, this);
        request.setApiName("Z011001");
    }

    // Appends the app label and version info to the feedback content
    public final FeedBackTask addFeedback(String content,String way){
        // The formatted suffix takes the app label from the package manager and adds
        // AppContext.deviceId, so each message carries the sending app and device.
        request.addParam("content", content + AppContext.getContext().getString(R.string.more_feedback_temp,
                AppContext.getContext().getApplicationInfo().loadLabel(AppContext.getContext().getPackageManager()).toString(),
                AppContext.deviceId));
        request.addParam("contact_way",way);
        return this;
    }

    @Override
    public final int getSuccessMessageId() {
        return R.string.more_feedback_3;
    }

    @Override
    public final boolean shouldCache() {
        return false;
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
    public final Object parseResponse(JSONObject o) throws AppPaserException {
        // The reply's content is discarded, and an empty string is returned as the parsed result.
        return "";
    }

    @Override
    public final void showResult(Object t) {
        activity.finish();
    }
}
