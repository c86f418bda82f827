/*
 * Dialog button adapter built through wrap; it forwards the dialog and the button index unchanged
 * to LoginActivity.onVoiceDialogConfirm, which decides what each button does.
 */
package com.garrorix.wifi86.jedi.controller;

import android.content.DialogInterface;

final class LoginDialogListener implements DialogInterface.OnClickListener {

  private final LoginActivity activity;

  private LoginDialogListener(LoginActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener wrap(LoginActivity activity) {
    return new LoginDialogListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    activity.onVoiceDialogConfirm(dialogInterface, i);
  }

}
