package com.garrorix.wifi86.jedi.controller;

import android.content.Intent;
import android.view.View;

/**
 * Opens ActivityRecharge, which hosts the offline recharge form.
 */
class RechargeClickListener2 implements View.OnClickListener {

    final HomeFragment fragment;

    RechargeClickListener2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(),
                ActivityRecharge.class);
        fragment.startActivity(intent);
    }

}
