/*
 * Posts a record id to OrderUnifiedorderApi and turns the whole response into a PayModel.
 * showResult casts the listener to BillSettlementActivity without a check, so the listener passed
 * in must be that activity; any other listener throws ClassCastException when the result arrives.
 */
package com.lanrelor.rubik.querypay.task;

import android.app.Activity;

import com.lanrelor.pay.model.PayModel;
import com.lanrelor.rubik.querypay.BillSettlementActivity;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

/**
 * Orders the payment of a settled bill and hands the pay page to BillSettlementActivity.startPay.
 */
public class GetSignatureTask extends RequestCallBackAdapter<PayModel> {

	private AppHttpRequest<PayModel> request;

	public GetSignatureTask(Activity activity, Object listener) {
		super(activity, listener);
		request = new AppHttpRequest<>(activity, this);
		request.setApiName("OrderUnifiedorderApi");
	}

	/**
	 * Call this before request(). The fixed type "3" and trade_type "2" go with every record id;
	 * BookGetPaySignatureTask sends the same keys with type "1".
	 */
	public final void setRecordId(String recordId) {
		request.addParam("type", "3");
		request.addParam("record_id", recordId);
		request.addParam("trade_type", "2");
	}

	@Override
	public final Object parseResponse(JSONObject response) throws AppPaserException {
		return new PayModel(response);
	}

	@Override
	public final void showResult(PayModel result) {
		((BillSettlementActivity) getListener()).startPay(result);
	}

	public final void request() {
		request.request();
	}
}
