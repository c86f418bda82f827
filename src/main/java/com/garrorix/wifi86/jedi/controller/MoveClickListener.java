/*
 * Click handler that starts ActivityMove using the HomeFragment's host activity as context; the
 * intent carries no extras.
 */
package com.garrorix.wifi86.jedi.controller;

import android.content.Intent;
import android.view.View;

class MoveClickListener implements View.OnClickListener {
  final HomeFragment fragment;

  MoveClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(fragment.getActivity(), ActivityMove.class);
    fragment.startActivity(intent);
  }
}
