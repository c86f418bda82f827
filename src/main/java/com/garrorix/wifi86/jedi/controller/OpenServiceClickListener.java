/*
 * Forwards clicks on HomeFragment's store tile to openService, which starts ServiceActivity;
 * instances are made only through wrap.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

final class OpenServiceClickListener implements View.OnClickListener {

  private final HomeFragment fragment;

  private OpenServiceClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener wrap(HomeFragment fragment) {
    return new OpenServiceClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.openService(v);
  }

}
