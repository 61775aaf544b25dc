/*
 * Loads the body-part list page by page from "api.symptom.body.list" and hands each parsed page to
 * its target fragment. The paged fragment drives it through ListPagerRequestListener: startRequest
 * fetches the first page, loadNextPage fetches the next one, and hasMore says whether to go on.
 * Each reply passes through parseResponse and then showResult.
 */
package com.lanrelor.rubik.symptom.task;

import android.app.Activity;

import com.lanrelor.rubik.symptom.model.ListItemBodyModel;
import com.yaming.httpclient.adapter.AppHttpPageRequest;
import com.yaming.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;
import zj.health.patient.utils.ParseUtil;

public class BodyListTask extends RequestCallBackAdapter<ArrayList<ListItemBodyModel>> implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<ListItemBodyModel>> request;

    public BodyListTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpPageRequest<>(activity, this);
        request.setApiName("api.symptom.body.list");
    }

    @Override
    public final Object parseResponse(JSONObject json) throws AppPaserException {
        // ParseUtil fills a new list from the reply's "list" array using ListItemBodyModel, whose
        // constructor takes one JSONObject.
        return ParseUtil.parseList(new ArrayList<ListItemBodyModel>(), json.optJSONArray("list"), ListItemBodyModel.class);
    }

    /**
     * target must be a PagedItemFragment of ListItemBodyModel, or the cast throws a
     * ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void showResult(ArrayList<ListItemBodyModel> list) {
        ((PagedItemFragment<ListItemBodyModel>) target).showItems(list);
    }

    @Override
    public final void startRequest() {
        // requestFirstPage starts again at page one, while request() in loadNextPage moves on to
        // the following page.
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
