/*
 * Keeps only the activity and passes the clicked view to WebActivity.onRefreshClick. Instances are
 * made only through create, because the constructor is private.
 */
package com.garrorix.wifi86.controller;

import android.view.View;

/**
 * Routes the web page's refresh button to the activity's handler.
 */
final class WebRefreshClickListener implements View.OnClickListener {
   
   private final WebActivity activity;

   private WebRefreshClickListener(WebActivity activity) {
      this.activity = activity;
   }

   public static View.OnClickListener create(WebActivity activity) {
      return new WebRefreshClickListener(activity);
   }

   @Override
   public void onClick(View v) {
      this.activity.onRefreshClick(v);
   }

}
