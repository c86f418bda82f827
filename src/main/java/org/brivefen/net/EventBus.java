/*
 * Keeps a static registry from event type to subscriber entries, and delivers posted values to
 * every callback registered for that type. A post does not call callbacks itself: it wraps the
 * type and values in an EventDispatchTask and hands that to TaskRunner, whose run later calls
 * dispatch. subscribe and unsubscribe edit the same shared map, and each public method first calls
 * init so the map exists before use.
 */
package org.brivefen.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.brivefen.util.Callback;

public final class EventBus {
    /**
     * A type's list is created on its first subscribe and stays in the map even after its last
     * subscriber is removed.
     */
    static Map<String, ArrayList<Subscription>> subscribers;

    static void init() {
        if (subscribers == null) {
            subscribers = new HashMap<>();
        }
    }

    static class Subscription {
        public Object subscriber;
        public Callback<Object[]> callback;
    }

    /**
     * Types that never had a subscriber are skipped here, so no task is created for them.
     */
    public static void post(String type, Object... values) {
        init();
        if (subscribers.containsKey(type)) {
            TaskRunner.execute(EventDispatchTask.create(type, values));
        }
    }

    /**
     * Reached only through EventDispatchTask, so the map already exists from post; each callback
     * gets the same values array, in subscription order.
     */
    static void dispatch(String type, Object[] values) {
        ArrayList<Subscription> list = subscribers.get(type);
        for (Subscription s : list) {
            s.callback.accept(values);
        }
    }

    public static void unsubscribe(String type, Object subscriber) {
        init();
        if (type == null || subscriber == null) {
            return;
        }
        if (!subscribers.containsKey(type)) {
            return;
        }
        ArrayList<Subscription> list = subscribers.get(type);
        // Stopping at the first match is enough, since subscribe keeps at most one entry per equal
        // subscriber, and the break also keeps the loop from reading past the shortened list.
        for (int i = 0, size = list.size(); i < size; i++) {
            Subscription item = list.get(i);
            if (item.subscriber.equals(subscriber)) {
                list.remove(i);
                item.subscriber = null;
                item.callback = null;
                break;
            }
        }
    }

    /**
     * Subscribing an equal subscriber again replaces its callback instead of adding an entry; for
     * example, subscribing A twice for "x" leaves one entry holding the newer callback.
     */
    public static void subscribe(String type, Object subscriber, Callback<Object[]> callback) {
        init();
        if (type == null || subscriber == null) {
            return;
        }
        ArrayList<Subscription> list;
        if (subscribers.containsKey(type)) {
            list = subscribers.get(type);
            boolean replaced = false;
            for (Subscription s : list) {
                if (s.subscriber.equals(subscriber)) {
                    s.callback = callback;
                    replaced = true;
                    break;
                }
            }
            if (!replaced) {
                Subscription subscription = new Subscription();
                subscription.subscriber = subscriber;
                subscription.callback = callback;
                list.add(subscription);
            }
        } else {
            list = new ArrayList<>();
            subscribers.put(type, list);

            Subscription subscription = new Subscription();
            subscription.subscriber = subscriber;
            subscription.callback = callback;
            list.add(subscription);
        }
    }
}
