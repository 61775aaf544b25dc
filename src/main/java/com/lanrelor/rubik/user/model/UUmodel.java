/*
 * Pairs a treatment card number with a uuid, read from the treatement_card and uuid JSON keys.
 */
package com.lanrelor.rubik.user.model;

import java.io.Serializable;

import org.json.JSONObject;

public class UUmodel implements Serializable {

	public String treatementCard;
	public String uuid;

	public UUmodel(JSONObject json) {
		this.treatementCard = json.optString("treatement_card");
		this.uuid = json.optString("uuid");
	}

}
