package com.garrorix.wifi86.jedi.widget;

import app.json.JsonResponse;
import org.brivefen.util.Callback2;

/**
 * Hands the router login result to UCGuideView.handleSetPasswordResult with the two names it was
 * made for, in that order.
 */
final class GuideResultCallback implements Callback2 {

  private final UCGuideView view;
  private final String first;
  private final String second;

  private GuideResultCallback(UCGuideView view, String first, String second) {
    this.view = view;
    this.first = first;
    this.second = second;
  }

  public static Callback2 create(UCGuideView view, String first, String second) {
    return new GuideResultCallback(view, first, second);
  }

  @Override
  public void accept(Object resultCode, Object result) {
    // resultCode must be an Integer and result a JsonResponse, or the casts throw before
    // handleSetPasswordResult is reached; null values pass the casts.
    view.handleSetPasswordResult(first, second, (Integer) resultCode, (JsonResponse) result);
  }
}
