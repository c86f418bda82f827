/*
 * Click listener that opens the share dialog by passing the clicked view to
 * WebActivity.openShareDialog; instances come only from create.
 */
package com.garrorix.wifi86.controller;

import android.view.View;

final class WebShareClickListener implements View.OnClickListener {
   
   private final WebActivity activity;

   private WebShareClickListener(WebActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(WebActivity activity) {
      return new WebShareClickListener(activity);
   }

   @Override
   public void onClick(View v) {
      this.activity.openShareDialog(v);
   }
}
