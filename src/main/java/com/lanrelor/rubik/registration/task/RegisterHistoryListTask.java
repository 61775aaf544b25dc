/*
 * Loads registration history page by page from API A001006 for a RegisterHistoryFragment, serving
 * as the fragment's ListPagerRequestListener. The constructor fixes the API name and the
 * hospital_id parameter, and setCard adds an optional card filter. startRequest asks for the first
 * page and loadNextPage for the next one, while the paging state stays inside the
 * AppHttpPageRequest and hasMore reads it from there. Each parsed page is cast back to a list and
 * given to the fragment's showItems.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.RegisterHistoryFragment;
import com.lanrelor.rubik.registration.model.RegisterHistoryItemModel;
import com.yaming.httpclient.adapter.AppHttpPageRequest;
import com.yaming.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

/**
 * Paged registration history for RegisterHistoryFragment. startRequest sends the first request and
 * loadNextPage asks for the following page.
 */
public class RegisterHistoryListTask extends RequestCallBackAdapter implements ListPagerRequestListener {
    private AppHttpPageRequest<ArrayList<RegisterHistoryItemModel>> request;

    public RegisterHistoryListTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpPageRequest<ArrayList<RegisterHistoryItemModel>>(activity, this);
        request.setApiName("A001006");
        // hospital_id comes from the college number stored when the task is built; with nothing
        // stored, getCollegeNum gives -1 and "-1" is sent.
        request.addParam("hospital_id", Integer.toString(SharedPreferenceUtil.getCollegeNum(activity)));
    }

    /**
     * Adds the card filter. Call it before startRequest so the first page is already filtered.
     */
    public final void setCard(String card) {
        request.addParam("card", card);
    }

    @Override
    public final void loadNextPage() {
        request.request();
    }

    @Override
    public final void startRequest() {
        request.requestFirstPage();
    }

    @Override
    public final boolean hasMore() {
        return request.hasMore();
    }

    @Override
    public final void showResult(Object value) {
        ArrayList<RegisterHistoryItemModel> list = (ArrayList<RegisterHistoryItemModel>) value;
        // The listener is cast without a check, so the task must be created with a
        // RegisterHistoryFragment as listener.
        RegisterHistoryFragment fragment = (RegisterHistoryFragment) getListener();
        fragment.showItems(list);
    }

    @Override
    public final Object parseResponse(JSONObject json) throws AppPaserException {
        ArrayList<RegisterHistoryItemModel> items = new ArrayList<RegisterHistoryItemModel>();
        // A missing "list" key gives a null array, which goes to ParseUtil.parseList as is, along
        // with the empty list it fills.
        JSONArray array = json.optJSONArray("list");
        return ParseUtil.parseList(items, array, RegisterHistoryItemModel.class);

    }


}
