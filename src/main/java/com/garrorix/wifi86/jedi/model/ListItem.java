/*
 * Holds one entry of a device list from JSON; the keys id and type fill deviceId and deviceType,
 * and the others map by name.
 */
package com.garrorix.wifi86.jedi.model;

import app.json.JsonResponse;
import org.brivefen.model.JsonModel;

public class ListItem extends JsonModel {
	public String remark;
	/** 手机号码 */
	public String phone;
	public String mac;
	public int deviceId;
	public int deviceType;

	@Override
	public void parse(JsonResponse json) {
		remark = json.get("remark").asString();
		phone = json.get("phone").asString();
		mac = json.get("mac").asString();
		deviceId = json.get("id").asInt();
		deviceType = json.get("type").asInt();
	}
	
} // class ListItem ...
