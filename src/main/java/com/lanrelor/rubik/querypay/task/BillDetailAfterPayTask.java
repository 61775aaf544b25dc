/*
 * Fetches one paid record from CP001006. setRecordId adds record_id and must come before execute,
 * which only sends the request. parseResponse builds a BillDetailAfterPayModel from the response's
 * "detail" object, and showResult passes it to the listener's onData.
 */
package com.lanrelor.rubik.querypay.task;

import android.app.Activity;

import com.lanrelor.rubik.querypay.model.BillDetailAfterPayModel;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.RequestCallBackAdapter;

/**
 * Loads the paid record shown after a successful payment.
 */
public class BillDetailAfterPayTask extends RequestCallBackAdapter<BillDetailAfterPayModel> {

	private AppHttpRequest<BillDetailAfterPayModel> request;

	public BillDetailAfterPayTask(Activity activity, Object listener) {
		super(activity, listener);
		request = new AppHttpRequest<>(activity, this);
		request.setApiName("CP001006");
	}

	public final BillDetailAfterPayTask setRecordId(String value) {
		request.addParam("record_id", value);
		return this;
	}

	@Override
	public final Object parseResponse(JSONObject response) throws AppPaserException {
		// optJSONObject returns null when "detail" is absent or not an object, and that null goes
		// to the model constructor.
		return new BillDetailAfterPayModel(response.optJSONObject("detail"));
	}

	/**
	 * The cast is unchecked; a listener that is not an OnLoadingDialogListener fails here with
	 * ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final void showResult(BillDetailAfterPayModel result) {
		((OnLoadingDialogListener<BillDetailAfterPayModel>) getListener()).onData(result);
	}

	public final void execute() {
		request.request();
	}
}
