/*
 * Loads one examination detail record from the "C001002" API. setItemId() adds the id and
 * loadDetail() sends the request; the reply's "detail" object is wrapped in an
 * ExaminationDetailModel and handed to the hosting ReportExaminationDetailActivity.
 */
package com.lanrelor.rubik.report.task;

import android.app.Activity;

import com.lanrelor.rubik.report.ReportExaminationDetailActivity;
import com.lanrelor.rubik.report.model.ExaminationDetailModel;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class PhysicalExaminationTask extends RequestCallBackAdapter {

	private AppHttpRequest<ExaminationDetailModel> request;

	public PhysicalExaminationTask(Activity activity, Object listener) {
		super(activity, listener);
		request = new AppHttpRequest<>(activity, this);
		request.setApiName("C001002");
	}

	public final void setItemId(String id) {
		request.addParam("item_id", id);
	}

	@Override
	public final Object parseResponse(JSONObject response)
			throws AppPaserException {
		return new ExaminationDetailModel(
				response.optJSONObject("detail"));
	}

	/**
	 * The result goes to the activity, not to the listener, so the host must be a
	 * ReportExaminationDetailActivity.
	 */
	@Override
	public final void showResult(Object result) {
		((ReportExaminationDetailActivity) activity).onData((ExaminationDetailModel) result);
	}

	public final void loadDetail() {
		request.request();
	}

}
