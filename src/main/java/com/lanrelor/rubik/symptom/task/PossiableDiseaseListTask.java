/*
 * Loads possible diseases page by page from "api.symptom.disease.list" for a set of symptoms and
 * question answers. setParams must be called before startRequest so the first page is filtered.
 * After that the paged fragment drives paging through ListPagerRequestListener. Each page passes
 * through parseResponse, then showResult gives it to the target fragment.
 */
package com.lanrelor.rubik.symptom.task;

import android.app.Activity;

import com.lanrelor.rubik.symptom.model.ListItemDiseaseModel;
import com.yaming.httpclient.adapter.AppHttpPageRequest;
import com.yaming.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;
import zj.health.patient.utils.ParseUtil;

public class PossiableDiseaseListTask extends RequestCallBackAdapter<ArrayList<ListItemDiseaseModel>> implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<ListItemDiseaseModel>> request;

    public PossiableDiseaseListTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpPageRequest<>(activity, this);
        request.setApiName("api.symptom.disease.list");
    }

    /** Both are JSON arrays of ids, e.g. "[3,5]". */
    public final PossiableDiseaseListTask setParams(String symptomIds, String questionOptionIds) {
        // Both id lists stay on the request and go with the first page and every later page.
        request.addParam("symptom_ids", symptomIds);
        request.addParam("question_option_ids", questionOptionIds);
        return this;
    }

    @Override
    public final Object parseResponse(JSONObject json) throws AppPaserException {
        // ParseUtil fills a new list from the reply's "list" array using ListItemDiseaseModel's
        // JSONObject constructor.
        return ParseUtil.parseList(new ArrayList<ListItemDiseaseModel>(), json.optJSONArray("list"), ListItemDiseaseModel.class);
    }

    /**
     * target must be a PagedItemFragment of ListItemDiseaseModel, or the cast throws.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void showResult(ArrayList<ListItemDiseaseModel> list) {
        ((PagedItemFragment<ListItemDiseaseModel>) target).showItems(list);
    }

    @Override
    public final void startRequest() {
        // Starts again at the first page. loadNextPage then takes the pages after it until hasMore
        // is false.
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
