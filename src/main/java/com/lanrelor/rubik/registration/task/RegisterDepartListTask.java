/*
 * Loads departments page by page from API A001001 for BookDepartListFragment, which builds this
 * task in createRequestListener. The paging calls go straight to AppHttpPageRequest: startRequest
 * asks for the first page, loadNextPage asks for the next one, and hasMore reports whether another
 * page exists. Each parsed page of DepartModel goes to showItems on the listener, which must be a
 * PagedItemFragment.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.model.DepartModel;
import com.yaming.httpclient.adapter.AppHttpPageRequest;
import com.yaming.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;
import zj.health.patient.utils.ParseUtil;

public class RegisterDepartListTask extends RequestCallBackAdapter implements ListPagerRequestListener {
    private AppHttpPageRequest<ArrayList<DepartModel>> request;

    public RegisterDepartListTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpPageRequest<ArrayList<DepartModel>>(activity, this);
        request.setApiName("A001001");
    }

    /**
     * Both values arrive as strings; BookDepartListFragment converts its int type before calling.
     * Set them before startRequest so the first page carries them.
     */
    public final void setParams(String type, String card) {
        request.addParam("type", type);
        request.addParam("card", card);
    }

    @Override
    public final void startRequest() {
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

    @Override
    public final void showResult(Object value) {
        ((PagedItemFragment) getListener()).showItems((ArrayList<DepartModel>) value);
    }

    @Override
    public final Object parseResponse(JSONObject json) throws AppPaserException {
        return ParseUtil.parseList(null, json.optJSONArray("list"), DepartModel.class);
    }
}
