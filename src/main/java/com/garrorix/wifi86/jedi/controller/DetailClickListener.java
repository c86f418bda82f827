/*
 * Opens ActivityDetail from HomeFragment and passes the current balance as text in the "account"
 * extra.
 */
package com.garrorix.wifi86.jedi.controller;

import android.content.Intent;
import android.view.View;

class DetailClickListener implements View.OnClickListener {
  final HomeFragment fragment;

  DetailClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(fragment.getActivity(), ActivityDetail.class);
    // Negative money is clamped to 0, then divided by 100 and formatted with two decimals, e.g.
    // 1234 gives "12.34" and -5 gives "0.00".
    intent.putExtra(
        "account",
        String.format("%.2f", (fragment.userInfo.money > 0
            ? fragment.userInfo.money
            : 0) * 1.0 / 100));
    fragment.startActivity(intent);
  }
}
