/*
 * Loads one assay detail record from the "C001004" API. setParams() adds the id and type,
 * loadDetail() sends the request, parseResponse() wraps the reply's "assay" object in an
 * AssayDetailModel, and showResult() delivers it to the hosting ReportAssayDetailActivity.
 */
package com.lanrelor.rubik.report.task;

import android.app.Activity;

import com.lanrelor.rubik.report.ReportAssayDetailActivity;
import com.lanrelor.rubik.report.model.AssayDetailModel;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class PhysicalAssayTask extends RequestCallBackAdapter {

	private AppHttpRequest<AssayDetailModel> request;

	public PhysicalAssayTask(Activity activity, Object listener) {
		super(activity, listener);
		request = new AppHttpRequest<>(activity, this);
		request.setApiName("C001004");
	}

	public final void setParams(String assay_id, String assay_type) {
		request.addParam("assay_id", assay_id);
		request.addParam("assay_type", assay_type);
	}

	@Override
	public final Object parseResponse(JSONObject response)
			throws AppPaserException {
		return new AssayDetailModel(
				response.optJSONObject("assay"));
	}

	/**
	 * Casts the activity, not the listener, so the task must be created from a
	 * ReportAssayDetailActivity.
	 */
	@Override
	public final void showResult(Object result) {
		((ReportAssayDetailActivity) activity).onData((AssayDetailModel) result);
	}

	public final void loadDetail() {
		request.request();
	}

}
