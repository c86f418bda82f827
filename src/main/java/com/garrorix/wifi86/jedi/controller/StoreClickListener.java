/*
 * Click handler that starts ServiceActivity from the UnlineRechargeFragment's host activity;
 * HomeFragment.openService opens the same screen.
 */
package com.garrorix.wifi86.jedi.controller;

import android.content.Intent;
import android.view.View;

class StoreClickListener implements View.OnClickListener {
  final UnlineRechargeFragment fragment;

  StoreClickListener(UnlineRechargeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(fragment.getActivity(), ServiceActivity.class);
    fragment.startActivity(intent);
  }
}
