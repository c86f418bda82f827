/*
 * Holds a device record from a JSON response; parse copies AutoID, UserID and the start and pause
 * times as plain strings, unchecked.
 */
package com.garrorix.wifi86.jedi.model;

import app.json.JsonResponse;
import org.brivefen.model.JsonModel;

public class DeviceInfo extends JsonModel {
	public int autoId;
	public int userId;
	public String startTime;
	public String pauseTime;
	
	@Override
	public void parse(JsonResponse json) {
		autoId = json.get("AutoID").asInt();
		userId = json.get("UserID").asInt();
		startTime = json.get("StartTime").asString();
		pauseTime = json.get("PauseTime").asString();
	}
	
	
} // class DeviceInfo ...
