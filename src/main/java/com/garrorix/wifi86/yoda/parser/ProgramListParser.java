package com.garrorix.wifi86.yoda.parser;

import app.json.JsonResponse;

import com.garrorix.wifi86.yoda.model.ProgramItem;

import org.brivefen.collection.ItemList;

/**
 * The programs of the pages read so far
 * ({"code":1,"list":[{resId,title,logo,publishTime,url},...]}).
 */
public class ProgramListParser extends ItemList<ProgramItem> {

    /**
     * Appends the programs of the reply's list after the items already held, so pages add up.
     */
    @Override
    public void parse(JsonResponse response) {
        // Nothing is cleared, so to start again from the first page the caller must empty the list
        // first.
        for (JsonResponse json : response.get("list")) {
            ProgramItem item = new ProgramItem();
            item.parse(json);
            this.add(item);
        }
    }
}
