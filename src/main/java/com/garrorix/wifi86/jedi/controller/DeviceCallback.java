/*
 * Adapts the generic Callback to ActivityDevice by casting each delivered object to JsonResponse
 * and passing it to onDeviceListResult, so any other type throws ClassCastException.
 */
package com.garrorix.wifi86.jedi.controller;

import org.brivefen.util.Callback;

import app.json.JsonResponse;

final class DeviceCallback implements Callback {
    private final ActivityDevice device;

    private DeviceCallback(ActivityDevice device) {
        this.device = device;
    }

    public static Callback create(ActivityDevice device) {
        return new DeviceCallback(device);
    }

    @Override
    public void accept(Object obj) {
        this.device.onDeviceListResult((JsonResponse) obj);
    }
}
