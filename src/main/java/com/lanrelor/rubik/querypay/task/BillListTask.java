/*
 * Requests a card's bill list from the API set at construction and hands the parsed rows to the
 * listener. Callers set the card and then call request(). The response's "list" array becomes
 * ListItemBillModel objects, which are passed to the listener's onData, so the listener must
 * implement OnLoadingDialogListener.
 */
package com.lanrelor.rubik.querypay.task;

import android.app.Activity;

import com.lanrelor.rubik.querypay.model.ListItemBillModel;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.utils.ParseUtil;

/**
 * Loads the unpaid bills of a card.
 */
public class BillListTask extends RequestCallBackAdapter<ArrayList<ListItemBillModel>> {

	private AppHttpRequest<ArrayList<ListItemBillModel>> request;

	public BillListTask(Activity activity, Object listener) {
		this(activity, listener, "CP001001");
	}

	/**
	 * Lets code in this package reuse the task with another API name; the public constructor
	 * always uses CP001001.
	 */
	BillListTask(Activity activity, Object listener, String api) {
		super(activity, listener);
		request = new AppHttpRequest<>(activity, this);
		request.setApiName(api);
	}

	public final void setCard(String card) {
		request.addParam("card", card);
	}

	@Override
	public final Object parseResponse(JSONObject response) throws AppPaserException {
		// A new ArrayList is passed in for every response, so rows from an earlier request are not
		// carried over.
		return ParseUtil.parseList(new ArrayList<ListItemBillModel>(), response.optJSONArray("list"), ListItemBillModel.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void showResult(ArrayList<ListItemBillModel> result) {
		((OnLoadingDialogListener<ArrayList<ListItemBillModel>>) getListener()).onData(result);
	}

	public final void request() {
		request.request();
	}
}
