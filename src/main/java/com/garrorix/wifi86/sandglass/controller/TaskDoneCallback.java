/*
 * Action that calls refreshOnUiThread on the ActivityTaskNew given to create each time it is run.
 */
package com.garrorix.wifi86.sandglass.controller;

import org.brivefen.util.Action;

final class TaskDoneCallback implements Action {
    private final ActivityTaskNew owner;

    private TaskDoneCallback(ActivityTaskNew value) {
        this.owner = value;
    }

    public static Action create(ActivityTaskNew value) {
        return new TaskDoneCallback(value);
    }

    @Override
    public void run() {
        owner.refreshOnUiThread();
    }
}
