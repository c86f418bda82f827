/*
 * Holds the whole context of a coin reward request: a JsonResponse already in hand, the task item,
 * an index, a label and a count. When the reward response arrives, it forwards all of them plus
 * the newly cast JsonResponse to ActivityTask.onCoinRewarded. All six are final and set only in
 * the constructor, so the receiver gets the same references and values that were passed to create.
 */
package com.garrorix.wifi86.sandglass.controller;

import com.garrorix.wifi86.sandglass.model.TaskInfo;
import data.json.JsonResponse;
import org.brivefen.util.Callback;

/**
 * Callback for coin reward response.
 */
final class TaskItemFullCallback implements Callback {
    private final ActivityTask task;
    /**
     * Exists before this callback runs and is passed on next to the new result, so onCoinRewarded
     * sees both responses at once.
     */
    private final JsonResponse event;
    private final TaskInfo item;
    private final int index;
    private final String label;
    private final int count;

    private TaskItemFullCallback(ActivityTask task, JsonResponse event, TaskInfo item, int index,
                                   String label, int count) {
        this.task = task;
        this.event = event;
        this.item = item;
        this.index = index;
        this.label = label;
        this.count = count;
    }

    public static Callback create(ActivityTask task, JsonResponse event, TaskInfo item,
                                   int index, String label, int count) {
        return new TaskItemFullCallback(task, event, item, index, label, count);
    }

    private static Callback createDefault(ActivityTask task, JsonResponse event, TaskInfo item,
                                           int index, String label, int count) {
        return new TaskItemFullCallback(task, event, item, index, label, count);
    }

    @Override
    public void accept(Object result) {
        task.onCoinRewarded(event, item, index, label, count, (JsonResponse) result);
    }
}
