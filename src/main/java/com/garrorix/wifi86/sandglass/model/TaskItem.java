/*
 * One label of a PromoInfo, parsed from JSON. finished keeps the raw is_finished integer rather
 * than a boolean.
 */
package com.garrorix.wifi86.sandglass.model;

import java.io.Serializable;

import app.json.JsonResponse;
import org.brivefen.model.JsonModel;

public class TaskItem extends JsonModel implements Serializable {
    public int type;
    public int taskId;
    public int finished;
    public int reward;

    @Override
    public void parse(JsonResponse response) {
        type = response.get("type").getInt();
        taskId = response.get("task_id").getInt();
        finished = response.get("is_finished").getInt();
        reward = response.get("reward").getInt();
    }
}
