/*
 * Sends a bill's charge id to API CP001003 and wraps the response's "detail" object in a
 * BillSettlementModel for the listener's onData. setChargeId must run before request(); it returns
 * the task, so the two calls can be chained.
 */
package com.lanrelor.rubik.querypay.task;

import android.app.Activity;

import com.lanrelor.rubik.querypay.model.BillSettlementModel;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.RequestCallBackAdapter;

/**
 * Settles one unpaid bill: the record to pay for it.
 */
public class BillSettlementTask extends RequestCallBackAdapter<BillSettlementModel> {

	private AppHttpRequest<BillSettlementModel> request;

	public BillSettlementTask(Activity activity, Object listener) {
		super(activity, listener);
		request = new AppHttpRequest<>(activity, this);
		request.setApiName("CP001003");
	}

	/**
	 * Returns this, so a caller can write new BillSettlementTask(a, l).setChargeId(id).request().
	 */
	public final BillSettlementTask setChargeId(String value) {
		request.addParam("charge_id", value);
		return this;
	}

	@Override
	public final Object parseResponse(JSONObject response) throws AppPaserException {
		// When the "detail" key is missing, optJSONObject returns null, and that null goes to the
		// model constructor unchanged.
		return new BillSettlementModel(response.optJSONObject("detail"));
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void showResult(BillSettlementModel result) {
		((OnLoadingDialogListener<BillSettlementModel>) getListener()).onData(result);
	}

	public final void request() {
		request.request();
	}
}
