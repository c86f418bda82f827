/*
 * Forwards a click on the device screen's back control to ActivityDevice.onBackClick with the
 * clicked view; the private constructor leaves create as the only way to build one.
 */
package com.garrorix.wifi86.jedi.controller;

import android.view.View;

final class DeviceBackClickListener implements View.OnClickListener {
    private final ActivityDevice device;

    private DeviceBackClickListener(ActivityDevice device) {
        this.device = device;
    }

    public static View.OnClickListener create(ActivityDevice device) {
        return new DeviceBackClickListener(device);
    }

    @Override
    public void onClick(View v) {
        this.device.onBackClick(v);
    }
}
