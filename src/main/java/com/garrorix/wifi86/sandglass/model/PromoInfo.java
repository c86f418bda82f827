/*
 * Promotion data parsed from JSON, with the nested labels array turned into TaskItem objects.
 * TaskItem is Serializable too, so the whole object including its list can be serialized.
 */
package com.garrorix.wifi86.sandglass.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.json.JsonResponse;
import org.brivefen.model.JsonModel;

public class PromoInfo extends JsonModel implements Serializable {
    public String title;
    public String url;
    public String logo;
    public String remark;
    public List<TaskItem> labels = new ArrayList<>();

    @Override
    public void parse(JsonResponse response) {
        title = response.get("title").getString();
        url = response.get("url").getString();
        logo = response.get("logo").getString();
        remark = response.get("remark").getString();
        // Clearing first means a repeated parse replaces the labels instead of appending
        // duplicates.
        labels.clear();
        for (JsonResponse r : response.get("labels")) {
            TaskItem item = new TaskItem();
            item.parse(r);
            labels.add(item);
        }
    }
}
