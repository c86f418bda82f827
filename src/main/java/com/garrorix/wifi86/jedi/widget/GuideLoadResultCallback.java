package com.garrorix.wifi86.jedi.widget;

import app.json.JsonResponse;
import org.brivefen.util.Callback;

/**
 * Hands the bind reply to UCGuideView.handleBindResult with the two names it was made for, in that
 * order.
 */
final class GuideLoadResultCallback implements Callback {

  private final UCGuideView view;
  private final String first;
  private final String second;

  private GuideLoadResultCallback(UCGuideView view, String first, String second) {
    this.view = view;
    this.first = first;
    this.second = second;
  }

  public static Callback create(UCGuideView view, String first, String second) {
    return new GuideLoadResultCallback(view, first, second);
  }

  @Override
  public void accept(Object result) {
    // A result of any type other than JsonResponse makes the cast throw before handleBindResult
    // runs; null passes through as null.
    view.handleBindResult(first, second, (JsonResponse) result);
  }
}
