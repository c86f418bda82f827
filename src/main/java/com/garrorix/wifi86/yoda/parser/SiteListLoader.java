package com.garrorix.wifi86.yoda.parser;

import app.json.JsonResponse;

import com.garrorix.wifi86.yoda.model.SiteItem;

/**
 * The sites the program list offers to subscribe to.
 */
public class SiteListLoader extends SiteListParser {

    /**
     * Replaces the items with the sites of the reply's list.
     */
    @Override
    public void parse(JsonResponse response) {
        // Cleared first, so a repeated reply does not duplicate the sites the parent appends.
        this.clear();
        super.parse(response);
    }

    /**
     * The request that reports the checked sites: {"siteIds":"3,5,8"}, their ids joined by commas.
     */
    public JsonResponse getRequestData() {
        StringBuilder siteIds = new StringBuilder();
        for (SiteItem item : this.items) {
            if (item.checked) {
                // A comma goes only between ids: three checked sites give "3,5,8".
                if (siteIds.length() > 0) {
                    siteIds.append(',');
                }
                siteIds.append(item.siteId);
            }
        }
        return new JsonResponse().put("siteIds", siteIds.toString());
    }
}
