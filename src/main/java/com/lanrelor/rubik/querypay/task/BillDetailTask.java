/*
 * Fetches one unpaid bill from CP001002. setChargeId adds charge_id, and execute sends the
 * request. The response's "detail" object becomes a BillDetailModel, which showResult passes to
 * the listener's onData.
 */
package com.lanrelor.rubik.querypay.task;

import android.app.Activity;

import com.lanrelor.rubik.querypay.model.BillDetailModel;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.RequestCallBackAdapter;

/**
 * Loads one unpaid bill with its items.
 */
public class BillDetailTask extends RequestCallBackAdapter<BillDetailModel> {

	private AppHttpRequest<BillDetailModel> request;

	public BillDetailTask(Activity activity, Object listener) {
		super(activity, listener);
		request = new AppHttpRequest<>(activity, this);
		request.setApiName("CP001002");
	}

	/**
	 * Must be called before execute, since execute only sends what was already added.
	 */
	public final BillDetailTask setChargeId(String value) {
		request.addParam("charge_id", value);
		return this;
	}

	@Override
	public final Object parseResponse(JSONObject response) throws AppPaserException {
		// A missing or non-object "detail" reaches the model constructor as null.
		return new BillDetailModel(response.optJSONObject("detail"));
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void showResult(BillDetailModel result) {
		((OnLoadingDialogListener<BillDetailModel>) getListener()).onData(result);
	}

	public final void execute() {
		request.request();
	}
}
