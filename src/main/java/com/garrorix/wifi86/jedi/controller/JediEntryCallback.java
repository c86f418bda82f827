package com.garrorix.wifi86.jedi.controller;

/**
 * On callback a(), resumes the top fragment of JediEntryActivity.
 */
final class JediEntryCallback implements android.support.v4.app.ak.b_2 {
  private final JediEntryActivity activity;

  private JediEntryCallback(JediEntryActivity activity) {
    this.activity = activity;
  }

  public static android.support.v4.app.ak.b_2 wrap(JediEntryActivity activity) {
    return new JediEntryCallback(activity);
  }

  @Override
  public void a() {
    activity.resumeTopFragment();
  }
}
