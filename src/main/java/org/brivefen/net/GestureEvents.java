package org.brivefen.net;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import org.brivefen.util.MotionDispatcher;

/**
 * Feeds a view's touches to a GestureDetector whose gestures go to a dispatcher.
 */
public final class GestureEvents implements View.OnTouchListener {
    /**
     * The constant names are used as they stand, in lower case, and are matched by name.
     */
    public enum GestureType {
        onDown,
        onLongPress,
        onSingleTapUp,
        onDoubleTap
    }

    private final GestureDetector detector;

    private GestureEvents(GestureDetector detector) {
        this.detector = detector;
    }

    public static void attach(View view, MotionDispatcher dispatcher) {
        // Replaces any touch listener already set on the view.
        view.setOnTouchListener(new GestureEvents(
                new GestureDetector(view.getContext(), new GestureForwarder(dispatcher))));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector's answer becomes the view's answer. A false on ACTION_DOWN means the view
        // receives none of the rest of that gesture.
        return detector.onTouchEvent(event);
    }
}
