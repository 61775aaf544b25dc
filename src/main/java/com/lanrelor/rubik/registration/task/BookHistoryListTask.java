/*
 * Loads a card's booking history page by page from API A001014 for a PagedItemFragment. The
 * fragment drives it through ListPagerRequestListener: startRequest fetches the first page,
 * loadNextPage fetches each later one, and hasMore says whether to ask again. All three calls are
 * delegated to AppHttpPageRequest. Parsed pages go to the fragment's showItems, so the listener
 * must be a PagedItemFragment.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.model.BookHistoryItemModel;
import com.yaming.httpclient.adapter.AppHttpPageRequest;
import com.yaming.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;
import zj.health.patient.utils.ParseUtil;

public class BookHistoryListTask extends RequestCallBackAdapter implements ListPagerRequestListener {
    private AppHttpPageRequest<ArrayList<BookHistoryItemModel>> request;

    public BookHistoryListTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpPageRequest<ArrayList<BookHistoryItemModel>>(activity, this);
        request.setApiName("A001014");
    }

    /**
     * Set this before startRequest; the card parameter stays on the same request object and is
     * sent for every later page.
     */
    public final void setCard(String card) {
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
        ((PagedItemFragment) getListener()).showItems((ArrayList<BookHistoryItemModel>) value);
    }

    @Override
    public final Object parseResponse(JSONObject json) throws AppPaserException {
        return ParseUtil.parseList(null, json.optJSONArray("list"), BookHistoryItemModel.class);
    }
}
