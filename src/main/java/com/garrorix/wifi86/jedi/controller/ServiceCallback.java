/*
 * Built only through wrap; every push or pop on the back stack calls resumeTopFragment, and the
 * listener itself reads nothing from the stack.
 */
package com.garrorix.wifi86.jedi.controller;

/**
 * When the back stack changes, resumes the top fragment of ServiceActivity.
 */
final class ServiceCallback implements android.support.v4.app.FragmentManager.OnBackStackChangedListener {

  private final ServiceActivity activity;

  private ServiceCallback(ServiceActivity activity) {
    this.activity = activity;
  }

  public static android.support.v4.app.FragmentManager.OnBackStackChangedListener wrap(ServiceActivity activity) {
    return new ServiceCallback(activity);
  }

  @Override
  public void onBackStackChanged() {
    activity.resumeTopFragment();
  }

}
