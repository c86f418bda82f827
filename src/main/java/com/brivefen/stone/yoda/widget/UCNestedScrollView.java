/*
 * Nested scroll view that stops claiming move gestures while its moving flag is set, leaving them
 * to the touched child. A caller switches the flag through setMoving; every other event, and moves
 * while the flag is clear, go through the default handling.
 */
package com.brivefen.stone.yoda.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class UCNestedScrollView extends NestedScrollView {

    private boolean moving = false;
    public UCNestedScrollView(Context context) {
        super(context);
    }

    public UCNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UCNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only move events are affected; down and up events still reach the default interception
        // so its touch tracking stays intact.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (moving == true) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }
}
