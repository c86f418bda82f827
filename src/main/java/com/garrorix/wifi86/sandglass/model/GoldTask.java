/*
 * Holds one gold record parsed from the JSON keys Time, Gold, ProTitle and Type. parse sets only
 * those four fields, so sort, id and state keep their current values, which are 0 for a new
 * object.
 */
package com.garrorix.wifi86.sandglass.model;

import app.json.JsonResponse;
import org.brivefen.model.JsonModel;

public class GoldTask extends JsonModel {
    public String time;
    public int gold;
    public String proTitle;
    public int type;
    public int sort;
    public int id;
    public int state;

    @Override
    public void parse(JsonResponse response) {
        time = response.get("Time").getString();
        gold = response.get("Gold").getInt();
        proTitle = response.get("ProTitle").getString();
        type = response.get("Type").getInt();
    }

}
