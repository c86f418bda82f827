package com.garrorix.wifi86.sandglass.data;

import com.garrorix.wifi86.sandglass.model.PromoInfo;

import app.json.JsonResponse;
import org.brivefen.collection.ItemList;

/**
 * The share tasks: each reply replaces the list, in place, as the adapter holds it.
 */
public class TaskList extends ItemList<PromoInfo> {
    @Override
    public void parse(JsonResponse response) {
        // Cleared in place rather than replaced, so the adapter's list shows the new items. An
        // empty reply empties it.
        clear();
        for (JsonResponse item : response.get("list")) {
            PromoInfo info = new PromoInfo();
            info.parse(item);
            add(info);
        }
    }
}
