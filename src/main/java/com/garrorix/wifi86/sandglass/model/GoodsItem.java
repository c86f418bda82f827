/*
 * One exchangeable good parsed from a JSON object. ActivityCoinChange compares price with the gold
 * balance and sends id in the exchange request.
 */
package com.garrorix.wifi86.sandglass.model;

import app.json.JsonResponse;
import org.brivefen.model.JsonModel;

public class GoodsItem extends JsonModel {
    public int id;
    public String title;
    public String tips;
    public String image;
    public int price;
    public String remark;

    @Override
    public void parse(JsonResponse response) {
        id = response.get("ID").getInt();
        title = response.get("Title").getString();
        tips = response.get("Tips").getString();
        image = response.get("Image").getString();
        price = response.get("Price").getInt();
        remark = response.get("Remark").getString();
    }
}
