/*
 * Fetches a paged list of examination items from the "C001001" API and passes each parsed page to
 * the ReportExaminationListFragment given as listener. A single paging request, built in the
 * constructor, carries the filters and serves both the first page and the following ones. Replies
 * go through parseResponse() into a typed list and then through showResult() to the fragment.
 */
package com.lanrelor.rubik.report.task;

import android.app.Activity;

import com.lanrelor.rubik.report.ReportExaminationListFragment;
import com.lanrelor.rubik.report.model.ExaminationListItemMode;
import com.yaming.httpclient.adapter.AppHttpPageRequest;
import com.yaming.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class ExaminationListTask extends RequestCallBackAdapter implements
		ListPagerRequestListener {

	/**
	 * One request for the task's whole life; its paging state decides which page request() fetches
	 * and what hasMore() returns.
	 */
	private AppHttpPageRequest<ArrayList<ExaminationListItemMode>> request;

	public ExaminationListTask(Activity activity, Object listener) {
		super(activity, listener);
		request = new AppHttpPageRequest<>(activity, this);
		request.setApiName("C001001");
	}

	/**
	 * Filter values go onto the shared request object, so set them before startRequest() or
	 * loadNextPage().
	 */
	public final void setFilter(String type, String card, String bg_date,
			String ed_date) {
		request.addParam("type", type);
		request.addParam("card", card);
		request.addParam("bg_date", bg_date);
		request.addParam("ed_date", ed_date);
	}

	/**
	 * Entries of the reply's "list" array are parsed into ExaminationListItemMode objects; a
	 * missing "list" key reaches ParseUtil as null.
	 */
	@Override
	public final Object parseResponse(JSONObject response)
			throws AppPaserException {
		ArrayList<ExaminationListItemMode> result = new ArrayList<ExaminationListItemMode>();
		return ParseUtil.parseList(result, response.optJSONArray("list"),
				ExaminationListItemMode.class);
	}

	@Override
	public final void showResult(Object result) {
		// The unchecked cast matches what parseResponse returns; the listener must be a
		// ReportExaminationListFragment or the cast throws.
		@SuppressWarnings("unchecked")
		ArrayList<ExaminationListItemMode> items = (ArrayList<ExaminationListItemMode>) result;
		((ReportExaminationListFragment) this.getListener()).showItems(items);
	}

	@Override
	public final void loadNextPage() {
		// Continues from the request's current page, while startRequest() goes back to the first
		// one.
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

}
