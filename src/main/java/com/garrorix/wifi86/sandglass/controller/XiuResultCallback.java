/*
 * Casts an asynchronous result to JsonResponse and passes it to XiuActivity.onPageLoaded; an
 * object of any other type makes accept throw ClassCastException.
 */
package com.garrorix.wifi86.sandglass.controller;

import org.brivefen.util.Callback;

import app.json.JsonResponse;

final class XiuResultCallback implements Callback {
    private final XiuActivity activity;

    private XiuResultCallback(XiuActivity activity) {
        this.activity = activity;
    }

    public static Callback create(XiuActivity instance) {
        return new XiuResultCallback(instance);
    }

    @Override
    public void accept(Object object) {
        activity.onPageLoaded((JsonResponse) object);
    }
}
