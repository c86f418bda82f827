package com.garrorix.wifi86.yoda.parser;

import app.json.JsonResponse;

import com.garrorix.wifi86.yoda.model.SiteItem;

import org.brivefen.collection.ItemList;

/**
 * The sites of a reply ({"code":1,"list":[{siteId,name,url,icon,source,recommended},...]}).
 */
public class SiteListParser extends ItemList<SiteItem> {

    /**
     * Appends the sites of the reply's list after the items already held.
     */
    @Override
    public void parse(JsonResponse response) {
        // This appends. A subclass that wants each reply to replace the list clears first, as
        // SiteListLoader does.
        for (JsonResponse json : response.get("list")) {
            SiteItem item = new SiteItem();
            item.parse(json);
            this.add(item);
        }
    }
}
