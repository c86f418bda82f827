/*
 * Parses a device list reply into HotspotInfo objects. Only a code-1 reply carrying a list
 * replaces the held entries with freshly parsed ones. Any other reply leaves the previous contents
 * untouched.
 */
package com.garrorix.wifi86.jedi.response;

import android.support.annotation.NonNull;

import app.json.JsonResponse;
import com.garrorix.wifi86.jedi.model.HotspotInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceListResponse {

  private final List<HotspotInfo> devices = new ArrayList<HotspotInfo>();

  public DeviceListResponse parseResponse(@NonNull JsonResponse response) {
    int resultCode = response.get("code").asInt();
    if (resultCode == 1 && response.has("list")) {
      this.devices.clear();
      for (JsonResponse line : response.get("list")) {
        HotspotInfo device = new HotspotInfo();
        device.parse(line);
        this.devices.add(device);
      }
    }
    return this;
  }

}
