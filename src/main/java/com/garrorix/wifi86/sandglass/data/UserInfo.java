package com.garrorix.wifi86.sandglass.data;

import com.garrorix.wifi86.sandglass.model.GoodsItem;

import app.json.JsonResponse;
import org.brivefen.model.JsonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The coin exchange's user: the gold balance and the goods on offer (read from the goods list).
 */
public class UserInfo extends JsonModel {
    private int gold;
    private final List<GoodsItem> goodsList = new ArrayList<>();

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void deduct(int amount) {
        // This changes the local balance only. parse never reads gold back.
        gold -= amount;
    }

    public List<GoodsItem> getGoodsList() {
        return goodsList;
    }

    @Override
    public void parse(JsonResponse response) {
        // Each parse replaces the goods, while gold keeps its value until setGold.
        goodsList.clear();
        for (JsonResponse item : response.get("list")) {
            GoodsItem goods = new GoodsItem();
            goods.parse(item);
            goodsList.add(goods);
        }
    }
}
