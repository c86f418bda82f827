/*
 * A Runnable that calls WebActivity.recordWeChatShare with the text view, task item and promo info
 * fixed at creation. Unlike the click listener, it passes no clicked view, and each run repeats
 * the same call with the same arguments.
 */
package com.garrorix.wifi86.controller;

import android.widget.TextView;

import com.garrorix.wifi86.sandglass.model.PromoInfo;
import com.garrorix.wifi86.sandglass.model.TaskItem;

final class WeChatShareTask implements Runnable {
   
   private final WebActivity activity;
   
   private final TextView view;
   
   private final TaskItem state;
   
   private final PromoInfo data;
   
   private WeChatShareTask(WebActivity activity, TextView view, TaskItem state, PromoInfo data) {
      
      this.activity = activity;
      this.view = view;
      this.state = state;
      this.data = data;
   }

   public static Runnable create(WebActivity activity, TextView view, TaskItem state, PromoInfo data) {
      return new WeChatShareTask(activity, view, state, data);
   }

   @Override
   public void run() {
      
      this.activity.recordWeChatShare(this.view, this.state, this.data);
   }
   
}
