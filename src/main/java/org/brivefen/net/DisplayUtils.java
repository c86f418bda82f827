package org.brivefen.net;

import android.util.DisplayMetrics;

/**
 * Sizes taken from the screen.
 */
public final class DisplayUtils {
    /**
     * How many cells of itemDp fit across the screen, and at least min.
     */
    public static int getColumnCount(int itemDp, int min) {
        DisplayMetrics metrics = AppSession.getContext().getResources().getDisplayMetrics();
        // Pixels divided by density give the width in dp, and the division truncates. 1080 px at
        // density 3 is 360 dp, which makes 4 columns of 90 dp.
        int columns = (int) (metrics.widthPixels / metrics.density) / itemDp;
        return Math.max(columns, min);
    }
}
