package com.garrorix.wifi86.jedi.controller;

/**
 * On callback a(), resumes the top fragment of ServiceActivity.
 */
final class ServiceCallback implements android.support.v4.app.ak.b_2 {

  private final ServiceActivity activity;

  private ServiceCallback(ServiceActivity activity) {
    this.activity = activity;
  }

  public static android.support.v4.app.ak.b_2 wrap(ServiceActivity activity) {
    return new ServiceCallback(activity);
  }

  @Override
  public void a() {
    activity.resumeTopFragment();
  }

}
