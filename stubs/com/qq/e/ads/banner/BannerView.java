package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the GDT ad SDK's banner (not served): an empty view that has no ad to show, so
 * loadAD tells the listener onNoAD.
 */
public class BannerView extends FrameLayout {
    /** The SDK's error code for "no ad". */
    public static final int NO_AD = 501;

    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports no ad here; the GDT SDK fetches one.
     */
    public void loadAD() {
        if (listener != null) {
            listener.onNoAD(NO_AD);
        }
    }

    public void destroy() {
    }
}
