/*
 * Holds one bill entry read from a JSON response. parse copies the fields and, when Time is
 * non-empty, splits off its date part and stores year, month and day through DateUtils.
 */
package com.garrorix.wifi86.jedi.model;

import java.text.ParseException;
import java.util.Date;
import app.json.JsonResponse;
import org.brivefen.model.JsonModel;
import org.brivefen.net.DateUtils;

public class BillItem extends JsonModel {
	public int type;
	public String device;   // 设备名称
	public String taskName;
	public int payType;     // 支付方式
	public int money;
	public String time;
	public int year;
	public int month;
	public int day;

	public BillItem() {
		
	}
	
	@Override
	public void parse(JsonResponse json) {
		type = json.get("Type").asInt();
		device = json.get("Device").asString();
		taskName = json.get("TaskName").asString();
		payType = json.get("PayType").asInt();
		money = json.get("Money").asInt();
		time = json.get("Time").asString();
		
		if (null != time && !"".equals(time)) {
			parseDate();
		}
	} // parse ...

	/**
	 * Needs time to be set. Only the text before the first space is parsed, or the whole string if
	 * there is no space; if DateUtils cannot parse it, year, month and day keep their previous
	 * values, which are 0 on a new object.
	 */
	public void parseDate() {
		String[] dateAndTime = time.split(" ");
		String dateStr = dateAndTime[0];
		try {
			Date date = DateUtils.parse(dateStr);
			year = DateUtils.getYear(date);
			month = DateUtils.getMonth(date);
			day = DateUtils.getDay(date);
		}
		catch (ParseException ignore) { }
	}
} // class BillItem ...

// BillItem.java ...
