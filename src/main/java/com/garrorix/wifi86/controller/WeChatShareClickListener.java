/*
 * Captures the text view, task item and promo info at creation and passes them, with the clicked
 * view, to WebActivity.onWeChatShareClick, which does the actual share work.
 */
package com.garrorix.wifi86.controller;

import android.view.View;
import android.widget.TextView;

import com.garrorix.wifi86.sandglass.model.PromoInfo;
import com.garrorix.wifi86.sandglass.model.TaskItem;

/**
 * Click handler that starts a WeChat share for one task and promo.
 */
final class WeChatShareClickListener implements View.OnClickListener {
   
   private final WebActivity activity;
   
   private final TextView view;
   
   private final TaskItem state;
   
   private final PromoInfo data;
   
   /**
    * All four fields are final and set once, so every click on this listener reports the same
    * view, task and promo.
    */
   private WeChatShareClickListener(WebActivity activity, TextView view, TaskItem state, PromoInfo data) {
      
      this.activity = activity;
      this.view = view;
      this.state = state;
      this.data = data;
   }

   public static View.OnClickListener create(WebActivity activity, TextView view, TaskItem state, PromoInfo data) {
      return new WeChatShareClickListener(activity, view, state, data);
   }

   @Override
   public void onClick(View v) {
      
      this.activity.onWeChatShareClick(this.view, this.state, this.data, v);
   }
   
}
