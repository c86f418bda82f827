package com.garrorix.wifi86.sandglass.data;

import com.garrorix.wifi86.sandglass.model.GoldTask;

import app.json.JsonResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The coin records of one tab (type 0 income, 1 spending), loaded page by page from page 0. The
 * last page is the one that brought fewer records than a page holds.
 */
public class PagingState {
    // the rows of a page, as the records screen asks for them
    public static final int ROWS = 20;
    public int type;
    public boolean loading;
    // the list is scrolled to its bottom
    public boolean atBottom;
    private final List<GoldTask> items = new ArrayList<>();
    private int pagesLoaded;
    private int lastPageSize;

    public List<GoldTask> getItems() {
        return items;
    }

    public void applyResponse(JsonResponse response) {
        // Reset for each page, so isLastPage looks at this reply alone.
        lastPageSize = 0;
        for (JsonResponse item : response.get("list")) {
            GoldTask record = new GoldTask();
            record.parse(item);
            items.add(record);
            lastPageSize++;
        }
    }

    public void markLoaded() {
        // This is separate from applyResponse, and nextPage moves on only when it is called.
        pagesLoaded++;
    }

    public boolean isLastPage() {
        // A full page of 20 is not taken as the last. If the last page holds exactly 20, one more
        // empty page is needed to see the end.
        return lastPageSize < ROWS;
    }

    public int nextPage() {
        // Pages count from 0, so after two markLoaded calls this asks for page 2.
        return pagesLoaded;
    }
}
