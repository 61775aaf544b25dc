/*
 * Loads the symptoms of one class page by page from "api.symptom.list". withId sets the class and
 * must come before startRequest so that the first page is already filtered. The paged fragment
 * drives paging through ListPagerRequestListener, and each page passes through parseResponse and
 * then showResult.
 */
package com.lanrelor.rubik.symptom.task;

import android.app.Activity;

import zj.health.patient.model.ListItemPossibleSymptomModel;
import com.yaming.httpclient.adapter.AppHttpPageRequest;
import com.yaming.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;
import zj.health.patient.utils.ParseUtil;

public class PossibleSymptomListTask extends RequestCallBackAdapter<ArrayList<ListItemPossibleSymptomModel>> implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<ListItemPossibleSymptomModel>> request;

    public PossibleSymptomListTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpPageRequest<>(activity, this);
        request.setApiName("api.symptom.list");
    }

    public final PossibleSymptomListTask withId(long id) {
        // class_id stays on the request, so every page of this task belongs to the same class.
        request.addParam("class_id", id);
        return this;
    }

    @Override
    public final Object parseResponse(JSONObject json) throws AppPaserException {
        // ParseUtil fills a new list from the reply's "list" array using
        // ListItemPossibleSymptomModel.
        return ParseUtil.parseList(new ArrayList<ListItemPossibleSymptomModel>(), json.optJSONArray("list"), ListItemPossibleSymptomModel.class);
    }

    /**
     * target must be a PagedItemFragment of ListItemPossibleSymptomModel, or the cast throws.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void showResult(ArrayList<ListItemPossibleSymptomModel> list) {
        ((PagedItemFragment<ListItemPossibleSymptomModel>) target).showItems(list);
    }

    @Override
    public final void startRequest() {
        // Starts again at page one. loadNextPage fetches the next page, and hasMore reports
        // whether one exists.
        request.requestFirstPage();
    }

    @Override
    public final void loadNextPage() {
        request.request();
    }

    @Override
    public final boolean hasMore() {
        return request.hasMore();
    }
}
