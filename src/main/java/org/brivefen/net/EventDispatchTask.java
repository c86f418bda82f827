/*
 * Carries an event type and its argument array as an Action, so that delivery can be run by
 * TaskRunner; run passes both to EventBus.dispatch.
 */
package org.brivefen.net;

import org.brivefen.util.Action;

final class EventDispatchTask implements Action {
    private final String eventName;
    private final Object[] args;

    private EventDispatchTask(String eventName, Object[] args) {
        this.eventName = eventName;
        this.args = args;
    }

    public static Action create(String eventName, Object[] args) {
        return new EventDispatchTask(eventName, args);
    }

    @Override
    public void run() {
        EventBus.dispatch(eventName, args);
    }
}
