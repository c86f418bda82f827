/*
 * Keeps selectable options parsed from a reply together with the current selection. parseResponse
 * replaces the options on a code-1 reply that carries a list. selectIndex records an index and
 * picks the matching option.
 */
package com.garrorix.wifi86.jedi.response;

import android.support.annotation.NonNull;

import app.json.JsonResponse;
import com.garrorix.wifi86.jedi.model.SelectableOption;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectableListResponse implements Serializable {

  public SelectableOption selected;

  public int selectedIndex;

  public List<SelectableOption> options;

  public SelectableListResponse() {
    this.options = new ArrayList<SelectableOption>();
  }

  /**
   * The index is stored even when out of range, and then selected keeps its earlier value. A
   * negative index throws from get. A later parseResponse does not update selected.
   */
  public void selectIndex(int index) {
    this.selectedIndex = index;
    if (this.options.size() > index) {
      this.selected = this.options.get(index);
    }
  }

  public SelectableListResponse parseResponse(@NonNull JsonResponse response) {
    int resultCode = response.get("code").asInt();
    response.get("msg").asString();
    if (resultCode == 1 && response.has("list")) {
      this.options.clear();
      for (JsonResponse line : response.get("list")) {
        SelectableOption option = new SelectableOption(line);
        this.options.add(option);
      }
    }
    return this;
  }
}
