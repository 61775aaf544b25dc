/*
 * Drives a paged list of manual entries: the constructor sets the API name on a paged request,
 * setHospitalId adds a filter parameter, startRequest and loadNextPage fetch the first and
 * following pages, and hasMore defers to the request. parseResponse turns each page's "list" array
 * into ManualItemModel objects, and showResult passes them to showItems when the target is a
 * ManualListFragment.
 */
package com.lanrelor.rubik.manual.task;

import android.app.Activity;

import com.lanrelor.rubik.manual.ManualListFragment;
import com.lanrelor.rubik.manual.model.ManualItemModel;
import com.yaming.httpclient.adapter.AppHttpPageRequest;
import com.yaming.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class ManualListTask extends RequestCallBackAdapter implements ListPagerRequestListener {

	private AppHttpPageRequest<ArrayList<ManualItemModel>> request;

	@Override
	public final Object parseResponse(JSONObject json) throws AppPaserException {

		// A fresh ArrayList is created for each response, so every showItems call receives only
		// that page's items.
		return ParseUtil.parseList(new ArrayList<ManualItemModel>(), json.optJSONArray("list"), ManualItemModel.class);
	}

	@Override
	public final void showResult(Object model) {

		if (target instanceof ManualListFragment) {
			((ManualListFragment) target).showItems((ArrayList<ManualItemModel>) model);
		}
	}

	public ManualListTask(Activity activity, Object listener) {

		super(activity, listener);
		request = new AppHttpPageRequest<ArrayList<ManualItemModel>>(activity, this);
		request.setApiName("api.zjet.check.info.list");
	}

	/**
	 * Call this before the first startRequest or loadNextPage so that every page request carries
	 * hospital_id.
	 */
	public final void setHospitalId(String hospitalId) {
		request.addParam("hospital_id", hospitalId);
	}

	@Override
	public final void startRequest() {
		// startRequest goes through request.requestFirstPage, while loadNextPage goes through request.request.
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
