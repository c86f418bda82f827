/*
 * Action that chooseCallback returns when the task prompt is needed. Running it makes MainFragment
 * build and show the task dialog.
 */
package com.garrorix.wifi86.controller;

import org.brivefen.util.Action;

final class TaskDialogCallback implements Action {

    private final MainFragment owner;

    private TaskDialogCallback(MainFragment owner) {
        this.owner = owner;
    }

    public static Action create(MainFragment owner) {
        return new TaskDialogCallback(owner);
    }

    @Override
    public void run() {
        owner.showTaskDialog();
    }

}
