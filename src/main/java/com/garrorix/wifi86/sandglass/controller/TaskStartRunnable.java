/*
 * Runnable that calls refreshLists on the ActivityTaskNew given to create each time it runs.
 */
package com.garrorix.wifi86.sandglass.controller;

final class TaskStartRunnable implements Runnable {
    private final ActivityTaskNew owner;

    private TaskStartRunnable(ActivityTaskNew value) {
        this.owner = value;
    }

    public static Runnable create(ActivityTaskNew value) {
        return new TaskStartRunnable(value);
    }

    @Override
    public void run() {
        owner.refreshLists();
    }
}
