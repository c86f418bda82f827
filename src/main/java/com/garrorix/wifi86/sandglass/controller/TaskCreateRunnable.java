/*
 * Sends a reward request for one task and applies the reply to it. run calls TaskApi.rewardTask
 * with the host's userId, the item's id and its task's coins, passing a TaskCreateResultHandler
 * that later calls handleResult with that same item.
 */
package com.garrorix.wifi86.sandglass.controller;

import com.garrorix.wifi86.sandglass.service.TaskApi;
import com.garrorix.wifi86.sandglass.model.TaskInfo;
import app.json.JsonResponse;

class TaskCreateRunnable implements Runnable {
    final ActivityTaskNew host;

    final TaskInfo item;

    TaskCreateRunnable(ActivityTaskNew host, TaskInfo item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void run() {
        TaskApi.rewardTask(host.userId,
                item.id,
                item.getTask().coins,
                TaskCreateResultHandler.create(this, item));
    }

    final void handleResult(TaskInfo item, JsonResponse res) {
        int code = res.get("code").asInt();
        // Only code 1 changes anything; any other code leaves the item untouched and skips
        // notifyAdapters.
        if (code == 1) {
            int utaskID = res.get("utaskID").asInt();
            item.getTask().taskId = utaskID;
            item.getTask().finished = true;
            // Only stage-0 tasks join coinTaskData here, but taskId and finished are set for every
            // stage.
            if (item.getTask().stage == 0) {
                host.coinTaskData.addTask(item);//添加到 队列中
            }
            host.notifyAdapters();
        }
    }

}
