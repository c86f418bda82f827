/*
 * Dialog button listener tied to an AboutActivity; its onClick ignores both the dialog and the
 * button index.
 */
package com.garrorix.wifi86.jedi.controller;

import android.content.DialogInterface;

class AboutDialogListener implements DialogInterface.OnClickListener {
  final AboutActivity activity;

  AboutDialogListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
