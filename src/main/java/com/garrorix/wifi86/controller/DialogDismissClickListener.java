/*
 * Click listener that hands its stored dialog and the clicked view to the static
 * WebActivity.dismissGuideDialog, so it needs no activity reference.
 */
package com.garrorix.wifi86.controller;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
   
   private final Dialog dialog;

   private DialogDismissClickListener(Dialog dialog) {
      this.dialog = dialog;
   }

   public static View.OnClickListener create(Dialog dialog) {
      return new DialogDismissClickListener(dialog);
   }

   @Override
   public void onClick(View v) {
      WebActivity.dismissGuideDialog(this.dialog, v);
   }
}
