/*
 * Holds RecordItem objects parsed from a reply in a public list created by the constructor. A
 * code-1 reply with a list clears and refills it, while anything else keeps the earlier records.
 */
package com.garrorix.wifi86.jedi.response;

import android.support.annotation.NonNull;

import app.json.JsonResponse;
import com.garrorix.wifi86.jedi.model.RecordItem;

import java.util.ArrayList;
import java.util.List;

public class RecordListResponse {
  public List<RecordItem> records;

  public RecordListResponse() {
    this.records = new ArrayList<RecordItem>();
  }

  public RecordListResponse parseResponse(@NonNull JsonResponse response) {
    int resultCode = response.get("code").asInt();
    response.get("msg").asString();
    if (resultCode == 1 && response.has("list")) {
      // Clearing only after both checks means a failed reply never empties the records.
      this.records.clear();
      for (JsonResponse line : response.get("list")) {
        RecordItem item = new RecordItem();
        item.parse(line);
        this.records.add(item);
      }
    }
    return this;
  }
}
