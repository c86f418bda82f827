package com.garrorix.wifi86.jedi.model;

import json.core.JsonResponse;
import org.brivefen.model.EventBase;

public class DeviceInfo extends EventBase {
	public int autoId;
	public int userId;
	public String startTime;
	public String pauseTime;
	
	@Override
	public void fromJson(JsonResponse json) {
		autoId = json.get("AutoID").asInt();
		userId = json.get("UserID").asInt();
		// Both times are kept as the raw strings sent; nothing here parses them.
		startTime = json.get("StartTime").asString();
		pauseTime = json.get("PauseTime").asString();
	}
	
	
} // class DeviceInfo ...
