/*
 * Forwards a click to the owning HomeFragment's task button handler, together with the dialog that
 * was bound when the listener was created.
 */
package com.garrorix.wifi86.controller;

import android.app.Dialog;
import android.view.View;

final class DialogButtonClickListener implements View.OnClickListener
{
   private final HomeFragment owner;

   private final Dialog dialog;

   private DialogButtonClickListener(HomeFragment owner, Dialog dialog)
   {
      this.owner = owner;
      this.dialog = dialog;
   }

   public static View.OnClickListener create(HomeFragment owner, Dialog dialog)
   {
      return new DialogButtonClickListener(owner, dialog);
   }

   @Override
   public void onClick(View v)
   {
      // The stored dialog goes first and the clicked view second, so the handler knows which
      // dialog the button belongs to.
      owner.onTaskButtonClick(dialog, v);
   }
}
