package com.garrorix.wifi86.jedi.controller;

/**
 * Adapts the network callback to StoreListFragment, casting each response to JsonResponse before
 * passing it on.
 */
final class ControllerCallback implements org.brivefen.util.Callback {

  private final StoreListFragment controller;

  private ControllerCallback(StoreListFragment controller) {
    this.controller = controller;
  }

  public static org.brivefen.util.Callback wrap(StoreListFragment controller) {
    return new ControllerCallback(controller);
  }

  @Override
  public void accept(Object response) {
    controller.onStoresLoaded((app.json.JsonResponse) response);
  }

}
