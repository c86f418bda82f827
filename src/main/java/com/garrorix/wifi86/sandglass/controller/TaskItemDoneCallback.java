/*
 * Action that, when run, calls checkTaskStatus on ActivityTaskNew for the one TaskInfo captured by
 * create, so each item needs its own instance.
 */
package com.garrorix.wifi86.sandglass.controller;

import com.garrorix.wifi86.sandglass.model.TaskInfo;
import org.brivefen.util.Action;

final class TaskItemDoneCallback implements Action {
    private final ActivityTaskNew owner;

    private final TaskInfo item;

    private TaskItemDoneCallback(ActivityTaskNew value,TaskInfo item) {
        this.owner = value;
        this.item = item;
    }

    public static Action create(ActivityTaskNew value,TaskInfo item) {
        return new TaskItemDoneCallback(value,item);
    }

    @Override
    public void run() {
        owner.checkTaskStatus(item);
    }
}
