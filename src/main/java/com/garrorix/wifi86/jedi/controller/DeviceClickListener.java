/*
 * Click handler that starts ActivityDevice using the HomeFragment's host activity as context; the
 * intent carries no extras.
 */
package com.garrorix.wifi86.jedi.controller;

import android.content.Intent;
import android.view.View;

class DeviceClickListener implements View.OnClickListener {
  final HomeFragment fragment;

  DeviceClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(fragment.getActivity(), ActivityDevice.class);
    fragment.startActivity(intent);
  }
}
