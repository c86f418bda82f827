/*
 * Defers a call to H5EXT.task with a fixed task id. It keeps the owner instance and id, and makes
 * the call only when whatever thread runs it executes it.
 */
package com.garrorix.wifi86.dao;

final class TaskRunnable implements Runnable {
    private final H5EXT owner;
    private final int taskId;

    private TaskRunnable(H5EXT owner, int taskId) {
        this.owner = owner;
        this.taskId = taskId;
    }

    public static Runnable create(H5EXT owner, int taskId) {
        return new TaskRunnable(owner, taskId);
    }

    @Override
    public void run() {
        owner.task(taskId);
    }
}
