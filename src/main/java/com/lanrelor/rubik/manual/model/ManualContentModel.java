/*
 * Copies five string fields out of a manual detail JSON object; a null object leaves every field
 * null, while a missing key gives an empty string through optString.
 */
package com.lanrelor.rubik.manual.model;

import org.json.JSONObject;

public class ManualContentModel {
	public String title;
	public String content;
	public String photoUrl;
	public String createTime;
	public String updateTime;

	public ManualContentModel(JSONObject json) {

		if (json != null) {
			title = json.optString("title");
			content = json.optString("content");
			photoUrl = json.optString("photo_url");
			createTime = json.optString("create_time");
			updateTime = json.optString("update_time");
		}
	}
}
