/*
 * Casts each object passed to onResult to Message and forwards it to ActivityTask.handleMessage;
 * because the constructor is private, instances come from the factories.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.os.Message;

import org.brivefen.util.callback.Callback;

final class TaskMessageCallback implements Callback {
    private final ActivityTask activity;

    private TaskMessageCallback(ActivityTask activity) {
        this.activity = activity;
    }

    public static Callback create(ActivityTask instance) {
        return new TaskMessageCallback(instance);
    }

    private static Callback createInstance(ActivityTask activity) {
        return new TaskMessageCallback(activity);
    }

    @Override
    public void onResult(Object object) {
        activity.handleMessage((Message) object);
    }
}
