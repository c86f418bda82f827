/*
 * Callback that casts each accepted result to an Android Message and passes it to
 * handleTaskMessage on its ActivityTaskNew; a non-Message result fails the cast.
 */
package com.garrorix.wifi86.sandglass.controller;

import android.os.Message;
import org.brivefen.util.Callback;

final class TaskNewMessageHandler implements Callback {
    private final ActivityTaskNew owner;

    private TaskNewMessageHandler(ActivityTaskNew value) {
        this.owner = value;
    }

    public static Callback create(ActivityTaskNew value) {
        return new TaskNewMessageHandler(value);
    }

    @Override
    public void accept(Object result) {
        owner.handleTaskMessage((Message) result);
    }
}
