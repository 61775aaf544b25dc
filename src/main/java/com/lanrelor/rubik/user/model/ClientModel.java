/*
 * Holds a client's name, phone, sex, address and ID card read from one JSON object; the ID card
 * comes from the snake_case key id_card.
 */
package com.lanrelor.rubik.user.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ClientModel implements Serializable {

	public String name;
	public String phone;
	public String sex;
	public String address;
	public String idCard;

	public ClientModel(JSONObject json) {
		this.name = json.optString("name");
		this.sex = json.optString("sex");
		this.idCard = json.optString("id_card");
		this.address = json.optString("address");
		this.phone = json.optString("phone");
	}

}
