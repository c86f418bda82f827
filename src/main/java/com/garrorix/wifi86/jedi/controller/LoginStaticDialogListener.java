/*
 * Shared dialog listener that holds no activity: a single instance, created when the class loads,
 * forwards every button press to the static LoginActivity.ignoreDialog.
 */
package com.garrorix.wifi86.jedi.controller;

import android.content.DialogInterface;

final class LoginStaticDialogListener implements DialogInterface.OnClickListener {

  private final static LoginStaticDialogListener instance = new LoginStaticDialogListener();

  private LoginStaticDialogListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return instance;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    LoginActivity.ignoreDialog(dialogInterface, i);
  }
}
