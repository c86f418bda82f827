package com.garrorix.wifi86.yoda.model;

import app.json.JsonResponse;

import org.brivefen.model.JsonModel;

/**
 * A site: a tile of the home grid, a row of the program list, or a row of the site database.
 */
public class SiteItem extends JsonModel {

    /**
     * The primary key of the sites table. 0 marks a built-in tile with no row.
     */
    public int siteId;
    /**
     * Place in the user's grid: above 0 subscribed, shown in this order; 0 never saved; -1
     * unsubscribed.
     */
    public int position;
    /**
     * Icon: 0 home, 1 remote (icon), 2 add, 3 game.
     */
    public int source;
    public String name;
    public String url;
    public String icon;
    /**
     * Subscribed, in the program list.
     */
    public boolean checked;
    /**
     * Built in: cannot be dragged.
     */
    public boolean fixed;
    /**
     * Can be removed from the grid.
     */
    public boolean removable;
    /**
     * Shows the recommended badge.
     */
    public boolean recommended;

    @Override
    public void parse(JsonResponse json) {
        // parse leaves position, checked, fixed and removable untouched. The database or the
        // screen sets them.
        this.siteId = json.get("siteId").asInt();
        this.name = json.get("name").asString();
        this.url = json.get("url").asString();
        this.icon = json.get("icon").asString();
        this.source = json.get("source").asInt();
        // Read here as a JSON boolean, but stored as 0 or 1 in the database.
        this.recommended = json.get("recommended").getBoolean();
    }
}
