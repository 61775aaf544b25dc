/*
 * Fetches one paid bill from CP001005. setChargeId adds charge_id, and execute sends it. The
 * response's "detail" object becomes a BillHistoryDetailModel, which showResult hands to the
 * listener's onData.
 */
package com.lanrelor.rubik.querypay.task;

import android.app.Activity;

import com.lanrelor.rubik.querypay.model.BillHistoryDetailModel;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.RequestCallBackAdapter;

/**
 * Loads one paid bill with its items and pick-up addresses.
 */
public class BillHistoryDetailTask extends RequestCallBackAdapter<BillHistoryDetailModel> {

	private AppHttpRequest<BillHistoryDetailModel> request;

	public BillHistoryDetailTask(Activity activity, Object listener) {
		super(activity, listener);
		request = new AppHttpRequest<>(activity, this);
		request.setApiName("CP001005");
	}

	public final BillHistoryDetailTask setChargeId(String value) {
		request.addParam("charge_id", value);
		return this;
	}

	@Override
	public final Object parseResponse(JSONObject response) throws AppPaserException {
		// optJSONObject returns null when "detail" is absent or not an object, and that null is
		// passed to the model constructor.
		return new BillHistoryDetailModel(response.optJSONObject("detail"));
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void showResult(BillHistoryDetailModel result) {
		((OnLoadingDialogListener<BillHistoryDetailModel>) getListener()).onData(result);
	}

	/**
	 * Sends whatever parameters were added; call setChargeId first.
	 */
	public final void execute() {
		request.request();
	}
}
