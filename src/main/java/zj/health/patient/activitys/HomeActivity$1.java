package zj.health.patient.activitys;

import android.os.Message;

import com.lanrelor.rubik.HomePageConfig;
import com.yaming.httpclient.RequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callback for the home list request started by requestHomeList.
 */
class HomeActivity$1 implements RequestCallback {
	final HomeActivity activity;
    
	HomeActivity$1(HomeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns the JSON unchanged, so onSuccess receives a JSONObject.
	 */
	@Override
	public final Object parse(JSONObject json) {
		return json;

	}

	@Override
	public final void onMessage(Message msg) {
	}

	@Override
	public final void onSuccess(Object obj) {
		JSONObject response = (JSONObject) obj;
		// optJSONArray yields null when "list" is absent or not an array, and that value is passed
		// to save as it is.
		JSONArray list = response.optJSONArray("list");
		HomePageConfig.saveTopPictures(activity.getApplicationContext(), list);
		// Runs after the save, so the HomePageConfig.load inside setupPager reads the newly stored
		// list.
		activity.setupPager();
	}

	@Override
	public final void onFinish() {
	}

	@Override
	public int getFlag() {
		return 0;
	}

	@Override
	public int resolveCode(int code) {
		return 0;
	}
}
