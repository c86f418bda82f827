package com.garrorix.wifi86.yoda.parser;

import android.app.Activity;

import app.json.JsonResponse;

import com.garrorix.wifi86.yoda.data.SiteDatabase;
import com.garrorix.wifi86.yoda.model.SiteItem;

import org.brivefen.collection.ItemList;
import org.brivefen.util.Action;

/**
 * The tiles of the subscription grid, and the sync of the default sites into the site database.
 */
public class SiteSyncer extends ItemList<SiteItem> {

    /**
     * On a worker thread, saves each default site of the reply that the database does not hold yet
     * at the end of the grid (a site the user removed stays removed); then runs done on the UI
     * thread. The items are not changed.
     */
    public void startSync(final Activity activity, final JsonResponse response, final Action done) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (JsonResponse json : response.get("list")) {
                    SiteItem item = new SiteItem();
                    item.parse(json);
                    // 999 puts new sites after the user's own, which updatePositions numbers from
                    // 1. Sites saved together tie and sort by site id.
                    item.position = 999;
                    // INSERT OR IGNORE: a site already held, even at -1, keeps its row and its
                    // position.
                    SiteDatabase.saveNewSite(item);
                }
                // done runs only after every site is saved, back on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        done.run();
                    }
                });
            }
        }).start();
    }
}
