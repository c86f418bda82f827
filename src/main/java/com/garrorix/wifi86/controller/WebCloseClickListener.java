/*
 * Keeps only the activity and passes the clicked view to WebActivity.onCloseClick. Instances are
 * made only through create, because the constructor is private.
 */
package com.garrorix.wifi86.controller;

import android.view.View;

/**
 * Routes the web page's close button to the activity's handler.
 */
final class WebCloseClickListener implements View.OnClickListener {
   
   private final WebActivity activity;

   private WebCloseClickListener(WebActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(WebActivity activity) {
      return new WebCloseClickListener(activity);
   }

   @Override
   public void onClick(View v) {
      this.activity.onCloseClick(v);
   }
}
