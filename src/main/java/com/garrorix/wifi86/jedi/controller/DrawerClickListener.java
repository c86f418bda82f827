/*
 * Forwards clicks on HomeFragment's drawer button to closeActivity, which finishes the fragment's
 * host activity; instances are only made through wrap.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

final class DrawerClickListener implements View.OnClickListener {

  private final HomeFragment fragment;

  private DrawerClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener wrap(HomeFragment fragment) {
    return new DrawerClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.closeActivity(v);
  }

}
