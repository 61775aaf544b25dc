/*
 * Fetches the detail of one manual entry: the constructor fixes the API name, setId adds the id
 * parameter, and load sends the request, so setId must come before load. parseResponse maps the
 * response's "detail" object into a ManualContentModel, and showResult hands it to the target only
 * when that target is a ManualContextActivity.
 */
package com.lanrelor.rubik.manual.task;

import android.app.Activity;

import com.lanrelor.rubik.manual.ManualContextActivity;
import com.lanrelor.rubik.manual.model.ManualContentModel;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.utils.ParseUtil;

public class ManualContentTask extends RequestCallBackAdapter {

	private AppHttpRequest<ManualContentModel> request;

	@Override
	public final Object parseResponse(JSONObject json) throws AppPaserException {
		return ParseUtil.parseObject(json.optJSONObject("detail"), ManualContentModel.class);
	}

	@Override
	public final void showResult(Object model) {

		// Any other kind of target gets nothing, so the result is dropped.
		if (target instanceof ManualContextActivity) {
			((ManualContextActivity) target).showContent((ManualContentModel) model);
		}
	}

	public ManualContentTask(Activity activity, Object listener) {

		super(activity, listener);
		request = new AppHttpRequest<ManualContentModel>(activity, this);
		request.setApiName("api.zjet.check.info.detail");
	}

	public final void setId(String id) {
		request.addParam("id", id);
	}

	public final void load() {
		request.request();
	}

}
