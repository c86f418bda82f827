package com.garrorix.wifi86.yoda.model;

import app.json.JsonResponse;

import org.brivefen.model.JsonModel;

/**
 * A recommended program of the home list; resId is also the cursor of the next page.
 */
public class ProgramItem extends JsonModel {

    public int resId;
    public String title;
    public String logo;
    public String publishTime;
    public String url;

    @Override
    public void parse(JsonResponse json) {
        // The resId of the last item read is the cursor that fetchRecommendations takes for the
        // next page.
        this.resId = json.get("resId").asInt();
        this.title = json.get("title").asString();
        this.logo = json.get("logo").asString();
        this.publishTime = json.get("publishTime").asString();
        this.url = json.get("url").asString();
    }
}
