package com.garrorix.wifi86.jedi.controller;

/**
 * Adapts the network callback to StoreListFragment, casting each response to b.a.d before passing
 * it on.
 */
final class ControllerCallback implements org.brivefen.net.callback.Callback {

  private final StoreListFragment controller;

  private ControllerCallback(StoreListFragment controller) {
    this.controller = controller;
  }

  public static org.brivefen.net.callback.Callback wrap(StoreListFragment controller) {
    return new ControllerCallback(controller);
  }

  @Override
  public void accept(Object response) {
    StoreListFragment.onStoresLoaded(controller, (b.a.d) response);
  }

}
