/*
 * Holds one selectable place parsed from JSON, with its ids, address, coordinates, time and
 * distance, and is Serializable.
 */
package com.garrorix.wifi86.jedi.model;

import java.io.Serializable;
import app.json.JsonResponse;
import org.brivefen.model.JsonModel;

public class SelectableOption extends JsonModel implements Serializable {
	public int autoId;// 编号
	public String name;
	public int cityId;
	public int areaId;
	public String address;
	public double longitude;
	public double latitude;
	public String time;
	public int distance;

	public SelectableOption() {
		
	}
	/**
	 * Fills every field at construction by calling parse.
	 */
	public SelectableOption(JsonResponse json) {
		parse(json);
	}
	@Override
	public void parse(JsonResponse json) {
		autoId = json.get("autoid").asInt();
		name = json.get("name").asString();
		cityId = json.get("cityid").asInt();
		areaId = json.get("areaid").asInt();
		address = json.get("address").asString();
		// The keys lat and lng map to latitude and longitude; the order of reads does not matter,
		// since each sets its own field.
		latitude = json.get("lat").asDouble();
		longitude = json.get("lng").asDouble();
		time = json.get("time").asString();
		distance = json.get("dist").asInt();
	}
}
