package com.garrorix.wifi86.sandglass.data;

import com.garrorix.wifi86.sandglass.model.RoomInfo;

import app.json.JsonResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The live rooms loaded so far, page by page. The list is exhausted once a page brings no room.
 */
public class ListState {
    public final List<RoomInfo> items = new ArrayList<>();
    public boolean loading;
    public boolean atBottom;
    private int lastPageSize;
    private boolean exhausted;

    public void addPage(JsonResponse response) {
        // Counts this page only, so onLoadFinished can tell whether it brought any room.
        lastPageSize = 0;
        for (JsonResponse item : response.get("list")) {
            RoomInfo room = new RoomInfo();
            room.parse(item);
            items.add(room);
            lastPageSize++;
        }
    }

    public void onLoadFinished() {
        // Call after addPage. If no addPage came first, the previous page's count decides.
        exhausted = lastPageSize == 0;
    }

    public boolean isExhausted() {
        return exhausted;
    }

    /** The next page starts after the rooms loaded so far. */
    public int nextOffset() {
        // The offset counts rooms, not pages: with 35 rooms loaded, the next request starts at 35.
        return items.size();
    }
}
