/*
 * Keeps only the activity and passes the clicked view to WebActivity.onForwardClick. Instances are
 * made only through create, because the constructor is private.
 */
package com.garrorix.wifi86.controller;

import android.view.View;

/**
 * Routes the web page's forward button to the activity's handler.
 */
final class WebForwardClickListener implements View.OnClickListener {
   
   private final WebActivity activity;

   private WebForwardClickListener(WebActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(WebActivity activity) {
      return new WebForwardClickListener(activity);
   }

   @Override
   public void onClick(View v) {
      
      this.activity.onForwardClick(v);
   }

}
