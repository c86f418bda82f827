/*
 * Binds the base response type to guide items; its parseResponse override reads nothing from the
 * JSON.
 */
package com.garrorix.wifi86.jedi.response;

import lib.json.JsonResponse;
import com.garrorix.wifi86.jedi.model.GuideItem;
import org.brivefen.response.BaseResponse;

public class ActionResponse extends BaseResponse<GuideItem> {

  @Override
  protected void parseResponse(JsonResponse response) {
  }
}
