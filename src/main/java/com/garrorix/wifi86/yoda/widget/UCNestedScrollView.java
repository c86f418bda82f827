/*
 * A NestedScrollView that stops claiming move events while its moving flag is set, so a drag
 * inside a child grid is not taken over as a scroll.
 */
package com.garrorix.wifi86.yoda.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class UCNestedScrollView extends NestedScrollView {

    // 是否在挪移列表项中
    private boolean moving = false;


    public UCNestedScrollView(Context context) {
        super(context);
    }
    public UCNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public UCNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setMoving(boolean flag) {
        this.moving = flag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_MOVE is let through while moving; down and up events still reach the
        // parent's interception logic.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && moving) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
