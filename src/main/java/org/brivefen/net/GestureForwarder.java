/*
 * Forwards four GestureDetector events to one MotionDispatcher, tagging each with its
 * GestureEvents type so that a single dispatcher handles them all.
 */
package org.brivefen.net;

import android.view.GestureDetector;
import android.view.MotionEvent;

import org.brivefen.util.MotionDispatcher;

final class GestureForwarder extends GestureDetector.SimpleOnGestureListener {
    final MotionDispatcher dispatcher;

    GestureForwarder(MotionDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The dispatcher's result is cast to Boolean and unboxed as the handled flag, so it must
        // return a Boolean for the three methods that return one.
        return (Boolean) dispatcher.map(GestureEvents.GestureType.onDown, e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // onLongPress returns void, so whatever the dispatcher returns is ignored.
        dispatcher.map(GestureEvents.GestureType.onLongPress, e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return (Boolean) dispatcher.map(GestureEvents.GestureType.onSingleTapUp, e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return (Boolean) dispatcher.map(GestureEvents.GestureType.onDoubleTap, e);
    }
}
