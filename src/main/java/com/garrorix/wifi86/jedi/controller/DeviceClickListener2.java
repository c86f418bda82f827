package com.garrorix.wifi86.jedi.controller;

import android.view.View;

/**
 * Routes clicks to ActivityDevice.onBackClick, passing the clicked view through unchanged.
 */
final class DeviceClickListener2 implements View.OnClickListener {
    private final ActivityDevice device;

    private DeviceClickListener2(ActivityDevice device) {
        this.device = device;
    }

    public static View.OnClickListener create(ActivityDevice device) {
        return new DeviceClickListener2(device);
    }

    @Override
    public void onClick(View v) {
        this.device.onBackClick(v);
    }
}
