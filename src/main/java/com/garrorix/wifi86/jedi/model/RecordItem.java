/*
 * Holds one recharge record from JSON, with recharge, bonus and paid amounts and a display title.
 */
package com.garrorix.wifi86.jedi.model;

import app.json.JsonResponse;
import org.brivefen.model.JsonModel;

public class RecordItem extends JsonModel {
	public int autoId;
	/** 充值金额 */
	public int rechargeMoney;
	/** 赠送金额 */
	public int giveMoney;
	/** 支付金额 */
	public int payMoney;
	/** 对应的文本 */
	public String title;
	
	@Override
	public void parse(JsonResponse json) {
		autoId = json.get("AutoID").asInt();
		// The key is read as RecchergMoney, spelled exactly so.
		rechargeMoney = json.get("RecchergMoney").asInt();
		giveMoney = json.get("GiveMoney").asInt();
		payMoney = json.get("PayMoney").asInt();
		title = json.get("Title").asString();
	}

}// class RecordItem ...
