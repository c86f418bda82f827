/*
 * Parses a status reply into an active flag, a remaining count and a DeviceInfo list. Only a
 * code-1 reply changes anything.
 */
package com.garrorix.wifi86.jedi.response;

import android.support.annotation.NonNull;

import app.json.JsonResponse;
import com.garrorix.wifi86.jedi.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class StatusResponse {
  public boolean active;

  public int remaining;

  private final List<DeviceInfo> items = new ArrayList<DeviceInfo>();

  public StatusResponse parseResponse(@NonNull JsonResponse response) {
    int statusCode = response.get("code").asInt();
    response.get("msg").asString();
    if (statusCode == 1) {
      // For example, total 1 gives remaining 2, and a total above 3 makes it negative.
      this.remaining = 3 - response.get("total").asInt();
      this.active = response.get("state").asInt() == 1;
      // The two fields are set from any code-1 reply, but the list is refreshed only when one is
      // present.
      if (response.has("list")) {
        this.items.clear();
        for (JsonResponse line : response.get("list")) {
          DeviceInfo info = new DeviceInfo();
          info.parse(line);
          this.items.add(info);
        }
      }
    }
    return this;
  }

  @NonNull
  public List<DeviceInfo> getItems() {
    return this.items;
  }
}
