package com.garrorix.wifi86.jedi.widget;

import app.json.JsonResponse;
import org.brivefen.util.Action;
import org.brivefen.util.Callback2;

/**
 * Hands the router status to UCGuideView.handleConnectResult with the skip action it was made for.
 */
final class GuideStepResultCallback implements Callback2 {

  private final UCGuideView view;
  private final Action skipAction;

  private GuideStepResultCallback(UCGuideView view, Action skipAction) {
    this.view = view;
    this.skipAction = skipAction;
  }

  public static Callback2 create(UCGuideView view, Action skipAction) {
    return new GuideStepResultCallback(view, skipAction);
  }

  @Override
  public void accept(Object resultCode, Object result) {
    // Forwards the skip action bound at creation with the reply; resultCode must be an Integer and
    // result a JsonResponse, or the casts throw.
    view.handleConnectResult(skipAction, (Integer) resultCode, (JsonResponse) result);
  }
}
