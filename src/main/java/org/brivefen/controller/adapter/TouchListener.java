/*
 * Bridge between GestureEvents and an ItemViewHolder. map casts the untyped gesture and event and
 * forwards them, together with the row view, to the holder's dispatchGesture, returning its
 * Boolean.
 */
package org.brivefen.controller.adapter;

import android.view.MotionEvent;
import android.view.View;

import org.brivefen.net.GestureEvents;
import org.brivefen.util.MotionDispatcher;

final class TouchListener
        implements MotionDispatcher {
    /**
     * Raw type, so dispatchGesture is called without checking the item type.
     */
    private final ItemViewHolder holder;
    private final View view;

    private TouchListener(ItemViewHolder holder,
                          View view) {
        this.holder = holder;
        this.view = view;
    }

    public static MotionDispatcher create(ItemViewHolder holder,
                                          View view) {
        return new TouchListener(holder, view);
    }

    @Override
    public Object map(Object gesture, Object event) {
        return holder.dispatchGesture(view, (GestureEvents.GestureType) gesture, (MotionEvent) event);
    }
}
