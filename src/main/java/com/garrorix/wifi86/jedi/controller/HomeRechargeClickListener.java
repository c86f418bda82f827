/*
 * Click handler that starts ActivityRecharge using the HomeFragment's host activity as context; it
 * sends no extras and keeps no state.
 */
package com.garrorix.wifi86.jedi.controller;

import android.content.Intent;
import android.view.View;

class HomeRechargeClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    HomeRechargeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(),
                ActivityRecharge.class);
        fragment.startActivity(intent);
    }

}
