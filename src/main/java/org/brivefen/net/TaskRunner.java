package org.brivefen.net;

import org.brivefen.util.Action;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs actions one after another on a background thread.
 */
final class TaskRunner {
    /**
     * One thread runs the actions in the order they arrive and never overlaps them. A slow action
     * holds back the rest.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();

    static void execute(final Action action) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                action.run();
            }
        });
    }
}
