/*
 * Back stack listener built only through wrap; every push or pop calls
 * JediEntryActivity.resumeTopFragment, and the listener itself reads nothing from the stack.
 */
package com.garrorix.wifi86.jedi.controller;

/**
 * When the back stack changes, resumes the top fragment of JediEntryActivity.
 */
final class JediEntryCallback implements android.support.v4.app.FragmentManager.OnBackStackChangedListener {
  private final JediEntryActivity activity;

  private JediEntryCallback(JediEntryActivity activity) {
    this.activity = activity;
  }

  public static android.support.v4.app.FragmentManager.OnBackStackChangedListener wrap(JediEntryActivity activity) {
    return new JediEntryCallback(activity);
  }

  @Override
  public void onBackStackChanged() {
    activity.resumeTopFragment();
  }
}
