/*
 * Loads in one request the questions for a symptom class and sex from "api.symptom.question.list".
 * Call setParams first, then request. The reply is parsed into ListItemQuestion objects and handed
 * to a QuestionListActivity through onData.
 */
package com.lanrelor.rubik.symptom.task;

import android.app.Activity;

import com.lanrelor.rubik.symptom.QuestionListActivity;
import com.lanrelor.rubik.symptom.model.ListItemQuestion;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.utils.ParseUtil;

public class QuestionListTask extends RequestCallBackAdapter<ArrayList<ListItemQuestion>> {

    private AppHttpRequest<ArrayList<ListItemQuestion>> request;

    public QuestionListTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest<>(activity, this);
        request.setApiName("api.symptom.question.list");
    }

    /** sex "1" male, "2" female. */
    public final QuestionListTask setParams(long classId, String sex) {
        // classId is sent under the same "class_id" key that the symptom list uses.
        request.addParam("class_id", classId);
        request.addParam("sex", sex);
        return this;
    }

    /**
     * This is a single unpaged request, so the whole question list comes in one reply.
     */
    public final void request() {
        request.request();
    }

    @Override
    public final Object parseResponse(JSONObject json) throws AppPaserException {
        // Each entry of the "list" array becomes a ListItemQuestion through its JSONObject
        // constructor, options included.
        return ParseUtil.parseList(new ArrayList<ListItemQuestion>(), json.optJSONArray("list"), ListItemQuestion.class);
    }

    /**
     * target must be a QuestionListActivity, or the cast throws.
     */
    @Override
    public final void showResult(ArrayList<ListItemQuestion> list) {
        ((QuestionListActivity) target).onData(list);
    }
}
