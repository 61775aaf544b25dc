/*
 * Holds one area entry, an id and a display name, read from the classId and className keys of a
 * JSON object.
 */
package com.lanrelor.rubik.user.model;

import java.io.Serializable;

import org.json.JSONObject;

public class AreaModel implements Serializable {

	/**
	 * classId : 511503 className : 南溪区
	 */
	// {"classId":"220211","className":"船营区"}


	public String classId;
	public String className;

	public AreaModel(JSONObject json) {
		this.classId = json.optString("classId");
		this.className = json.optString("className");
	}
}
