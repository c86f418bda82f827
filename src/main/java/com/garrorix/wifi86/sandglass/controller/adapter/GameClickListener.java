/*
 * Captures an adapter, a TaskInfo and the action code chosen at bind time. On click, it hands all
 * three plus the view to GameListAdapter.onGameClick.
 */
package com.garrorix.wifi86.sandglass.controller.adapter;

import android.view.View;

import com.garrorix.wifi86.sandglass.model.TaskInfo;

/**
 * Named callback class for game item click handling.
 */
final class GameClickListener implements View.OnClickListener {
    private final GameListAdapter adapter;
    private final TaskInfo task;
    private final int action;

    private GameClickListener(GameListAdapter adapter, TaskInfo task, int action) {
        this.adapter = adapter;
        this.task = task;
        this.action = action;
    }

    public static View.OnClickListener create(GameListAdapter adapter, TaskInfo task, int action) {
        return new GameClickListener(adapter, task, action);
    }

    @Override
    public void onClick(View view) {
        adapter.onGameClick(task, action, view);
    }
}
