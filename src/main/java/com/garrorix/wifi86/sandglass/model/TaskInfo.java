/*
 * A task parsed from JSON with up to two reward periods, today and before, and a current pointer
 * to the one being acted on. When both keys exist, parse picks before, and markReceived moves from
 * a claimed before period to today. The download and claim fields after the JSON ones are never
 * touched by parse.
 */
package com.garrorix.wifi86.sandglass.model;

import app.json.JsonResponse;
import org.brivefen.model.JsonModel;

public class TaskInfo extends JsonModel {

    // task id
    public int id;
    public int type;
    public int level;

    public long expireTime;

    // task name
    public String title;

    // task url
    public String url;

    // task package name
    public String packageName;

    // task icon
    public String icon;

    public String text;

    public String explain;

    public long timeStamp;

    public int sortOrder;

    public int state;

    public boolean enabled;

    /**
     * True exactly when current is the today period.
     */
    public boolean isToday;

    // local state: the download of the task's app, and whether a claim lowers a count
    public long downloadId;
    public int downloadState;
    public long downloadedBytes;
    public int progress;
    public boolean counted;

    private TaskPeriod today;
    private TaskPeriod before;

    /**
     * Null when the response had neither a today nor a before key; getTask then returns null.
     */
    private TaskPeriod current;

    public TaskPeriod getTask() {
        return current;
    }

    /**
     * Needs a non-null current. Example: with both periods parsed, current starts as before; this
     * marks before received, then sets current to today and isToday to true. With only before
     * parsed, current stays on before.
     */
    public void markReceived() {
        current.received = true;
        if (current == before && today != null) {
            current = today;
            isToday = true;
        }
    }

    @Override
    public void parse(JsonResponse response) {
        this.id = response.get("task_id").getInt();
        this.type = response.get("type").getInt();
        this.title = response.get("name").getString();
        this.url = response.get("url").getString();
        this.icon = response.get("icon").getString();
        this.packageName = response.get("pack").getString();
        this.text = response.get("txt").getString();
        this.explain = response.get("explain").getString();
        // Checked before "before", so when both keys exist the before block runs last and wins.
        if (response.has("today")) {
            this.today = new TaskPeriod(response.get("today"));
            current = today;
            isToday = true;
        }
        if (response.has("before")) {
            this.before = new TaskPeriod(response.get("before"));
            current = before;
            isToday = false;
        }
    }

    /**
     * One reward period; finished and received are true only when the JSON value is exactly 1.
     */
    public static class TaskPeriod {
        public int coins;
        public int bonusCoins;
        public boolean finished;
        public boolean received;
        public String ftime;
        public int taskId;
        // local: a claim is in flight; the stage of the task
        public boolean busy;
        public int stage;

        public TaskPeriod(JsonResponse response) {
            parse(response);
        }

        public void parse(JsonResponse response) {
            this.coins = response.get("reward").getInt();
            this.bonusCoins = response.get("reward2").getInt();
            this.finished = response.get("is_finish").getInt() == 1;
            this.received = response.get("is_receive").getInt() == 1;
            this.ftime = response.get("ftime").getString();
            this.taskId = response.get("utaskID").getInt();
        }
    }

}
