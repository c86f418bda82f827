/*
 * Binds one PollingTask to the binding check request, passing its JSON reply to handleResponse,
 * which clears that task's waiting flag.
 */
package com.garrorix.wifi86.jedi.wifi;

import app.json.JsonResponse;
import org.brivefen.util.Callback;

final class PollingCallback implements Callback {
    private final PollingTask task;

    private PollingCallback(PollingTask task) {
        this.task = task;
    }

    public static Callback create(PollingTask task) {
        return new PollingCallback(task);
    }

    @Override
    public void accept(Object o) {
        this.task.handleResponse((JsonResponse) o);
    }
}
