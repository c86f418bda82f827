/*
 * Holds the user's hotspot account state, parsed from JSON. The id and phone getters prefer the
 * logged-in user held by AppSession. getUserId takes the session id whenever a user exists, while
 * getPhone only fills an empty phone from it, and both write the value back into the field.
 */
package com.garrorix.wifi86.jedi.model;

import app.json.JsonResponse;
import org.app.callback.UserInfo;
import org.brivefen.model.JsonModel;
import org.brivefen.net.AppSession;

public class HotspotInfo extends JsonModel {
	public long userId;
	public String phone;
	/**
	 * Counts as paused until parse runs; after that only IsPause equal to 1 means paused.
	 */
	public boolean paused = true;
	public String macAddress;
	public String ip;
	public int money;
	public int deviceCount;

	public HotspotInfo() {
		
	}
	public HotspotInfo(JsonResponse json) {
		parse(json);
	}
	
	@Override
	public void parse(JsonResponse json) {
		// UserID is read with asInt and widened to long.
		userId = json.get("UserID").asInt();
		phone = json.get("Phone").asString();
		paused = (1 == json.get("IsPause").asInt());
		macAddress = json.get("macAddress").asString();
		ip = json.get("IP").asString();
		money = json.get("Money").asInt();
		deviceCount = json.get("DeviceCount").asInt();
	} // parse ...
	
	/**
	 * Only a negative Money value counts as debt; zero does not.
	 */
	public boolean isInDebt() { return (money < 0); }
	public boolean hasDevices() { return (deviceCount > 0); }

	public long getUserId() {
		UserInfo user = AppSession.getUser();
		if (null != user) userId = user.getUserId();
		return userId;
	} // getUserId ...
	public String getPhone() {
		if (null == phone || "".equals(phone)) {
			UserInfo user = AppSession.getUser();
			if (null != user) phone = user.getMobile();
		}
		return phone;
	} // getPhone ...
} // class HotspotInfo ...
