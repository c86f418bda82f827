/*
 * Turns a reply's list into ListItem objects held for getItems. Only code 1 with a list present
 * clears and refills them; any other reply keeps the earlier items.
 */
package com.garrorix.wifi86.jedi.response;

import android.support.annotation.NonNull;

import app.json.JsonResponse;
import com.garrorix.wifi86.jedi.model.ListItem;

import java.util.ArrayList;
import java.util.List;

public class ItemListResponse {

  private final List<ListItem> items = new ArrayList<ListItem>();

  public ItemListResponse parseResponse(@NonNull JsonResponse response) {
    int statusCode = response.get("code").asInt();
    response.get("msg").asString();
    if (statusCode == 1 && response.has("list")) {
      this.items.clear();
      for (JsonResponse line : response.get("list")) {
        ListItem item = new ListItem();
        item.parse(line);
        this.items.add(item);
      }
    }
    return this;
  }

  /**
   * Returns the live list itself, so a later parseResponse call clears and refills what callers
   * hold.
   */
  @NonNull
  public List<ListItem> getItems() {
    return this.items;
  }
}
