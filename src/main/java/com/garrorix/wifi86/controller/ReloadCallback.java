/*
 * An Action that shows the task dialog on the owning HomeFragment when it runs; instances come
 * only from create.
 */
package com.garrorix.wifi86.controller;

import org.brivefen.util.Action;

final class ReloadCallback implements Action
{
   private final HomeFragment owner;

   private ReloadCallback(HomeFragment owner)
   {
      this.owner = owner;
   }

   public static Action create(HomeFragment owner)
   {
      return new ReloadCallback(owner);
   }

   public void run()
   {
      owner.showTaskDialog();
   }
}
