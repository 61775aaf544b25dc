/*
 * Fetches a paged list of assay items from the "C001003" API and hands each parsed page to the
 * ReportAssayListFragment passed in as listener. The constructor builds one paging request and
 * keeps it for the task's life, so filter parameters, the first-page call and later page calls all
 * go through that object. Each reply goes through parseResponse(), which turns it into a list, and
 * then showResult(), which passes the list to the fragment.
 */
package com.lanrelor.rubik.report.task;

import android.app.Activity;

import com.lanrelor.rubik.report.ReportAssayListFragment;
import com.lanrelor.rubik.report.model.AssayListItemMode;
import com.yaming.httpclient.adapter.AppHttpPageRequest;
import com.yaming.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class AssayListTask extends RequestCallBackAdapter implements
		ListPagerRequestListener {

	/**
	 * The paging request shared by every call; its own paging state decides what request() fetches
	 * next and what hasMore() reports.
	 */
	private AppHttpPageRequest<ArrayList<AssayListItemMode>> request;

	public AssayListTask(Activity activity, Object listener) {
		super(activity, listener);
		request = new AppHttpPageRequest<>(activity, this);
		request.setApiName("C001003");
	}

	/**
	 * Adds the four filter values to the request. Call this before startRequest() so the first page
	 * carries them.
	 */
	public final void setFilter(String type, String card, String bg_date,
			String ed_date) {
		request.addParam("type", type);
		request.addParam("card", card);
		request.addParam("bg_date", bg_date);
		request.addParam("ed_date", ed_date);
	}

	/**
	 * Each entry of the reply's "list" array becomes an AssayListItemMode; optJSONArray yields
	 * null when the key is absent, and that null is what ParseUtil receives.
	 */
	@Override
	public final Object parseResponse(JSONObject response)
			throws AppPaserException {
		ArrayList<AssayListItemMode> result = new ArrayList<AssayListItemMode>();
		return ParseUtil.parseList(result, response.optJSONArray("list"),
				AssayListItemMode.class);
	}

	@Override
	public final void showResult(Object result) {
		// The cast holds because parseResponse always returns an ArrayList of AssayListItemMode;
		// the listener must be a ReportAssayListFragment, or this throws ClassCastException.
		@SuppressWarnings("unchecked")
		ArrayList<AssayListItemMode> items = (ArrayList<AssayListItemMode>) result;
		((ReportAssayListFragment) this.getListener()).showItems(items);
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

}
