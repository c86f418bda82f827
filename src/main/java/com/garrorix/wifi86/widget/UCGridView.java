/*
 * Reports the full height of all its rows rather than scrolling on its own.
 */
package com.garrorix.wifi86.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class UCGridView extends GridView {

    public UCGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public UCGridView(Context context) {
        super(context);
    }


    public UCGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The size is shifted right by two because MeasureSpec stores the mode in the top two
        // bits. AT_MOST lets the grid grow to its content, up to that bound.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
