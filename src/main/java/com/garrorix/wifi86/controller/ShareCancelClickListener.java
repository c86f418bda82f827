/*
 * Passes the clicked view to WebActivity.dismissShareDialog, which does the dismissing. The
 * listener itself keeps only the activity given to create.
 */
package com.garrorix.wifi86.controller;

import android.view.View;

/**
 * Dismisses the share dialog from its cancel button.
 */
final class ShareCancelClickListener implements View.OnClickListener {
   
   private final WebActivity activity;

   private ShareCancelClickListener(WebActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(WebActivity activity) {
      return new ShareCancelClickListener(activity);
   }

   @Override
   public void onClick(View v) {
      
      this.activity.dismissShareDialog(v);
   }

}
